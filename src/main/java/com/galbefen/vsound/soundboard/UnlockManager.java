/*
 * Decides, each time a sound is selected, whether playback may go ahead. Premium users always
 * proceed and may get a rating prompt. Other users may instead get an upgrade, rate or share
 * dialog, or may trigger an interstitial load on the page. Play, attempt and popup counters are
 * static and shared by all instances, and countPlay must be called for the play thresholds to
 * advance. Dialog buttons call back through listener classes that reach the activity field.
 */
package com.galbefen.vsound.soundboard;

import android.app.AlertDialog;

import com.galbefen.rating.AppRater;

public class UnlockManager {
	MainActivity activity;
	private SoundsFragment page;

	/**
	 * These counters are static, so all instances share them and reset on any instance clears
	 * them. interstitialRequested is per instance.
	 */
	private static int playCount = 0;
	private static int lockedAttempts = 0;
	private static int upgradePopupCount = 0;
	private static int rateSharePopupCount = 0;
	private boolean interstitialRequested = false;

	public UnlockManager(MainActivity activity, SoundsFragment page) {
		this.activity = activity;
		this.page = page;
	}

	public void reset() {
		playCount = 0;
		lockedAttempts = 0;
		upgradePopupCount = 0;
		rateSharePopupCount = 0;
		interstitialRequested = false;
	}

	public void countPlay() {
		playCount++;
	}

	/* Intercept UI sound selection callbacks before the sound is played. */
	public boolean onSoundSelected(int which) {
		if (MainActivity.isPremium()) {
			if (isPlayCountAtLeastTen()) {
				AppRater.promptIfDue(activity);
			}
			return true;
		} else if (shouldShowUpgradePrompt(which)) {
			showPromptForSound();
			return false;
		} else if (shouldLoadInterstitial()) {
			interstitialRequested = true;
			page.loadInterstitial(true);
		} else if(shouldPromptRating()) {
			AppRater.promptIfDue(activity);
		}
		return true;
	}

	private boolean isPlayCountAtLeastTen() {
		return (playCount >= 10);
	}

	private boolean shouldPromptRating() {
		return (playCount >= 10);
	}
	/*
	 * Check to see if the user clicked on a locked sound and should be
	 * prompted for upgrade/rating.
	 */
	private boolean shouldShowUpgradePrompt(int which) {
		long launchCount = AppRater.getLaunchCount(activity);
		// Every condition must hold, so a which of 11 or less is never intercepted, and prompts
		// stop once 101 locked attempts have been counted.
		if (!activity.isAllSoundsUnlocked()
				&& MainActivity.isBuyerMode()
				&& which > 11
				&& launchCount >= 1
				&& (lockedAttempts < 101)
				&& (underUpgradeLimit() || underRateLimit())) {
			return true;
		}
		return false;
	}

	private boolean underUpgradeLimit() {
		return (upgradePopupCount < 100);
	}

	private boolean underRateLimit() {
		return (rateSharePopupCount < 2 && AppRater.getLaunchCount(activity) < 20L);
	}

	private void showPromptForSound() {
		lockedAttempts++;
		// Upgrade dialogs come first while fewer than 100 have been shown; after that one rate or
		// share dialog is shown, and because rateSharePopupCount is then at least 1, both popup
		// counters drop to zero, restarting the cycle of 100 upgrade dialogs.
		if (underUpgradeLimit()) {
			showUpgradeDialog();
		} else if (underRateLimit()) {
			if (!AppRater.isRated(activity))
				showRateDialog();
			else
				showShareDialog();
			rateSharePopupCount++;
			if (rateSharePopupCount >= 1) {
				upgradePopupCount = 0;
				rateSharePopupCount = 0;
			}
		}
	}

	/* Display the upgrade dialog */
	private void showUpgradeDialog() {
		upgradePopupCount++;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Upgrade to premium now to unlock all sounds, add unlimited favorites and remove Ads")
				.setTitle("Upgrade to Premium")
				.setPositiveButton("Upgrade Now", new UpgradeClickListener(this))
				.setNegativeButton("Later", new UpgradeCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		activity.trackEvent("upgrade", "popupShowed", null);
	}

	/* Display the rating dialog */
	private void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Rate the app now and unlock all sounds!")
				.setTitle("Rate & Unlock")
				.setPositiveButton("Rate & Unlock",	new RateUnlockListener(this))
				.setNegativeButton("Keep Locked", new RateCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		activity.trackEvent("rateToUnlock", "popupShowed", null);
	}

	/* Display the share dialog */
	private void showShareDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Share the app now and unlock all sounds!")
				.setTitle("Share & Unlock")
				.setPositiveButton("Share & Unlock", new ShareUnlockListener(this))
				.setNegativeButton("Keep Locked", new ShareCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		activity.trackEvent("share", "popupShowed", null);
	}

	private boolean shouldLoadInterstitial() {
		if (!MainActivity.isPremium() && AppRater.getLaunchCount(activity) > 1) {
			// Before the first request, an interstitial loads once playCount reaches 3; afterwards
			// it loads only when playCount % 50 is 1, for example at plays 51, 101 and 151.
			if (interstitialRequested) {
				if (playCount % 50 == 1) {
					return true;
				}
			} else if (playCount >= 3) {
				return true;
			}
		}
		return false;
	}
}
