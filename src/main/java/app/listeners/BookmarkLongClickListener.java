/*
 * Long-press handler for a bookmark list backed by a Cursor. It reads the pressed row's _id, title
 * and url, closes the current bookmark dialog and opens a second dialog that offers Rename, Change
 * URL and Delete. The index of the chosen option goes with the row's values to
 * WebBrowserActivity.handleBookmarkAction.
 */
package app.listeners;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

import java.util.Objects;

public final class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
  public final WebBrowserActivity activity;
  public final Cursor cursor;
  public final AlertDialog dialog;

  public BookmarkLongClickListener(WebBrowserActivity activity, Cursor cursor, AlertDialog dialog) {
    this.activity = activity;
    this.cursor = cursor;
    this.dialog = dialog;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
    WebBrowserActivity activity = this.activity;
    Cursor cursor = this.cursor;
    AlertDialog dialog = this.dialog;
    Objects.requireNonNull(activity);
    // The list position is used directly as the cursor row, so the list and the cursor must share
    // the same order.
    cursor.moveToPosition(pos);
    int bookmarkId = cursor.getInt(cursor.getColumnIndex("_id"));
    String bookmarkTitle = cursor.getString(cursor.getColumnIndex("title"));
    String bookmarkUrl = cursor.getString(cursor.getColumnIndex("url"));
    dialog.dismiss();
    new AlertDialog.Builder(activity).setTitle(bookmarkTitle).setItems(new String[]{"Rename", "Change URL", "Delete"}, ((dialog1, which) -> activity.handleBookmarkAction(bookmarkTitle, bookmarkId, bookmarkUrl, dialog1, which))).show();
    // Returning true marks the long press as consumed.
    return true;
  }
}
