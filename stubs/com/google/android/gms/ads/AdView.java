// Stand-in for the Mobile Ads SDK, which can't be had here: a banner that shows a plain "Ad"
// placeholder, reports each load as loaded and a click as leaving the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A plain TextView here, while the real AdView is a ViewGroup that hosts the ad's own views.
 */
public class AdView extends TextView {
    private AdListener adListener = new AdListener() { };

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdLeftApplication();
            }
        });
    }

    /** No ad network is asked, so the unit id is not needed. */
    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(AdSize adSize) {
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Like the SDK, the result is reported later on the main thread. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * These do nothing, while the real SDK pauses and resumes banner refresh.
     */
    public void pause() { }

    public void resume() { }

    public void destroy() {
        setOnClickListener(null);
    }
}
