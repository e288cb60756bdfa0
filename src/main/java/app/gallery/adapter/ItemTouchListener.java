package app.gallery.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;

/**
 * Selection overlay of a row (shown only while selecting): a tap toggles the entry at the
 * overlay's tag, and the touch goes no further.
 */
public final class ItemTouchListener implements View.OnTouchListener {
    public final Adapter_Lazy adapter;

    public ItemTouchListener(Adapter_Lazy adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int position = (Integer) v.getTag();
            adapter.imageModelArrayList.get(position).active = !adapter.imageModelArrayList.get(position).active;
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
