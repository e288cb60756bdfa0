/*
 * Dialog button handler for WebBrowserActivity that hands its url to an installed app through an
 * ACTION_VIEW intent. If no app can handle the URI, startActivity throws
 * ActivityNotFoundException. An Open dialog then says the file type can't be opened and suggests
 * downloading, with its OK button wired to SearchUrlRetryListener.instance.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

import java.util.Objects;

public final class OpenFileListener implements DialogInterface.OnClickListener {
  public final WebBrowserActivity activity;
  public final String url;

  public OpenFileListener(WebBrowserActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Activity activity = this.activity;
    String url = this.url;
    Objects.requireNonNull(activity);
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(Uri.parse(url));
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      new AlertDialog.Builder(activity).setTitle("Open").setMessage("Can't open files of this type. Try downloading instead.").setPositiveButton("OK", SearchUrlRetryListener.instance).show();
    }
  }
}
