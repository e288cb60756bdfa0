package app.gallery.adapter;

import android.view.View;
import android.widget.ListView;

import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;

/**
 * Tap on a restore place in the unhide dialog. The clickable row takes the tap away from the
 * list, so it hands it on as the list's item click, which records the chosen place.
 */
public final class UnhideItemClickListener implements View.OnClickListener {
    public final Adapter_DialogUnhideList adapter;
    public final Adapter_DialogUnhideList.ViewHolder holder;

    public UnhideItemClickListener(Adapter_DialogUnhideList adapter, Adapter_DialogUnhideList.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof ListView) {
            ListView list = (ListView) row.getParent();
            int position = list.getPositionForView(row);
            if (position != ListView.INVALID_POSITION) {
                list.performItemClick(row, position, adapter.getItemId(position));
            }
        }
    }
}
