package app.prefs;

import android.content.Context;

/** Reads the status action counter that StatusAdapter.saveCounter writes under "ALL". */
public class PrefHelper {
    private PrefHelper() {
    }

    /** The stored counter text, or "" when none has been written yet. */
    public static String getCounter(Context context) {
        return context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).getString("ALL", "");
    }
}
