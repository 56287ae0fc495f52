/*
 * Runs the app's one screen. onCreate loads five unlock flags from the "main" preferences, counts
 * the launch, builds three pages with one tab each, binds the billing service, starts IabHelper
 * setup and builds the Play Games client. Tabs map onto the pages list by position, and selecting
 * a tab resets its page and swaps it into the content view. Every unlock query reads the same
 * flags, and each method that sets a flag saves all of them; some also refresh the added pages.
 * The games client is connected from onStart to onStop, and the games methods check that
 * connection.
 */
package com.galbefen.vsound.soundboard;

import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.util.IabHelper;
import com.galbefen.rating.AppRater;
import com.google.android.gms.common.api.d;
import com.google.android.gms.games.internal.a.a_2;
import com.google.android.gms.games.internal.a.i;

import java.util.ArrayList;

/**
 * Hosts the Sounds, Favorites and Game pages as action bar tabs, and owns the unlock state,
 * billing and the Play Games client.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

    static final String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Request code for launchPurchaseFlow; it differs from GAMES_REQUEST so the results of the two
     * kinds of started activity can be told apart.
     */
    static final int PURCHASE_REQUEST = 10001;
    static final int GAMES_REQUEST = 9001;

    /**
     * These two are static, so all instances share them and isPremium and isBuyerMode need no
     * instance; onCreate overwrites both from preferences on every launch.
     */
    static boolean premium = false;
    static boolean buyerMode = true;
    /**
     * Per-instance flags loaded in onCreate. savePreferences writes all five together, so a
     * changed flag is kept only once a saving method runs.
     */
    boolean everythingUnlocked = false;
    boolean shareLaunched = false;
    boolean rateLaunched = false;

    IInAppBillingService billingService;
    BillingServiceConnection billingConnection;
    IabHelper iabHelper;
    /**
     * startUpgrade launches a purchase only while this is true and shows an error dialog
     * otherwise.
     */
    boolean purchaseReady = false;
    IabHelper.QueryInventoryFinishedListener queryInventoryListener;

    d apiClient;
    final a_2 achievements = new a_2();
    final i leaderboards = new i();

    /**
     * Position in this list equals tab position (0 Sounds, 1 Favorites, 2 Game), and the tab
     * callbacks look pages up by that position.
     */
    final ArrayList<BaseAdFragment> pages = new ArrayList<BaseAdFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        premium = prefs.getBoolean("premium", false);
        buyerMode = prefs.getBoolean("buyerMode", true);
        everythingUnlocked = prefs.getBoolean("everythingUnlocked", false);
        shareLaunched = prefs.getBoolean("shareLaunched", false);
        rateLaunched = prefs.getBoolean("rateLaunched", false);

        // Counts one launch per onCreate; LaunchTest expects 1 after the first launch and 2 after
        // the second.
        AppRater.recordLaunch(this);

        // Pages are filled before any tab is added, because adding the first tab selects it and
        // onTabSelected then reads pages at that position.
        pages.add(new SoundListPage(this, "Sounds"));
        pages.add(new FavoritesFragment(this, "Favorites"));
        pages.add(new GameFragment(this, "Game"));
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        for (BaseAdFragment page : pages) {
            actionBar.addTab(actionBar.newTab().setText(page.screenName).setTabListener(this));
        }

        billingConnection = new BillingServiceConnection(this);
        // bindService requires an explicit service intent, and naming the package supplies that.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

        iabHelper = new IabHelper(this, PUBLIC_KEY);
        queryInventoryListener = new InventoryListener(this);
        iabHelper.startSetup(new BillingSetupListener(this));

        // The client is only built here. onStart connects it and onStop disconnects it, so it is
        // connected only while the activity is started.
        apiClient = new d(this)
                .addApi(com.google.android.gms.plus.d.a, null)
                .addApi(com.google.android.gms.games.b.a, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        apiClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unbindService(billingConnection);
        super.onDestroy();
    }

    // ---------- Pages ----------

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The same fragment object is reused on every selection, and reset runs each time before
        // the page goes back into the content view.
        BaseAdFragment page = pages.get(tab.getPosition());
        page.reset();
        ft.replace(android.R.id.content, page);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        pages.get(tab.getPosition()).onPageUnselected();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) { }

    /**
     * Each selection replaces the content, so normally only the shown page is added; pages that
     * are not attached are skipped.
     */
    public void refreshUi() {
        for (BaseAdFragment page : pages) {
            if (page.isAdded()) {
                page.refreshAds();
            }
        }
    }

    /**
     * The cast needs the manifest to name MainApplication as the application class; LaunchTest
     * checks this, and any other class would throw ClassCastException here.
     */
    public void trackEvent(String category, String action, String label) {
        ((MainApplication) getApplication()).sendEvent(category, action, label);
    }

    // ---------- Unlocks ----------

    public static boolean isPremium() {
        return premium;
    }

    public static boolean isBuyerMode() {
        return buyerMode;
    }

    /**
     * Turning buyer mode off also opens locked sounds and lifts the favorites limit, as SoundsTest
     * expects.
     */
    public void disableBuyerMode() {
        buyerMode = false;
        savePreferences();
    }

    public void savePreferences() {
        getSharedPreferences("main", MODE_PRIVATE).edit()
                .putBoolean("premium", premium)
                .putBoolean("buyerMode", buyerMode)
                .putBoolean("everythingUnlocked", everythingUnlocked)
                .putBoolean("shareLaunched", shareLaunched)
                .putBoolean("rateLaunched", rateLaunched)
                .commit();
    }

    public void unlockEverything() {
        everythingUnlocked = true;
        savePreferences();
        refreshUi();
    }

    public boolean isEverythingUnlocked() {
        return everythingUnlocked;
    }

    public boolean isAdsRemoved() {
        return everythingUnlocked;
    }

    public boolean isFavoritesUnlocked() {
        return premium || everythingUnlocked;
    }

    public void markShareLaunched() {
        shareLaunched = true;
        savePreferences();
    }

    /** "Rate & Unlock" was pressed; a rating from AppRater's prompt alone unlocks nothing. */
    public void markRateLaunched() {
        rateLaunched = true;
        savePreferences();
    }

    /**
     * Premium is not one of these three flags, so with only premium set this returns false.
     */
    public boolean isAllSoundsUnlocked() {
        return shareLaunched || rateLaunched || everythingUnlocked;
    }

    public boolean hasGoogleAccount() {
        return AccountManager.get(this).getAccountsByType("com.google").length > 0;
    }

    // ---------- Billing ----------

    public void startUpgrade() {
        if (purchaseReady) {
            iabHelper.launchPurchaseFlow(this, "premium", PURCHASE_REQUEST, new PurchaseListener(this));
        }
        else {
            showError("In-app purchases are not available right now");
        }
    }

    public void onPremiumPurchased(String sku) {
        // The constant comes first, so a null sku is ignored instead of throwing; any other SKU
        // also changes nothing.
        if ("premium".equals(sku)) {
            premium = true;
            savePreferences();
            refreshUi();
        }
    }

    public void showError(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton("OK", null)
                .create()
                .show();
    }

    // ---------- Play Games ----------

    public boolean isApiConnected() {
        return apiClient.isConnected();
    }

    public void showAchievements() {
        // When not connected, this starts a connection and opens nothing, so the user has to press
        // again; GameTest checks that no activity is started in that case.
        if (isApiConnected()) {
            startActivityForResult(achievements.a(apiClient), GAMES_REQUEST);
        }
        else {
            apiClient.connect();
        }
    }

    public void showLeaderboards() {
        if (isApiConnected()) {
            startActivityForResult(leaderboards.a(apiClient, getString(R.string.leaderboard_smartest)), GAMES_REQUEST);
        }
        else {
            apiClient.connect();
        }
    }

    /** Dropped when not connected. */
    public void submitSmartestScore(int score) {
        leaderboards.a(apiClient, getString(R.string.leaderboard_smartest), (long) score);
    }

    /** Returns false when not connected; a non-null toastText is shown on success. */
    public boolean unlockAchievement(int achievementId, String toastText) {
        if (!isApiConnected()) {
            return false;
        }
        // achievementId is a string resource id, resolved with getString before the unlock.
        achievements.a(apiClient, getString(achievementId));
        if (toastText != null) {
            Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
