// Stand-in for Google Mobile Ads (not served by Maven Central): called members only. It loads no ad
// and reports every load as failed, so the app runs its no-ad path.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The error that every load gets here: no ad can be had. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No ad config.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
