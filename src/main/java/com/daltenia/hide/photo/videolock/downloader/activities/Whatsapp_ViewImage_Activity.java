/*
 * Shows a swipeable set of status media previews and handles saving, sharing and playing the item
 * on screen. onCreate reads the "pos", "SAVED" and "del" extras, takes its list from
 * CreationAdapter or StatusAdapter, builds one ImagePreviewFragment per entry, and shows either
 * the delete or the download layout depending on whether a file of that name is already in the
 * Whatsapp_Saver folder. onValue switches the screen from the pager to the VideoView, and
 * onBackPressed switches it back before it will finish. onStop and onResume share
 * Activity_Calculator.mCheck so that coming back to this screen after leaving it opens
 * Activity_Calculator instead.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;


import app.ui.listeners3.WhatsappViewImagePageChangeListener;
import app.ui.listeners3.MediaPreparedListener;
import app.ui.listeners3.WhatsappPlayClickListener;
import app.ui.listeners3.WhatsappBackListener;
import app.ui.listeners3.PlayPauseStatusListener;
import app.ui.listeners3.ShareStatusListener;
import app.ui.listeners3.SaveStatusListener;
import app.ui.listeners3.DeleteStatusClickListener;
import app.status.ui.StatusAdapter;
import app.status.ui.CreationAdapter;
import app.download.ui.ImagePreviewFragment;
import app.download.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements StringCallback so that onValue can receive a media path and start video playback in
 * this screen.
 */
public class Whatsapp_ViewImage_Activity extends ActivityBaseThemed implements StringCallback {
    public static Whatsapp_ViewImage_Activity instance;

    /**
     * Index of the page to open first, from the "pos" extra, default 0.
     */
    public int position;
    public ViewPager viewPager;
    /**
     * From the "SAVED" extra; true makes the pager use CreationAdapter.statuses, false makes it
     * use StatusAdapter.statuses.
     */
    public boolean isSaved;
    public TextView nameText;
    public LinearLayout tabDownloadLayout, viewDownloadLayout;
    public LinearLayout deleteLayout, videoLayout, seekLayout;
    public ImageView pauseButton;
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public int minPosition, maxPosition;
    /**
     * Raw "del" extra: the value "del" takes the file name with File.getName, and any other
     * non-empty value takes it from the last '%'-separated part of the path.
     */
    public String deleteType;
    /**
     * Starts empty and is replaced by the adapter's own list object, not a copy, only when that
     * list is non-null and non-empty; otherwise the pager has no pages.
     */
    public ArrayList<Status_Model> statusList = new ArrayList<>();


    /**
     * Hides the pager and download bar and shows the video, seek bar and controls. The string goes
     * both to setVideoPath and, through Uri.parse, to setVideoURI; the prepared listener is
     * attached before the URI call, and failures from the URI call are only logged.
     */
    @Override
    public void onValue(String string) {
        videoLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        viewDownloadLayout.setVisibility(View.GONE);
        videoView.setVideoPath(string);
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        try {
            videoView.setVideoURI(Uri.parse(string));
            videoView.start();
            pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme comes before setContentView so that the inflated layout uses the chosen style.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_creation_wp);
        // Cleared on entry so that the first onResume of this activity does not take the redirect
        // branch.
        com.daltenia.hide.photo.videolock.activity.Activity_Calculator.mCheck = false;

        if (MyManagerPrefrence.getOpacity()) {

            findViewById(R.id.rr).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);

        }



        // Holds the most recently created instance. onDestroy clears it.
        instance = this;
        tabDownloadLayout = findViewById(R.id.tab_download);
        viewDownloadLayout = findViewById(R.id.view_download);
        findViewById(R.id.itemDelete).setSelected(true);
        nameText = findViewById(R.id.txtname);
        deleteLayout = findViewById(R.id.delete);
        videoView = findViewById(R.id.videoview);
        videoLayout = findViewById(R.id.llvideo);
        seekLayout = findViewById(R.id.llseek);
        seekBar = findViewById(R.id.seekbar);
        currentTimeText = findViewById(R.id.current);
        pauseButton = findViewById(R.id.pause);

