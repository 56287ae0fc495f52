// Stand-in for the Mobile Ads SDK, which can't be had here: banner sizes.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width, height chosen by the screen size: 50 dp here. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * No width is kept, unlike the real AdSize with its getWidth.
     */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
