/*
 * Opens a trashed file in the viewer that fits its type, chosen by the file name's ending. Images
 * go to RestoreImageActivity, videos to RestoreVideoActivity, audio to Activity_Play_Audio, and
 * .txt notes to Activity_ViewNote. Each viewer gets a restorePath built from a fixed category
 * folder plus storedName, the original path and the list position. Names matching none of the
 * endings open nothing.
 */
package app.trash;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Play_Audio;
import com.daltenia.hide.photo.videolock.activity.Activity_ViewNote;
import com.daltenia.hide.photo.videolock.activity.RestoreImageActivity;
import com.daltenia.hide.photo.videolock.activity.RestoreVideoActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.ads.UiHelper;

import java.io.File;

public class FileOpenListener implements View.OnClickListener {
    public final TrashAdapter owner;
    public final String fileName;
    public final String storedName;
    public final String originalPath;
    public final int position;

    public FileOpenListener(TrashAdapter owner, String fileName, String storedName, String originalPath, int position) {
        this.owner = owner;
        this.fileName = fileName;
        this.storedName = storedName;
        this.originalPath = originalPath;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file;
        Intent intent;
        // All endings are checked with case-sensitive endsWith; only the image group lists
        // upper-case forms, so "pic.PNG" counts as an image while "clip.MP4" matches no group.
        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".jpeg") && !fileName.endsWith(".png")
                && !fileName.endsWith(".JPG") && !fileName.endsWith(".JPEG") && !fileName.endsWith(".PNG")
                && !fileName.endsWith(".webp") && !fileName.endsWith(".tiff") && !fileName.endsWith(".psd")
                && !fileName.endsWith(".raw")) {
            // Not an image; ".gif" is grouped with the video endings here, so a GIF opens in the
            // video viewer.
            if (!fileName.endsWith(".mp4") && !fileName.endsWith(".3gp") && !fileName.endsWith(".avi")
                    && !fileName.endsWith(".gif") && !fileName.endsWith(".mkv") && !fileName.endsWith(".wmv")) {
                Intent viewerIntent;
                String pathExtra;
                String pathKey;
                // Neither image nor video; anything that is not audio must end in ".txt" to be
                // opened at all.
                if (!fileName.endsWith(".mp3") && !fileName.endsWith(".aac") && !fileName.endsWith(".wav")
                        && !fileName.endsWith(".aax") && !fileName.endsWith(".flac") && !fileName.endsWith(".m4a")
                        && !fileName.endsWith(".alac") && !fileName.endsWith(".aiff") && !fileName.endsWith(".dsd")
                        && !fileName.endsWith(".pcm") && !fileName.endsWith(".ogg")) {
                    if (!fileName.endsWith(".txt")) {
                        // Unmatched endings return here without starting any activity.
                        return;
                    }
                    // flagO is set only on the note path, before the note viewer starts.
                    MyManagerPrefrence.flagO = true;
                    // The restore path joins the Files folder, the platform separator and
                    // storedName, so storedName "x.txt" gives ".../Files/x.txt".
                    File restoreFile = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Files")
                            .append(File.separator).append(storedName).toString());
                    viewerIntent = new Intent(owner.context, Activity_ViewNote.class);
                    // The two viewers read these extras as strings, so "isTrash" is the text
                    // "true", not a boolean.
                    viewerIntent.putExtra("isTrash", "true");
                    viewerIntent.putExtra("restorePath", restoreFile.getAbsolutePath());
                    pathExtra = this.originalPath;
                    // The note viewer gets the original path under "filePath".
                    pathKey = "filePath";
                } else {
                    File restoreFile = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Audios")
                            .append(File.separator).append(storedName).toString());
                    viewerIntent = new Intent(owner.context, Activity_Play_Audio.class);
                    viewerIntent.putExtra("isTrash", "true");
                    viewerIntent.putExtra("restorePath", restoreFile.getAbsolutePath());
                    pathExtra = this.originalPath;
                    // The audio player gets the original path under "videoPath", not "filePath".
                    pathKey = "videoPath";
                }
                // Shared tail of the note and audio paths: the key chosen above carries the
                // original path, followed by the position, and then the viewer starts.
                viewerIntent.putExtra(pathKey, pathExtra);
                viewerIntent.putExtra("position", position);
                owner.context.startActivity(viewerIntent);
                return;
            }
            // Video files resolve under the Videos folder with the same folder-separator-name
            // join.
            file = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Videos")
                    .append(File.separator).append(storedName).toString());
            intent = new Intent(owner.context, RestoreVideoActivity.class);
        } else {
            // Image files resolve under the Pictures folder.
            file = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Pictures")
                    .append(File.separator).append(storedName).toString());
            intent = new Intent(owner.context, RestoreImageActivity.class);
        }
        // Image and video viewers both receive restorePath, originalPath and position under the
        // same keys.
        intent.putExtra("restorePath", file.getAbsolutePath());
        intent.putExtra("originalPath", this.originalPath);
        intent.putExtra("position", position);
        owner.context.startActivity(intent);
    }
}
