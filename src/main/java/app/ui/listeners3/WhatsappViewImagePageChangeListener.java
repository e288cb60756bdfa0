package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the file name label and the delete/download toggle in step with the page now shown.
 */
public class  WhatsappViewImagePageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
  public final Whatsapp_ViewImage_Activity activity;
  @Override
  public void onPageScrollStateChanged(int state) {
      // No action
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // No action
  }

  @Override
  public void onPageSelected(int position) {
      // Check if the status list is not empty
      ArrayList<Status_Model> statusList = activity.statusList;
      // A null or empty list leaves the label and buttons unchanged. The position must be within
      // the list.
      if (statusList != null && !statusList.isEmpty()) {
          // deleteType must be non-null here. Only the exact value "del" takes the plain file name
          // route.
          if (activity.deleteType.equals("del")) {
              // Use the file name of the full path
              File file1 = new File(statusList.get(position).getFull_path());
              activity.nameText.setText(file1.getName());

              // Check if the file exists in the saver folder
              File file2 = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", file1.getName());
              // An existing copy in the saver folder shows the delete layout; otherwise the
              // download tab shows. Exactly one of the two is visible.
              if (file2.exists()) {
                  activity.deleteLayout.setVisibility(View.VISIBLE);
                  activity.tabDownloadLayout.setVisibility(View.GONE);
              } else {
                  activity.deleteLayout.setVisibility(View.GONE);
                  activity.tabDownloadLayout.setVisibility(View.VISIBLE);
              }
          } else {
              // Split the full path and get the last part as the filename
              String full_path = statusList.get(position).getFull_path();
              // Only the text after the last '%' becomes the name, so "x%y.mp4" gives "y.mp4". A
              // path without '%' is used whole.
              String[] split = full_path.split("%");
              String path = split[split.length - 1];
              activity.nameText.setText(path);

              // Check if the file exists in the saver folder
              File file2 = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", path);
              if (file2.exists()) {
                  activity.deleteLayout.setVisibility(View.VISIBLE);
                  activity.tabDownloadLayout.setVisibility(View.GONE);
              } else {
                  activity.deleteLayout.setVisibility(View.GONE);
                  activity.tabDownloadLayout.setVisibility(View.VISIBLE);
              }
          }
      }
  }

  public WhatsappViewImagePageChangeListener(Whatsapp_ViewImage_Activity activity) {
     this.activity = activity;
  }
}
