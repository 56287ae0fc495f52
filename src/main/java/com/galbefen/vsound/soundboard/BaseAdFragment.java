/*
 * Base page for the soundboard that runs one banner ad and one interstitial ad, and sends
 * analytics through the application object. onResume calls refreshAds, which adds a banner to the
 * view's adLayout container when shouldShowAds holds and removes it otherwise. onResume, onPause
 * and onDestroyView also drive the banner's own lifecycle. The interstitial is created on first
 * use by loadInterstitial, and InterstitialAdListener clears the interstitialLoading flag when a
 * load succeeds or fails. Subclasses supply the real view, which must contain adLayout, and
 * override reset and onPageUnselected.
 */
package com.galbefen.vsound.soundboard;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

class BaseAdFragment extends Fragment {

    /**
     * Null whenever no banner is attached; loadBanner and removeBanner use this as the marker of
     * whether one exists.
     */
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Set when a request goes out and cleared only by InterstitialAdListener, so calls made while
     * a load is pending send no second request.
     */
    boolean interstitialLoading = false;

    /**
     * Comes from the two-argument constructor or from onAttach; the helpers below use it for
     * preferences, analytics and the ad checks.
     */
    public MainActivity activity;
    public String screenName = "";

    public BaseAdFragment() {
        this.activity = (MainActivity)this.getActivity();
    }

    public BaseAdFragment(MainActivity activity, String screenName) {
        this.activity = activity;
        this.screenName = screenName;
    }

    /** A page that the system rebuilt through the no-argument constructor gets its activity here. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText("This fragment should be extended!");

        return textView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before the banner resumes, so a newly added banner is resumed too, and a premium
        // purchase or ad removal since the last visit takes the banner away.
        refreshAds();
        if (bannerAd != null) {
            bannerAd.resume();
        }

        trackScreen(screenName);
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (bannerAd != null) {
            bannerAd.destroy();
            // Cleared so a later refreshAds can build a fresh banner in the new view.
            bannerAd = null;
        }

        super.onDestroyView();
    }

    public void reset() { }

    public void onPageUnselected() { }

    public void trackEvent(String category, String action, String label) {
        ((MainApplication)activity.getApplication()).sendEvent(category, action, label);
    }

    public void trackScreen(String screenName) {
        ((MainApplication)activity.getApplication()).sendScreen(screenName);
    }

    public boolean isPremium() {
        return MainActivity.isPremium();
    }

    // ---------- Ads ----------

    public void refreshAds() {
        if (shouldShowAds()) {
            loadBanner();
        }
        else {
            removeBanner();
        }
    }

    public boolean shouldShowAds() {
        return !isPremium() && !activity.isAdsRemoved();
    }

    public LinearLayout getAdLayout() {
        // Needs the created view; the subclass layout must contain a LinearLayout with this id, or
        // adding the banner has no container.
        return this.getView().findViewById(R.id.adLayout);
    }

    public void loadBanner() {
        // The null check stops repeated refreshAds calls from stacking banners, so adLayout holds
        // at most one AdView.
        if (shouldShowAds() && bannerAd == null) {
            bannerAd = new AdView(getActivity());
            bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            bannerAd.setAdSize(AdSize.SMART_BANNER);
            bannerAd.setAdListener(new BannerAdListener(this));
            getAdLayout().addView(bannerAd);

            // Requests from the emulator are marked as test-device requests.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("")
                    .build();
            bannerAd.loadAd(adRequest);
        }
    }

    public void removeBanner() {
        if (bannerAd != null) {
            // removeAllViews clears every child of adLayout, not only the banner.
            getAdLayout().removeAllViews();
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    public void preloadInterstitial() {
        // Loads without showing, so a later showInterstitial can display the ad at once.
        loadInterstitial(false);
    }

    public void showInterstitial() {
        // If no ad is ready, nothing is shown and no load starts; any exception from the ad
        // library is ignored.
        try {
            if (shouldShowAds() && isInterstitialLoaded()) {
                interstitialAd.show();
            }
        }
        catch (Exception ex) { }
    }

    /**
     * Returns false when the ad was never created, has not finished loading, or the check throws.
     */
    public boolean isInterstitialLoaded() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                return true;
            }
        }
        catch (Exception ex) { }

        return false;
    }

    /**
     * Example: a first call with true creates the ad, sends a request and sets
     * interstitialLoading. A second call before onAdLoaded does nothing. onAdLoaded then shows the
     * ad and clears the flag. A later call with an ad already loaded shows it only if
     * showWhenLoaded is true.
     */
    public void loadInterstitial(boolean showWhenLoaded) {
        try {
            if (shouldShowAds()) {
                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(activity);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

                    // Attached only when the activity reports a Google account.
                    if (activity.hasGoogleAccount()) {
                        interstitialAd.setPlayStorePurchaseParams(activity, null);
                    }
                }

                if (!interstitialLoading) {
                    if (interstitialAd.isLoaded()) {
                        if (showWhenLoaded) {
                            interstitialAd.show();
                        }
                    }
                    else {
                        // Each request gets a new listener, so the showWhenLoaded of the latest
                        // request decides what happens when it finishes.
                        interstitialAd.setAdListener(new InterstitialAdListener(this, showWhenLoaded));

                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                                .addTestDevice("")
                                .build();
                        interstitialAd.loadAd(adRequest);

                        // Set only after loadAd returns; if loadAd throws, the flag stays false
                        // and the next call tries again.
                        interstitialLoading = true;
                    }
                }
            }
        }
        catch (Exception ex) { }
    }
}
