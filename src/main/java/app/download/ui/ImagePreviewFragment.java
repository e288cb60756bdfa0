/*
 * Fragment that shows one preview from its "url" argument. It loads the URL with Glide and shows a
 * play icon for any URL lacking ".jpg". onCreateView inflates the layout; onViewCreated then reads
 * the argument, loads the image and attaches a VideoDownloadClickListener to it. The host callback
 * is taken from Whatsapp_ViewImage_Activity's static instance each time the view is created.
 */
package app.download.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.download.callback.StringCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;

public class ImagePreviewFragment extends Fragment {
    /**
     * Starts empty; if the arguments lack "url", getString gives null, the equals check below
     * throws into the catch, and nothing is bound.
     */
    public String url = "";
    public StringCallback host;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from a static field at each view creation.
        this.host = Whatsapp_ViewImage_Activity.instance;
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        ImageView imageView = view.findViewById(R.id.iv_image);
        ImageView playIcon = view.findViewById(R.id.iv_play);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            try {
                this.url = arguments.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (!this.url.equals("")) {
                // Only URLs containing ".jpg" count as stills; png or any other form gets the play
                // icon.
                if (this.url.contains(".jpg")) {
                    playIcon.setVisibility(View.GONE);
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                }

                if (this.url != null) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(this.url);
                    // RESOURCE caches the decoded result on disk rather than the original data.
                    requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    requestBuilder.into(imageView);
                }

                // The listener receives this fragment, so it can reach url and host.
                imageView.setOnClickListener(new VideoDownloadClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_creation_image, container, false);

    }

}
