package com.galbefen.vsound.soundboard;

import com.google.android.gms.ads.AdListener;

/**
 * Banner clicks that leave the app are logged and passed to markShareLaunched, the same call
 * shareSound makes.
 */
class BannerAdListener extends AdListener {

    final BaseAdFragment _f;

    BannerAdListener(BaseAdFragment f) {
        _f = f;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();

        _f.trackEvent("ads", "clicked", "banner");
        _f.activity.markShareLaunched();
    }
}
