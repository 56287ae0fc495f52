/*
 * Logs an "ads" "clicked" "banner" event when a banner ad takes the user out of the app, and marks
 * a share launch on the page's activity.
 */
package com.galbefen.vsound.soundboard;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

    final BaseAdFragment page;

    BannerAdListener(BaseAdFragment page) {
        this.page = page;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();

        page.trackEvent("ads", "clicked", "banner");
        page.activity.markShareLaunched();
    }
}
