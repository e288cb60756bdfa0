/*
 * List adapter for rows that show an AppInfo's value as the name, its type in the size field, and
 * its label read as milliseconds and shown as minutes and seconds. A fresh row is inflated on
 * every getView call.
 */
package app.trash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.AppInfo;

import com.daltenia.hide.photo.videolock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoListAdapter extends BaseAdapter {
    public final Context context;
    public final List<AppInfo> items;

    public VideoListAdapter(Context context, ArrayList<AppInfo> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the index.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not reused; each row is inflated anew with no parent.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_item, null);
        ((TextView) inflate.findViewById(R.id.video_name)).setText(this.items.get(i).value);
        TextView textView = inflate.findViewById(R.id.video_size);
        textView.setText(this.items.get(i).type);
        // Stays empty when the label is not a number, so the time field then shows nothing.
        String formatted = "";
        try {
            // The label is split into whole minutes and the leftover seconds. For "125000", that
            // is 2 minutes and 125 − 120 = 5 seconds, giving "02 min, 05 sec"; the minutes are not
            // capped at 59.
            formatted = String.format("%02d min, %02d sec", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(this.items.get(i).label))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(this.items.get(i).label)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(this.items.get(i).label)))));
        } catch (NumberFormatException e) {
            // A non-numeric label is printed and skipped instead of failing the row.
            e.printStackTrace();
        }
        ((TextView) inflate.findViewById(R.id.video_time)).setText(formatted);
        return inflate;
    }
}
