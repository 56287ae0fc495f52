/*
 * Handles Rate & Unlock. It opens the rating through AppRater.rateApp, then sets and saves
 * rateLaunched, which isAllSoundsUnlocked reads, and records rateToUnlock/rateButtonPressed.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

import com.galbefen.rating.AppRater;

/**
 * The "Rate & Unlock" button opens the store listing, marks the app rated and records the press,
 * which unlocks all sounds.
 */
class RateUnlockListener implements DialogInterface.OnClickListener {
	final UnlockManager owner;
	RateUnlockListener(UnlockManager owner) { this.owner = owner; }
	@Override
	public void onClick(DialogInterface dialog, int id) {
		AppRater.rateApp(owner.activity, true);
		// The unlock is saved right after the store is opened, without waiting for a rating.
		owner.activity.markRateLaunched();
		owner.activity.trackEvent("rateToUnlock", "rateButtonPressed", null);
	}
}
