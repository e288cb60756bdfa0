/*
 * Spinner adapter that colours each row's default text1 view white when
 * MyManagerPrefrence.getS2r() is true and black otherwise.
 */
package app.ui.listeners3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public class WhatsappTextArrayAdapter extends ArrayAdapter {
    public WhatsappTextArrayAdapter(Downloader_Whatsapp_Activity activity, Context context, int simple_spinner_item, Object[] list) {
        super(context, simple_spinner_item, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates a new row or reuses convertView, so the colour is set again on
        // every call and reused rows always follow the current setting.
        View v = super.getView(position, convertView, parent);

        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(MyManagerPrefrence.getS2r() ? Color.WHITE : Color.BLACK);

        return v;
    }
}
