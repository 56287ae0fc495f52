/*
 * Drives the store side of a launched MainActivity: the upgrade through IabHelper, banner and
 * interstitial ads through AdView and InterstitialAd, the rating prompt kept in the apprater
 * preferences, analytics hits, and the billing service binding. IabHelper fails every purchase
 * until a test calls IabHelper.grantPurchase. Tests set static state such as MainActivity.premium
 * directly. They read outcomes from App.hits, from dialogs and from preferences.
 */
package com.galbefen.vsound.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.galbefen.rating.AppRater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Reassigned by tests that launch again, so later checks read the newest activity.
     */
    MainActivity activity;

    @Before
    public void launch() throws Exception {
        App.newProcess();
        activity = (MainActivity) App.launch().get();
    }

    /** The rating dialog's text is child 0, then Rate, Remind me later and No, thanks. */
    static void ratingButton(int child) {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(child).performClick();
        App.idle();
    }

    int banners() {
        return ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildCount();
    }

    /**
     * Unpaid, every purchase fails with billing unavailable. The first failure shows one
     * Purchasing Error dialog. The prompt after four long presses gives a second failure, and
     * premium stays off with the banner up.
     */
    @Test
    public void upgradeNowFailsUnpaidAndAPurchaseTurnsPremiumOn() {
        App.press(activity, 12);
        App.click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Purchasing Error: "));
        assertEquals(1, App.hits("upgrade/failed"));
        for (int i = 0; i < 4; i++) {
            App.longPress(activity, i, 3);
        }
        App.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, App.hits("upgrade/failed"));
        assertFalse(MainActivity.isPremium());
        assertEquals(1, banners());

        // Once IabHelper owns premium, the same upgrade succeeds and the banner goes.
        IabHelper.grantPurchase("premium");
        App.press(activity, 12);
        App.click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(MainActivity.isPremium());
        assertTrue(activity.isFavoritesUnlocked());
        assertEquals(0, banners());
        App.press(activity, 13);
        App.assertPlaying("crack_kid");
    }

    /**
     * Granting before a second launch lets the startup inventory query restore premium and store
     * it in the main preferences.
     */
    @Test
    public void theInventoryAtLaunchRestoresPremiumAndACancelShowsNothing() throws Exception {
        IabHelper.grantPurchase("premium");
        activity = (MainActivity) App.launch().get();
        assertTrue(MainActivity.isPremium());
        assertTrue(activity.getSharedPreferences("main", 0).getBoolean("premium", false));

        // Reset so the null check sees only a dialog that the cancel itself opens.
        ShadowAlertDialog.reset();
        // Response -1005 shows no alert but still logs a failure, the only one in this test.
        new PurchaseListener(activity).onIabPurchaseFinished(new IabResult(-1005, "User cancelled."), null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, App.hits("upgrade/failed"));
    }

    /**
     * A banner click calls the listener's onAdLeftApplication, which logs ads/clicked/banner and
     * unlocks all sounds.
     */
    @Test
    public void bannersShowWhileAdsAreDueAndCountAClickAsAShare() {
        for (int page : new int[] {2, 1, 0}) {
            App.selectPage(activity, page);
            assertEquals(1, banners());
        }
        ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0).performClick();
        assertEquals(1, App.hits("ads/clicked/banner"));
        assertTrue(activity.isAllSoundsUnlocked());
        // After unlockEverything, no page shows a banner again.
        activity.unlockEverything();
        assertEquals(0, banners());
        App.selectPage(activity, 2);
        assertEquals(0, banners());
    }

    @Test
    public void interstitialsLoadOneAtATimeAndTrackEachCallback() {
        BaseAdFragment page = activity.pages.get(0);
        // The second call comes while the first load is pending and is dropped, leaving one loaded
        // hit and nothing opened.
        page.loadInterstitial(false);
        page.loadInterstitial(true);
        App.idle();
        assertEquals(1, App.hits("ads/loaded/interstitial"));
        assertEquals(0, App.hits("ads/opened/interstitial"));

        // With an ad loaded, a call with true shows it and InterstitialAd reports onAdOpened.
        page.loadInterstitial(true);
        assertEquals(1, App.hits("ads/opened/interstitial"));
        // Open reports leaving the app, and the dismissal that follows reports closing.
        App.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, App.hits("ads/clicked/interstitial"));
        assertEquals(1, App.hits("ads/closed/interstitial"));
        assertFalse(MainActivity.isBuyerMode());
        assertTrue(page instanceof SoundsFragment && ((SoundsFragment) page).canAddFavorite(new java.util.ArrayList(java.util.Arrays.asList(1, 2, 3))));

        // A failure callback sent through a new listener logs ads/failed and clears the flag that
        // the pending load set.
        page.loadInterstitial(false);
        new InterstitialAdListener(page, false).onAdFailedToLoad(3);
        assertEquals(1, App.hits("ads/failed/interstitial"));
        assertFalse(page.interstitialLoading);
    }

    /**
     * premium is reset before the second case, so each flag is shown to stop ads on its own.
     */
    @Test
    public void adsAreDueUnlessPremiumOrEverythingUnlocked() {
        BaseAdFragment page = activity.pages.get(0);
        assertTrue(page.shouldShowAds());
        MainActivity.premium = true;
        assertFalse(page.shouldShowAds());
        MainActivity.premium = false;
        activity.everythingUnlocked = true;
        assertFalse(page.shouldShowAds());
    }

    @Test
    public void ratingDialogRateLaterAndNoThanks() {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        AppRater.showRatingDialog(activity);
        // Remind me later stores 2 and holds the prompt back until three more launches.
        ratingButton(2);
        assertEquals(2, prefs.getInt("last_rating_response", 0));
        assertFalse(AppRater.shouldShowRating(activity));
        for (int launch = 0; launch < 3; launch++) {
            assertFalse(AppRater.shouldShowRating(activity));
            AppRater.recordLaunch(activity);
        }
        assertTrue(AppRater.shouldShowRating(activity));

        AppRater.showRatingDialog(activity);
        // After No, thanks, even 50 launches leave the prompt not due.
        ratingButton(3);
        prefs.edit().putLong("launch_count_since_last_rating_message", 50).commit();
        assertFalse(AppRater.shouldShowRating(activity));

        AppRater.showRatingDialog(activity);
        // Rate opens the market page for this package and marks the app rated.
        ratingButton(1);
        assertEquals(Uri.parse("market://details?id=com.galbefen.vsound.soundboard"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(AppRater.isRated(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, App.hits("rating/rateButtonPressed"));
    }

    @Test
    public void promptLimitsFollowTheLastResponse() {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        long day = 24 * 60 * 60 * 1000L;
        // response, launches since the last prompt, days since it, due
        long[][] cases = {{0, 2, 0, 0}, {0, 3, 0, 1}, {0, 0, 1, 1}, {2, 3, 0, 1}, {2, 0, 1, 1},
                {3, 9, 2, 0}, {3, 10, 0, 1}, {3, 0, 3, 1}, {1, 99, 9, 0}, {7, 99, 9, 0}};
        // Per the table, response 0 or 2 is due at 3 launches or 1 day, and 3 at 10 launches or 3
        // days. Responses 1 and 7 are never due.
        for (long[] c : cases) {
            prefs.edit().putInt("last_rating_response", (int) c[0])
                    .putLong("launch_count_since_last_rating_message", c[1])
                    .putLong("date_of_last_rating_message", System.currentTimeMillis() - c[2] * day - 1000).commit();
            assertEquals(c[1] + "/" + c[2] + " after " + c[0], c[3] == 1, AppRater.shouldShowRating(activity));
        }
    }

    @Test
    public void eventsAndScreensReachTheApplication() {
        // screen Sounds comes from the launch alone, and pressing item 0 then selecting page 2 add
        // the other hits.
        assertEquals(1, App.hits("screen Sounds"));
        App.press(activity, 0);
        App.selectPage(activity, 2);
        assertEquals(1, App.hits("screen Game"));
        assertEquals(1, App.hits("event game/setup/null"));
        assertEquals(1, App.hits("event sounds/played/9+10"));
    }

    @Test
    public void billingServiceIsBoundSetClearedAndUnbound() throws Exception {
        // Robolectric answers the billing BIND intent with this binder, so the launch's bind
        // connects and billingService wraps it.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.android.vending", "InAppBillingService");
        Binder binder = new Binder();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), name, binder);
        ActivityController<?> controller = App.launch();
        activity = (MainActivity) controller.get();
        assertSame(binder, activity.billingService.asBinder());
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity.billingConnection));

        // A disconnect clears billingService, and destroying the activity unbinds the same
        // connection.
        activity.billingConnection.onServiceDisconnected(name);
        assertNull(activity.billingService);
        controller.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.billingConnection));
    }
}
