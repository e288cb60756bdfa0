package app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram session store: the login screen writes the session cookies ("Cookies", "csrf",
 * "session_id", "user_id") and "IsInstaLogin" here, the downloader reads them and logout clears
 * them.
 */
public class AppPreferences {
    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    /** A view on the app's "AppPreferences" file; Android caches the file itself. */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }
}
