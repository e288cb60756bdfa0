/*
 * Opens a small popup menu beside a file row, with restore hidden so delete is the only item wired
 * up. Choosing delete hands this listener, the popup, the row view, the file and its position to
 * DeleteMenuClickListener. The confirm step later reaches the list through this listener's adapter
 * field.
 */
package app.filepicker.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.daltenia.hide.photo.videolock.R;

import java.io.File;

public class FileItemMenuClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;

    public final File file;

    /**
     * Captured at bind time, this indexes the adapter's file list when the file is later removed.
     */
    public final int position;

    public FileItemMenuClickListener(final FileListAdapter adapter, final File file, final int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(final View anchorView) {
        final PopupWindow popupWindow = new PopupWindow(anchorView.getContext());
        final View inflate = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.pop_menu_item, null);
        inflate.findViewById(R.id.popmenulayout).setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        inflate.findViewById(R.id.item_img_restore).setVisibility(View.GONE);
        inflate.findViewById(R.id.item_img_delete).setOnClickListener(new DeleteMenuClickListener(this, popupWindow, anchorView, this.file, this.position));
        popupWindow.setContentView(inflate);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // close it; focusable lets the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Shown below the row view, shifted 5 px right and 5 px down.
        popupWindow.showAsDropDown(anchorView, 5, 5);
    }
}
