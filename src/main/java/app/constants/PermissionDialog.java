/*
 * Shows a permission walkthrough dialog with four step images, which one
 * PermissionStepClickListener on the forward button cycles through. The dialog keeps its activity
 * so later steps can start screens from it.
 */
package app.constants;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.daltenia.hide.photo.videolock.R;

public class PermissionDialog extends Dialog {

    public static final int defaultState;

    static {
        defaultState = 0;
    }

    /**
     * Associated {@link Activity} instance reference
     */
    public final Activity activity;

    @SuppressLint("ResourceType")
    public PermissionDialog(Activity activity) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        setContentView(R.layout.dialog_permission);
        ImageView s1 = findViewById(R.id.iv_permission1),
                  s2 = findViewById(R.id.iv_permission2);
        ImageView s3 = findViewById(R.id.iv_permission3),
                  s4 = findViewById(R.id.iv_permission4);
        // The images are passed in step order, and the listener tells the current step by which
        // image is visible.
        PermissionStepClickListener listener = new PermissionStepClickListener(this, s1, s2, s3, s4);
        findViewById(R.id.fb_forward).setOnClickListener(listener);
    }
}
