/*
 * Handles the interstitial ad events for one BaseAdFragment and logs each of them as an "ads"
 * analytics event. A finished or failed load clears the page's interstitialLoading flag so another
 * load can start. A finished load also shows the ad if its request asked for that. Opening the ad
 * marks a share launch on the activity, and leaving the app through it turns off buyer mode.
 */
package com.galbefen.vsound.soundboard;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final BaseAdFragment page;
    final boolean showWhenLoaded;

    InterstitialAdListener(BaseAdFragment page, boolean showWhenLoaded) {
        this.page = page;
        this.showWhenLoaded = showWhenLoaded;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        page.trackEvent("ads", "opened", "interstitial");
        page.activity.markShareLaunched();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        page.trackEvent("ads", "closed", "interstitial");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        page.activity.disableBuyerMode();
        page.trackEvent("ads", "clicked", "interstitial");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        if (page.interstitialAd.isLoaded() && showWhenLoaded) {
            page.interstitialAd.show();
        }

        // Cleared after any show, so loadInterstitial treats the ad as loaded rather than loading.
        page.interstitialLoading = false;
        page.trackEvent("ads", "loaded", "interstitial");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        page.interstitialLoading = false;
        page.trackEvent("ads", "failed", "interstitial");
    }

}
