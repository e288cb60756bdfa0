package app.status.ui;

import android.os.AsyncTask;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Creates the target file and its parent folders and copies source into target in the background.
 * It then updates the row's download button.
 */
public class FileCopyTask extends AsyncTask<String, Void, String> {

    public final File target;

    public final File source;

    public final StatusAdapter.StatusViewHolder holder;

    public FileCopyTask(StatusAdapter adapter, File target, File source, StatusAdapter.StatusViewHolder holder) {

        super();

        this.target = target;

        this.source = source;

        this.holder = holder;

    }

    @Override

    public String doInBackground(String... params) {

        // The result of mkdirs is not checked. If the folder is still missing, createNewFile
        // throws an IOException, which is logged.
        if (!target.getParentFile().exists())

            target.getParentFile().mkdirs();


        if (!target.exists())

            try {

                target.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();

            }

        // copy the source file into the prepared target file
        try (
                FileChannel src = new FileInputStream(source).getChannel();
                FileChannel dst = new FileOutputStream(target).getChannel()) {

            // Copies src.size() bytes into target, starting at offset 0.
            dst.transferFrom(src, 0, src.size());

        } catch (IOException e) {

            e.printStackTrace();

            // An IOException leaves the button unchanged.
            return e.toString();

        }

        // The result is null once the copy is done, otherwise the error text.
        return null;
    }


    @Override

    public void onPostExecute(String result) {

        super.onPostExecute(result);

        if (result == null) {

            // The button hides when target exists after the copy.
            if (target.exists()) {

                holder.downloadButton.setVisibility(View.GONE);

            } else {

                holder.downloadButton.setVisibility(View.VISIBLE);

                holder.downloadButton.setImageResource(R.drawable.ic_download);

            }

        }

    }
}
