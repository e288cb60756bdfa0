/*
 * Downloads a list of URLs through a loader. Starting the loader forces a load, and
 * loadInBackground fetches each URL in order through a Firebase Performance instrumented
 * connection, writing one file per index and counting successes.
 */
package app.rules;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads each URL into internal&lt;index&gt;.txt in the directory, at most 10 MiB each,
 * and returns the number of successful downloads
 */
public class FileDownloadLoader extends AsyncTaskLoader {

    public final String[] urls;
    public final File directory;

    @Override
    public Object loadInBackground() {
        int downloaded = 0;

        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];
            // The file name comes from the URL's array index, so a later run overwrites the file
            // with the same index.
            File f = new File(directory, "internal" + i + ".txt");
            byte[] data = new byte[16384];
            int l, total;

            boolean result = false;

            try {
                HttpURLConnection con = (HttpURLConnection) (URLConnection)
                        FirebasePerfUrlConnection.instrument(new URL(url).openConnection());

                try {
                    BufferedInputStream fromURL = new BufferedInputStream(con.getInputStream());
                    try (BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(f))) {
                        total = 0;

                        // The cap is checked before each read, so a file can pass 10,485,760
                        // bytes: at a total of 10,485,759, a full 16,384-byte read ends at
                        // 10,502,143.
                        while (total < 10_485_760 && (l = fromURL.read(data)) != -1) {
                            output.write(data, 0, l);
                            total += l;
                        }
                    }
                } finally {
                    con.disconnect();
                }

                // Reached only if no IOException occurred; a failed URL adds nothing to the count,
                // and the loop moves on.
                result = true;
            } catch (IOException ignored) {
            }

            if (result) {
                ++downloaded;
            }
        }

        // The count is boxed to an Integer because the raw AsyncTaskLoader returns Object.
        return downloaded;
    }

    public FileDownloadLoader(Context context, String[] urls, File directory) {
        super(context);
        this.urls = urls;
        this.directory = directory;
    }

    @Override
    public void onStartLoading() {
        forceLoad();
    }
}
