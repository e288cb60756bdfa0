/*
 * Closes the floating action menu and opens the note editor for a new text note. It passes a file
 * path built from the current time, plus an "isnew" flag set to true.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.activity.Activity_ViewNote;
import com.github.clans.fab.FloatingActionMenu;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class NewNoteClickListener implements View.OnClickListener {

    public final Activity_Main activity;

    @Override
    public final void onClick(View v) {
        ((FloatingActionMenu) activity.findViewById(R.id.menu)).close(true);
        Intent intent = new Intent(activity.getApplicationContext(), Activity_ViewNote.class);
        // The file name uses the pattern MMM_d_hh_mm_ss plus .txt. hh is a 12-hour hour with no
        // AM/PM marker, and the month name follows the default locale.
        intent.putExtra("filePath", "/storage/emulated/0/.Calculator/.locker1762/Files/" +
                new SimpleDateFormat("MMM_d_hh_mm_ss").format(
                        Calendar.getInstance().getTime()) + ".txt");
        intent.putExtra("isnew", true);
        // Started for a result with request code 147, which comes back to the main activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 147);
    }

    public NewNoteClickListener(Activity_Main activity) {
        this.activity = activity;
    }
}
