/*
 * Sets the ImportAudio task's tvCount text to the fixed value "1/1". As a Runnable, it can be
 * posted to the thread that owns the view.
 */
package app.listeners;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class ImportAudioResetCountRunnable implements Runnable {
    public final Activity_Main.ImportAudio importAudio;
    @Override // java.lang.Runnable
    public final void run() {
        this.importAudio.tvCount.setText("1/1");
    }
    public ImportAudioResetCountRunnable(Activity_Main.ImportAudio importAudio) {
        this.importAudio = importAudio;
    }
}
