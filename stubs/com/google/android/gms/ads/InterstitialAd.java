// Stand-in for the Mobile Ads SDK, which can't be had here: a full-screen ad shown as a plain
// dialog. Opening it reports onAdOpened, closing it onAdClosed, pressing it onAdLeftApplication.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private AdListener adListener = new AdListener() { };
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** No ad network is asked, so the unit id is not needed. */
    public void setAdUnitId(String adUnitId) { }

    /** In-app purchases from ads are not offered by this stand-in. */
    public void setPlayStorePurchaseParams(Activity activity, String publicKey) { }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Like the SDK, the result is reported later on the main thread. */
    public void loadAd(AdRequest request) {
        // Every load succeeds, whereas the real SDK can also answer with onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad shows once; the next show needs another load. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AdListener listener = adListener;
        // A dialog in the app's own window takes the place of the real SDK's separate full-screen
        // ad activity.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage("Interstitial ad")
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdLeftApplication();
                    }
                })
                .setNegativeButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdClosed();
            }
        });
        dialog.show();
        listener.onAdOpened();
    }
}
