/*
 * Click handler that only runs Whatsapp_ViewImage_Activity's back handling; unlike the other two
 * back listeners, it leaves MyManagerPrefrence.adsCounter untouched.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;

public final  class WhatsappBackListener implements android.view.View.OnClickListener {
  public final Whatsapp_ViewImage_Activity activity;

  public  WhatsappBackListener(Whatsapp_ViewImage_Activity activity) {
     this.activity = activity;
  }

  @Override
  public final void onClick(View unused) {
      activity.onBackPressed();
  }
}
