/*
 * Writes "done/total" into the ImportAudio task's tvCount from its anInt and total fields, so 3 of
 * 10 shows "3/10". As a Runnable, it can be posted to the thread that owns the view.
 */
package app.listeners;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class ImportAudioProgressRunnable implements Runnable {
    public final Activity_Main.ImportAudio importAudio;
    @Override // java.lang.Runnable
    public final void run() {
        Activity_Main.ImportAudio importAudio2 = this.importAudio;
        importAudio2.tvCount.setText(importAudio2.anInt + "/" + importAudio2.total);
    }
    public ImportAudioProgressRunnable(Activity_Main.ImportAudio importAudio2) {
        this.importAudio = importAudio2;
    }
}
