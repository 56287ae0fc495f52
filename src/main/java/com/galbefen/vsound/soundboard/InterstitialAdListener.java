package com.galbefen.vsound.soundboard;

import com.google.android.gms.ads.AdListener;

/**
 * Bound to one load request. showWhenLoaded is fixed when the request starts.
 */
class InterstitialAdListener extends AdListener {

    final BaseAdFragment _f;
    final boolean showWhenLoaded;

    InterstitialAdListener(BaseAdFragment f, boolean showWhenLoaded) {
        _f = f;
        this.showWhenLoaded = showWhenLoaded;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        _f.trackEvent("ads", "opened", "interstitial");
        _f.activity.markShareLaunched();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        _f.trackEvent("ads", "closed", "interstitial");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // canAddFavorite limits favorites only while MainActivity.isBuyerMode() is true.
        _f.activity.disableBuyerMode();
        _f.trackEvent("ads", "clicked", "interstitial");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // Shows only if this request asked for it. The loading flag is cleared either way, so
        // loadInterstitial can request again.
        if (_f.interstitialAd.isLoaded() && showWhenLoaded) {
            _f.interstitialAd.show();
        }

        _f.interstitialLoading = false;
        _f.trackEvent("ads", "loaded", "interstitial");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Clearing the flag on failure lets the next loadInterstitial retry. Otherwise no further
        // request would ever be made.
        super.onAdFailedToLoad(errorCode);

        _f.interstitialLoading = false;
        _f.trackEvent("ads", "failed", "interstitial");
    }

}