        // A failure reading extras is only logged; when "del" is absent, neither layout is touched
        // here or in the file-existence check below, so both keep their layout-file visibility.
        try {
            position = getIntent().getIntExtra("pos", 0);
            isSaved = getIntent().getBooleanExtra("SAVED", false);
            deleteType = getIntent().getStringExtra("del");
            if (deleteType != null) {
                if (deleteType.equals("del")) {
                    deleteLayout.setVisibility(View.VISIBLE);
                    tabDownloadLayout.setVisibility(View.GONE);
                } else {
                    deleteLayout.setVisibility(View.GONE);
                    tabDownloadLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
        if (isSaved){
            if (CreationAdapter.statuses != null && CreationAdapter.statuses.size() != 0) {
                statusList = CreationAdapter.statuses;
            }
        }else{
            if (StatusAdapter.statuses != null && StatusAdapter.statuses.size() != 0) {
                statusList = StatusAdapter.statuses;
            }
        }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each listener is given this activity, so it can reach the public fields and methods such
        // as shareStatus, saveToGallery and formatTime.
        deleteLayout.setOnClickListener(new DeleteStatusClickListener(this));
        findViewById(R.id.back).setOnClickListener(new WhatsappBackListener(this));
        findViewById(R.id.share).setOnClickListener(new WhatsappPlayClickListener(this));
        pauseButton.setOnClickListener(new PlayPauseStatusListener(this));
        tabDownloadLayout.setOnClickListener(new SaveStatusListener(this));
        findViewById(R.id.re_post).setOnClickListener(new ShareStatusListener(this));


        viewPager = findViewById(R.id.viewpager);
        // Fragments are built in list order, each with its full path under "url", so a page index
        // is also an index into statusList.
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (statusList != null && statusList.size() != 0) {
            for (int i = 0; i < statusList.size(); i++) {
                ImagePreviewFragment newFragment1 = new ImagePreviewFragment();
                fragments.add(newFragment1);
                Bundle bundle = new Bundle();
                bundle.putString("url", statusList.get(i).getFull_path());
                newFragment1.setArguments(bundle);
            }
        }
        FragmentListAdapter2 fragmentAdapter = new FragmentListAdapter2(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // ViewPager clamps an index outside 0..count-1, so a too-large "pos" opens the last page.
        viewPager.setCurrentItem(position);
        // Chooses the first button for the page just selected: a same-named file in the save
        // folder means delete is shown, otherwise download.
        if (statusList != null && statusList.size() != 0 && deleteType != null && !deleteType.equals("")) {
            if (deleteType.equals("del")) {
                // In "del" mode the name is the text after the last '/' of the full path.
                File file_name = new File(statusList.get(viewPager.getCurrentItem()).getFull_path());
                nameText.setText(file_name.getName());
                File file = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", file_name.getName());
                if (!file.exists()) {
                    deleteLayout.setVisibility(View.GONE);
                    tabDownloadLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteLayout.setVisibility(View.VISIBLE);
                    tabDownloadLayout.setVisibility(View.GONE);
                }
            } else {
                // the file name is the last '%'-separated part of the status path
                String split[] = statusList.get(viewPager.getCurrentItem()).getFull_path().split("%");
                // Example: a path ending "...%Statuses%abc.jpg" gives "abc.jpg"; a path with no
                // '%' yields the whole path.
                String file_name = split[split.length - 1];
                nameText.setText(file_name);
                File file = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", file_name);
                if (!file.exists()) {
                    deleteLayout.setVisibility(View.GONE);
                    tabDownloadLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteLayout.setVisibility(View.VISIBLE);
                    tabDownloadLayout.setVisibility(View.GONE);
                }
            }
        }

        // Attached after setCurrentItem, so the listener is not called for the initial page.
        viewPager.setOnPageChangeListener(new WhatsappViewImagePageChangeListener(this));
    }

    /**
     * Creates missing parent folders and the target file, then copies the source through
     * FileChannel.transferFrom with both channels closed by try-with-resources. The toast and
     * switch to the delete layout happen only for a non-empty source, so an empty source leaves an
     * empty target and no message. IOExceptions reach the caller.
     */
    public void copyFile(File sourceLocation, File targetLocation) throws IOException {
        if (!new File(targetLocation.getParent()).exists()) {
            new File(targetLocation.getParent()).mkdirs();
        }


        if (!targetLocation.exists()) {
            targetLocation.createNewFile();
        }

        try (FileChannel inChannel = new FileInputStream(sourceLocation).getChannel();
                FileChannel outChannel = new FileOutputStream(targetLocation).getChannel()) {
            if (inChannel != null && inChannel.size() != 0) {
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                Toast.makeText(this, "Status saved", Toast.LENGTH_SHORT).show();
                deleteLayout.setVisibility(View.VISIBLE);
                tabDownloadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies srcPath to destPath/<name of src>, recursing into folders. Example: src "/a/b"
     * holding file "c" and dest "/d" gives dest "/d/b", then the call for "/a/b/c" with dest
     * "/d/b" copies the file to "/d/b/c". Each call catches its own exceptions, so a failing file
     * is logged and its siblings are still copied.
     */
    public void copyDirectory(String srcPath, String destPath) {
        try {
            File src = new File(srcPath);
            File dest = new File(destPath, src.getName());

            if (src.isDirectory()) {
                String files[] = src.list();

                for (String file : files) {
                    //recursive copy
                    String srcFile = new File(src, file).getPath();
                    copyDirectory(srcFile, dest.getPath());
                }
            } else {
                copyFile(src, dest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Treats description as a URI string: reads it through the ContentResolver and writes it, mode
     * "w", to the save folder under its last '%'-separated part. Returns true after the copy and
     * scan broadcast, false if opening or copying throws IOException.
     */
    public boolean saveToGallery(Context context, String description) {
        if (!new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/").exists()) {
            new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/").mkdirs();
        }
        String split[] = description.split("%");
        String file_name = split[split.length - 1];
        Uri picUri = Uri.fromFile(new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + file_name));
        try {
            try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(description));
                 OutputStream outputStream = context.getContentResolver().openOutputStream(picUri, "w")) {

            // Copies in 1 KB chunks until read returns -1 at end of stream or 0.
            byte[] buffer = new byte[1024];
            int read;

            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            }

            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(picUri);
            context.sendBroadcast(intent);

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Above API level Q, description is split on '%' and the share always uses the copy in the
     * save folder, saving it first if it is missing; at Q and below, description is used directly
     * as a file path. Uris come from FileProvider with authority packageName + ".provider", and
     * getUriForFile throws for a file outside that provider's configured paths.
     */
    public void shareStatus(String type, String description) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String split[] = description.split("%");
            String file_name = split[split.length - 1];


            boolean exist = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + file_name).exists();
            try {
                if (exist) {


                    //video is downloaded, directly share it from there

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType(type);
                    File file2 = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + file_name);

                    Uri videoURI2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", file2);


                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI2);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    //video is not there in our downloads, means it is in whatsapp, so download and then share



                    if (!saveToGallery(this, description)) {
                        return;
                    }
                    // The file now exists in the save folder, so the buttons match what onCreate
                    // would show for it.
                    deleteLayout.setVisibility(View.VISIBLE);
                    tabDownloadLayout.setVisibility(View.GONE);


                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType(type);
                    File file2 = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + file_name);

                    Uri videoURI2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", file2);


                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI2);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // This branch has no try/catch, so an exception from FileProvider reaches the caller.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(type);
            File file2 = new File(description);

            Uri videoURI2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", file2);


            shareIntent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI2);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

    }

    /**
     * Splits milliseconds into hours, minutes and seconds, showing hours only when non-zero.
     * Example: 3725000 ms gives 3725000/3600000 = 1 h, (3725000/60000)%60 = 62%60 = 2 min,
     * (3725000%60000)/1000 = 5 s, so "01:02:05"; 125000 ms gives "02:05". The value is cast to int
     * first, so only inputs up to Integer.MAX_VALUE keep their value.
     */
    public String formatTime(long j) {
        int i = (int) j;
        int i2 = i / 3600000;
        int i3 = (i / 60000) % 60;
        int i5 = (i % 60000) / 1000;
        return i2 > 0 ? String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i5)}) : String.format("%02d:%02d", new Object[]{Integer.valueOf(i3), Integer.valueOf(i5)});
    }

    @Override
    public void onBackPressed() {
        // While a video is showing, back returns to the pager and stops playback; only a back
        // press from the pager sets flagR and finishes.
        if (videoLayout.getVisibility() == View.VISIBLE) {
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            viewDownloadLayout.setVisibility(View.VISIBLE);
            seekLayout.setVisibility(View.GONE);
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        } else {
            MyManagerPrefrence.flagR=true;
            finish();

        }
    }

    /**
     * Serves a fixed, prebuilt fragment list: getItem hands back the same instances instead of
     * creating new ones, and getCount is the list size.
     */
    public static class FragmentListAdapter2 extends FragmentPagerAdapter {
        public final List<Fragment> fragments;

        public FragmentListAdapter2(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if it still refers to this activity, so a newer instance that has already
        // replaced it is kept.
        if (instance == this) {
            instance = null;
        }
        // Playback is stopped only when the video view is visible.
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.stopPlayback();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // onStop of this activity sets mCheck, so a true value here means the screen was left and
        // brought back; the flag is cleared, Activity_Calculator is started with CLEAR_TOP and
        // NEW_TASK, and this activity finishes.
        if (Activity_Calculator.mCheck) {

            Activity_Calculator.mCheck = false;

            Intent i = new Intent(getApplicationContext(), Activity_Calculator.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }

        // Runs even after the redirect above, because finish() does not return from onResume; a
        // visible video restarts and shows the pause icon.
        if (videoView.getVisibility() == View.VISIBLE) {
            pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            videoView.start();
        }
    }


 @Override
    public void onStop() {
        super.onStop();
        // Setting the flag on every stop is what makes the next onResume take the redirect branch.
        Activity_Calculator.mCheck = true;
    }
}
