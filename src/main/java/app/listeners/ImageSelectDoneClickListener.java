/*
 * Ends the photo picker with the chosen images. The selected paths go back to the caller as a
 * "paths" string-list extra with RESULT_OK; with nothing selected, a toast asks for at least one
 * image.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Activity_ImagePhoto;

import java.util.ArrayList;

public final class ImageSelectDoneClickListener implements View.OnClickListener {
    public final Activity_ImagePhoto activity;

    public ImageSelectDoneClickListener(Activity_ImagePhoto activity) {
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        // Without an adapter there is no selection to read, so the click is ignored.
        if (activity.myGridImageAdapter == null) {
            return;
        }
        ArrayList<String> selectedModels = activity.myGridImageAdapter.getSelectedModel();
        // An empty selection keeps the picker open rather than returning an empty result.
        if (selectedModels.isEmpty()) {
            Toast.makeText(activity, "Must select at least one image", Toast.LENGTH_SHORT).show();
        } else {
            // Clears the calculator's static mCheck flag before handing the result back.
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent();
            intent.putExtra("paths", selectedModels);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
