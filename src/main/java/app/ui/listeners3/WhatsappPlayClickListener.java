/*
 * Shares the status item on the pager's current page. It takes that item's full path, gets the
 * extension with MimeTypeMap, maps the extension to a MIME type and passes both type and path to
 * activity.shareStatus.
 */
package app.ui.listeners3;

import android.view.View;
import android.webkit.MimeTypeMap;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.util.ArrayList;

public final class WhatsappPlayClickListener implements android.view.View.OnClickListener {
  public final Whatsapp_ViewImage_Activity activity;
  @Override
  public final void onClick(View view) {
      Whatsapp_ViewImage_Activity activity = this.activity;
      String mime = null;
      try {
          // Check if statusList is not null and not empty
          // Access the extension and mime type
          ArrayList<Status_Model> savedStatus = activity.statusList;
          // A null or empty list makes the click do nothing.
          if (savedStatus != null && !savedStatus.isEmpty()) {
              String extension = MimeTypeMap.getFileExtensionFromUrl(
                      savedStatus.get(activity.viewPager.getCurrentItem()).getFull_path());
             // mime stays null when there is no extension or MimeTypeMap does not know it, and
             // shareStatus is still called with null.
             mime = null;
              if (extension != null) {
                  mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
              }

              // Share the selected media
              activity.shareStatus(mime, savedStatus.get(activity.viewPager.getCurrentItem()).getFull_path());
        }
    } catch (Exception e) {
      // Any exception, such as a current page index past the end of the list, is only printed.
      e.printStackTrace();
    }
    
  }

  public WhatsappPlayClickListener(Whatsapp_ViewImage_Activity activity) {
     this.activity = activity;
}}
