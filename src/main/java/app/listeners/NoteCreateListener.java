/*
 * New-note button handler: it opens Activity_ViewNote with a new file path and the isnew flag.
 * Request code 147 lets the notes screen tell this result apart.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Note;
import com.daltenia.hide.photo.videolock.activity.Activity_ViewNote;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public final class NoteCreateListener implements View.OnClickListener {
    public final Activity_Note activity;

    @Override
    public final void onClick(View view) {
        Activity_Note activity = this.activity;
        Objects.requireNonNull(activity);

        Intent intent = new Intent(activity.getApplicationContext(), Activity_ViewNote.class);
        // The file name comes from the current local time, for example 'Mar_5_03_07_09.txt'. hh is
        // the 12-hour clock and no year is included, so two taps in the same second give the same
        // name.
        intent.putExtra("filePath",
                "/storage/emulated/0/.Calculator/.locker1762/Files/" + new SimpleDateFormat("MMM_d_hh_mm_ss").format(Calendar.getInstance().getTime()) + ".txt");
        intent.putExtra("isnew", true);
        activity.startActivityForResult(intent, 147);
    }

    public NoteCreateListener(Activity_Note activity) {
        this.activity = activity;
    }
}
