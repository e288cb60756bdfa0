package app.listeners;

import android.content.DialogInterface;
import android.database.Cursor;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class CursorCloseListener implements DialogInterface.OnDismissListener {
    public final Cursor cursor;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        String str = WebBrowserActivity.searchUrl;
        cursor.close();
    }

    public CursorCloseListener(Cursor cursor) {
        this.cursor = cursor;
    }
}
