package app.constants;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

/**
 * {@link android.view.View.OnClickListener} for
 * the forward button of the permission dialog
 */
public final class PermissionStepClickListener implements android.view.View.OnClickListener {

    /**
     * Associated permission dialog instance
     */
    public final PermissionDialog dialog;

    /**
     * First step image view
     */
    public final ImageView stepImage1;

    /**
     * Second step image view
     */
    public final ImageView stepImage2;

    /**
     * Third step image view
     */
    public final ImageView stepImage3;

    /**
     * Fourth step image view
     */
    public final ImageView stepImage4;

    /**
     * Constructor with param(s)
     *
     * @param dialog
     *          Associated permission dialog instance
     *
     * @param stepImage1
     *          First step image view
     *
     * @param stepImage2
     *          Second step image view
     *
     * @param stepImage3
     *          Third step image view
     *
     * @param stepImage4
     *          Fourth step image view
     */
    public PermissionStepClickListener(PermissionDialog dialog,
                                ImageView stepImage1, ImageView stepImage2,
                                ImageView stepImage3, ImageView stepImage4) {
        this.dialog = dialog;
        this.stepImage1 = stepImage1;
        this.stepImage2 = stepImage2;
        this.stepImage3 = stepImage3;
        this.stepImage4 = stepImage4;
    }

    /**
     * Each click advances one step. The first visible image, checked from s1 to s4, decides which
     * image is shown next.
     */
    @Override
    public final void onClick(View v) {
        PermissionDialog d = dialog;
        ImageView s1 = stepImage1,
                  s2 = stepImage2;

        ImageView s3 = stepImage3, s4 = stepImage4;

        // If none of the four images is visible, the click does nothing.
        if (s1.getVisibility() == View.VISIBLE) {
            s1.setVisibility(View.GONE);
            s2.setVisibility(View.VISIBLE);
        } else if (s2.getVisibility() == View.VISIBLE) {
            s1.setVisibility(View.GONE);
            s2.setVisibility(View.GONE);
            s3.setVisibility(View.VISIBLE);
        } else if (s3.getVisibility() == View.VISIBLE) {
            s1.setVisibility(View.GONE);
            s2.setVisibility(View.GONE);
            s3.setVisibility(View.GONE);
            s4.setVisibility(View.VISIBLE);
        } else if (s4.getVisibility() == View.VISIBLE) {
            // On the fourth step the permission dialog closes, and an alert then asks the user to
            // open accessibility settings.
            d.dismiss();

            // The alert is built on the owning activity because the permission dialog has just
            // been dismissed.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                d.activity,
                android.R.style.Theme_Material_Dialog_Alert
            );

            builder.setTitle("Allow AppLock Accessibility !");
            builder.setMessage("You should enable AppLock " +
                    "accessibility to secure your apps.\n\n" +
                    "Click ok to enable.");

            builder.setPositiveButton("OK", new AccessibilityClickListener(d));
            // Cancel only closes the alert, and the permission dialog stays closed.
            builder.setNegativeButton("Cancel", DismissClickListener.instance);

            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

}
