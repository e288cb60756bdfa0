/*
 * Handles a tap on a status row's share button in two ways. Outside selection mode it shares the
 * item. On SDK levels above Q it shares the copy in the save directory, first creating it with
 * saveFile if it is missing; on older levels it shares the original file. The message carries a
 * store link built from the package name. In selection mode it toggles the clicked item's check,
 * keeps the adapter's selectedCount and allSelected in step, and reports the count to the
 * activity. Item lookups go through the static StatusAdapter.statuses list.
 */
package app.status.ui;

import androidx.documentfile.provider.DocumentFile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import app.ads.UiHelper;

import java.io.File;

 public final class StatusShareListener implements View.OnClickListener {

     public final StatusAdapter.StatusViewHolder holder;

     public StatusShareListener(StatusAdapter.StatusViewHolder statusViewHolder) {
         this.holder = statusViewHolder;
     }

     @Override
     public final void onClick(View view) {
         StatusAdapter.StatusViewHolder holder = this.holder;
         if (!holder.adapter.selectionMode) {
             // The position is read at click time. If the holder has no position, the click is ignored.
             int position = holder.getAdapterPosition();
             if (position < 0) {
                 return;
             }
             Status_Model status_Model = StatusAdapter.statuses.get(position);

             Intent intent;

             Uri uri = null;

             String mimeTypeFromExtension;
             // A path with no recognised extension leaves the type null, and setType(null) then
             // sends the intent with no MIME type.
             String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(
                     status_Model.getFull_path());
             if (fileExtensionFromUrl != null) {
                 mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                         fileExtensionFromUrl);
             } else {
                 mimeTypeFromExtension = null;
             }
             StatusAdapter statusAdapter = holder.adapter;
             String fullPath = status_Model.getFull_path();


             if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                 String  displayName1 = "";

                 // The name rule matches StatusAdapter.saveFile, so "p%q%r.mp4" looks for "r.mp4"
                 // in the save directory.
                 String[] fileNameParts = fullPath.split("%");
                 displayName1 = fileNameParts[fileNameParts.length - 1];


                 // An existing copy is shared directly, without saving again or advancing the
                 // counter in this branch.
                 if (new File(UiHelper.concatStrings(  "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/",displayName1)).exists()) {
                     try {
                         Intent intent2 = new Intent("android.intent.action.SEND");
                         intent2.setType(mimeTypeFromExtension);
                         File  all_video_download1 = new File(UiHelper.concatStrings( "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/",displayName1));

                         // FileProvider turns the file into a content URI that other apps can
                         // open; the authority must match the provider declared as the package
                         // name plus ".provider".
                         uri = FileProvider.getUriForFile(statusAdapter.context,
                                 statusAdapter.context.getPackageName() + ".provider",
                                 all_video_download1);
                         intent2.putExtra("android.intent.extra.TEXT",
                                 "Get more status with this app " + "\n" + "Download Now " + "\n" + "https://play.google.com/store/apps/details?id=" + statusAdapter.context.getPackageName());
                         intent2.putExtra("android.intent.extra.STREAM", uri);
                         statusAdapter.context.startActivity(Intent.createChooser(intent2, "Share via"));
                     } catch (Exception e) {
                         e.printStackTrace();
                     }

                 } else {
                     Context context = statusAdapter.context;
                     // saveFile expects a URI string, which this call derives from fullPath. If
                     // saving fails, its toast shows and nothing is shared. Errors from the share
                     // are caught and printed.
                     if (!statusAdapter.saveFile(context, DocumentFile.fromSingleUri(context, Uri.parse(fullPath)).getUri().toString())) {
                         return;
                     }

                     // On this path updateCounter runs here and again after the branches, so a tap
                     // that saves advances the counter twice.
                     statusAdapter.updateCounter();

                     try {

                         File all_video_download;
                         Intent intent1 = new Intent("android.intent.action.SEND");
                         intent1.setType(mimeTypeFromExtension);
                         // The shared file is the fresh copy under displayName1, not the source
                         // path.
                         all_video_download = new File(UiHelper.concatStrings( "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/",displayName1));

                         uri = FileProvider.getUriForFile(statusAdapter.context,
                                 statusAdapter.context.getPackageName() + ".provider",
                                 all_video_download);
                         intent1.putExtra("android.intent.extra.TEXT",
                                 "Get more status with this app " + "\n" + "Download Now " + "\n" + "https://play.google.com/store/apps/details?id=" + statusAdapter.context.getPackageName());
                         intent1.putExtra("android.intent.extra.STREAM", uri);
                         statusAdapter.context.startActivity(Intent.createChooser(intent1, "Share via"));
                     } catch (Exception e) {
                         e.printStackTrace();
                     }


                 }




             } else {
                 intent = new Intent("android.intent.action.SEND");
                 intent.setType(mimeTypeFromExtension);
                 // Below that level the original file is shared. getUriForFile throws
                 // IllegalArgumentException if the path is outside the provider's declared roots.
                 File all_video_download = new File(fullPath);
                 uri = FileProvider.getUriForFile(statusAdapter.context,
                         statusAdapter.context.getPackageName() + ".provider", all_video_download);

                 intent.putExtra("android.intent.extra.TEXT", new StringBuilder(  "Get more status with this app " + "\n" + "Download Now " + "\n" + "https://play.google.com/store/apps/details?id="
                        ).append(statusAdapter.context.getPackageName()).toString());



                 intent.putExtra("android.intent.extra.STREAM", uri);
                 statusAdapter.context.startActivity(Intent.createChooser(intent, "Share via"));
             }

             // Runs after either branch finishes, unless saveFile failed and the method returned
             // early.
             holder.adapter.updateCounter();
         } else {
             // The tag is the position stored at bind time, unlike the click-time position used
             // for sharing.
             int intValue = (int) view.getTag();
             // The model is toggled first, and the checkbox and count then mirror it: an unchecked
             // item becomes checked and selectedCount rises by one.
             StatusAdapter.statuses.get(intValue).setChecked(!StatusAdapter.statuses.get(intValue).isChecked());
             if (StatusAdapter.statuses.get(intValue).isChecked()) {
                 holder.checkBox.setChecked(true);
                 holder.adapter.selectedCount++;



             } else {
                 holder.checkBox.setChecked(false);
                 StatusAdapter statusAdapter2 = holder.adapter;
                 statusAdapter2.selectedCount--;
             }
             StatusAdapter statusAdapter3 = holder.adapter;
             ((Downloader_Whatsapp_Activity) statusAdapter3.selectListener).onItemSelected(statusAdapter3.selectedCount);
             StatusAdapter statusAdapter4 = holder.adapter;
             // Example: with itemCount 5, checking the fifth item makes selectedCount 5 and sets
             // allSelected; unchecking one drops the count to 4 and clears it.
             statusAdapter4.allSelected = statusAdapter4.selectedCount
                     == statusAdapter4.itemCount;
         }
     }
 }
