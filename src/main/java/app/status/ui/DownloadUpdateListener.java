package app.status.ui;

import android.app.ProgressDialog;

import java.util.Objects;

public final class DownloadUpdateListener implements h.f.d {
    public final StoryAdapter host;

    @Override
    public final void a(h.f.g_2 downloadProgress) {
        StoryAdapter storyAdapter = this.host;
        Objects.requireNonNull(storyAdapter);
        // Multiplying before dividing keeps integer precision: e=512, f=2048 gives 25. f must not
        // be zero.
        long j = (downloadProgress.e * 100L) / downloadProgress.f;
        ProgressDialog progressDialog = storyAdapter.progressDialog;
        StringBuilder sb = new StringBuilder("Downloading...");
        sb.append(j);
        sb.append("%");
        progressDialog.setMessage(sb.toString());
    }

    public DownloadUpdateListener(StoryAdapter storyAdapter) {
        this.host = storyAdapter;
    }
}
