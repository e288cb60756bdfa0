package com.daltenia.hide.photo.videolock.applock.utils_patternlock;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Reads dimensions (in pixels) and colours from resources for the pattern screens.
 */
public class Utils_Resource {

    public static float getDimensionInPx(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
