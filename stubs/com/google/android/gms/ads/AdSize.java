// Stand-in for Google Mobile Ads (not served by Maven Central): called members only. It loads no ad
// and reports every load as failed, so the app runs its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height of an anchored adaptive banner is left to the loaded ad; none loads here, so it is 0. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
