/*
 * Opens the per-item popup menu of the trash list, anchored to the tapped view. It reads the
 * entry's path and stored name from the adapter at position and derives a display name. The delete
 * item leads to DeleteConfirmDialogListener, and the restore item to
 * RestoreLocationDialogListener, with the popup passed along so either can close it.
 */
package app.trash;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;

import org.apache.commons.lang3.StringUtils;

public class FileItemMenuListener implements View.OnClickListener {
    public final TrashAdapter owner;
    public final int position;

    public FileItemMenuListener(TrashAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String absolutePath = owner.files.get(position).getAbsolutePath();
        String name = owner.files.get(position).getName();
        // The display name is the text after the last "~" with ".lock" removed, so
        // "a~photo.jpg.lock" becomes "photo.jpg"; a name with no "~" yields an empty string.
        String displayName = StringUtils.substringAfterLast(name, "~").replace(".lock", "");
        PopupWindow window = new PopupWindow(owner.context);
        View menuView = LayoutInflater.from(owner.context).inflate(R.layout.pop_menu_item, null);
        menuView.findViewById(R.id.popmenulayout).setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        TextView restoreItem = menuView.findViewById(R.id.item_img_restore);
        restoreItem.setText("Restore");
        menuView.findViewById(R.id.item_img_delete).setOnClickListener(new DeleteConfirmDialogListener(owner, window, position));
        restoreItem.setOnClickListener(new RestoreLocationDialogListener(owner, window, name, absolutePath, position, displayName));
        window.setContentView(menuView);
        // A background drawable is set so that, together with outside-touchable and focusable, a
        // tap outside or back closes the popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // Offset 5 px right and down from the anchor's lower-left corner.
        window.showAsDropDown(v, 5, 5);
    }
}
