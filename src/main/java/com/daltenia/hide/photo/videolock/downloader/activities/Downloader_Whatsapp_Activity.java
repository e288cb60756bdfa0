/*
 * Shows a two-page pager of WhatsApp status media, with a spinner that filters both pages to all
 * media, .jpg or .mp4, and can share a list of files through one multi-item send intent. The views
 * and the activity are published through static fields so that the separate listener classes and
 * fragments can reach them. Selection mode shows the select-all and download bars and hides the
 * tab strip, ad container and open-app button. Back and onResume undo that mode on whichever page
 * is current. Coming back after onStop routes the user to the calculator lock screen, and being
 * offline on resume shows a retry dialog.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.downloader.NonSwipeableViewPager;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;


import app.DownloaderUtils;
import app.download.callback.CallbackMarker;
import app.download.callback.TagMarker;
import app.download.ui.StatusFragment;
import app.download.ui.WhatsappStatusFragment;
import app.ui.listeners3.BackKeyListener;
import app.ui.listeners3.SaveSelectedListener;
import app.ui.listeners3.SelectAllClickListener;
import app.ui.listeners3.WhatsappBackClickListener;
import app.ui.listeners3.WhatsappDeleteSelectedListener;
import app.ui.listeners3.WhatsappDismissListener;
import app.ui.listeners3.WhatsappDownloadTabClickListener;
import app.ui.listeners3.WhatsappInternetDialogListener;
import app.ui.listeners3.WhatsappLaunchListener;
import app.ui.listeners3.WhatsappNativeAdListener;
import app.ui.listeners3.WhatsappPageChangeListener;
import app.ui.listeners3.WhatsappSaveClickListener;
import app.ui.listeners3.WhatsappSelectionModeClickListener;
import app.ui.listeners3.WhatsappSelectionToggleClickListener;
import app.ui.listeners3.WhatsappStatusTabClickListener;
import app.ui.listeners3.WhatsappTextArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Downloader_Whatsapp_Activity extends ActivityBaseThemed implements TagMarker, AdapterView.OnItemSelectedListener, CallbackMarker {

    /**
     * These views and the instance are static so listener and fragment classes can reach them
     * without holding a reference; onCreate assigns them, so they point at the most recently
     * created activity.
     */
    public static LinearLayout selectAllLayout;
    public static LinearLayout downloadLayout;
    public static LinearLayout tabLayout;
    public static ImageView selectAllButton;
    public static RelativeLayout adContainer;
    public static Downloader_Whatsapp_Activity instance;
    /**
     * True while no selection mode is active; Back, onResume and the offline dialog all set it
     * back to true.
     */
    public static boolean selectionDismissed = true;

    public TextView downloadImagesView;
    public TextView deleteImagesView;
    public static ImageView openWhatsAppButton;
    public static NonSwipeableViewPager viewPager;
    public StatusFragment statusFragment;
    public WhatsappStatusFragment downloadFragment;
    public TextView sponsorText;

    public TabPagerAdapter pagerAdapter;
    public ImageView statusFragButton;
    public ImageView downloadFragButton;

    /**
     * Set in onStop and read in onResume to decide whether the user must pass the lock screen
     * again.
     */
    public boolean wasStopped = false;
    public Spinner filterSpinner;
    public Context appContext;
    public NativeAd nativeAd;
    public SharedPreferences ratePrefs;
    private Dialog noInternetDialog;

    /**
     * The spinner index maps to the filter in onItemSelected: 0 is all media, 1 is .jpg and 2 is
     * .mp4.
     */
    public final String[] filterLabels = {"All Media", "Images", "Videos"};

    /**
     * Shares each listed path that still exists as a content URI through an ACTION_SEND_MULTIPLE
     * intent started from the given activity, with no chooser. A null or empty list returns
     * silently, and a list where no file exists shows a toast. Any exception shows the same toast,
     * for example getUriForFile rejecting a path that the provider does not cover.
     */
    public void shareFiles(AppCompatActivity activity, List<String> list) {
        try {
            if (list == null || list.size() == 0) return;

            ArrayList<Uri> uris = new ArrayList<>();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            String shareType = null;

            for (String item : list) {
                if (new File(item).exists()) {
                    String ext = MimeTypeMap.getFileExtensionFromUrl(item);
                    String mime = null;
                    if (ext != null)
                        mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    // The intent carries the shared MIME type of all existing files, or "*/*" when
                    // they differ or an extension is unknown.
                    if (shareType == null)
                        shareType = mime != null ? mime : "*/*";
                    else if (!shareType.equals(mime))
                        shareType = "*/*";

                    File shareFile = new File(item);
                    // The authority must match a FileProvider registered for this app under the
                    // package name plus ".provider", or getUriForFile throws and the catch shows
                    // the failure toast.
                    String authority = getPackageName() + ".provider";
                    uris.add(FileProvider.getUriForFile(Downloader_Whatsapp_Activity.this, authority, shareFile));
                }
            }

            // shareType cannot be null here, because it is set for the first existing file in the
            // same pass that adds the first URI.
            if (uris.size() > 0) {
                intent.setType(shareType);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                activity.startActivity(intent);
            } else {
                Toast.makeText(Downloader_Whatsapp_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(Downloader_Whatsapp_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * While the select-all bar is visible, Back leaves selection mode on the current page instead
     * of finishing. It restores the normal bars, re-enables swiping, turns off the adapter's
     * selection mode and clears its selection. If that page's adapter does not exist yet, Back
     * does nothing at all.
     */
    @Override
    public void onBackPressed() {
        if (selectAllLayout.getVisibility() == View.VISIBLE) {
            if (viewPager.getCurrentItem() == 0) {
                if (this.statusFragment.statusAdapter == null) return;
                selectAllLayout.setVisibility(View.GONE);
                openWhatsAppButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                viewPager.setSwipeable(true);
                tabLayout.setVisibility(View.VISIBLE);
                this.statusFragment.statusAdapter.selectionMode = false;
                this.statusFragment.statusAdapter.notifyDataSetChanged();
                this.statusFragment.statusAdapter.clearSelection();
            } else if (viewPager.getCurrentItem() == 1) {
                if (this.downloadFragment.adapter == null) return;
                selectAllLayout.setVisibility(View.GONE);
                openWhatsAppButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setSwipeable(true);
                this.downloadFragment.adapter.selectionMode = false;
                this.downloadFragment.adapter.notifyDataSetChanged();
                this.downloadFragment.adapter.clearSelection();
            } else {
                return;
            }
            selectionDismissed = true;
            return;
        }
        // With no selection active, Back simply closes the activity.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is picked from a stored preference before setContentView, so the layout
        // inflates with the chosen theme.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_wp_main);
        // Assigned before any listener is built, so listeners and fragments that use the static
        // instance see this activity.
        instance = this;
        this.appContext = this;

        // A stored preference decides whether the rr view is shown.
        if (MyManagerPrefrence.getOpacity())
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.rr).setVisibility(View.GONE);

        findViewById(R.id.card_viewsticker).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The fragments are created once and added to the pager in this order, so page 0 is
        // statusFragment and page 1 is downloadFragment. Back, onResume and the spinner all rely
        // on these indices.
        statusFragment = new StatusFragment();
        downloadFragment = new WhatsappStatusFragment();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        getSharedPreferences("rate", Context.MODE_PRIVATE);
        ratePrefs = getSharedPreferences("rateing", Context.MODE_PRIVATE);
        ratePrefs.edit();


        selectAllButton = findViewById(R.id.btn_selectall);
        openWhatsAppButton = findViewById(R.id.btn_openwp);
        selectAllLayout = findViewById(R.id.llselectall);
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.rr_tab);
        downloadImagesView = findViewById(R.id.download_images);
        downloadLayout = findViewById(R.id.ll_download);
        deleteImagesView = findViewById(R.id.delete_images);
        adContainer = findViewById(R.id.rrad);
        statusFragButton = findViewById(R.id.ll_status_frag);
        downloadFragButton = findViewById(R.id.ll_download_frag);
        sponsorText = findViewById(R.id.tv_spon);

        filterSpinner = findViewById(R.id.spinnerview);
        // The activity itself handles spinner selections and sends them to the fragment loaders in
        // onItemSelected.
        filterSpinner.setOnItemSelectedListener(this);

        // The sponsor text is shown only on API levels above Q.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            this.sponsorText.setVisibility(View.VISIBLE);
        else
            this.sponsorText.setVisibility(View.GONE);
        // The list is filled before setAdapter, so the pager sees both pages from the start.
        this.pagerAdapter.fragments.add(this.statusFragment);
        this.pagerAdapter.fragments.add(this.downloadFragment);
        viewPager.setAdapter(this.pagerAdapter);

        WhatsappTextArrayAdapter aa = new WhatsappTextArrayAdapter(this, this, android.R.layout.simple_spinner_item, this.filterLabels);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(aa);
        // A limit of 2 covers both pages, so the pager keeps both fragments alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);

        // For page 0, the select-all button is shown only when the chosen status folder lists at
        // least one file and the API level is Q or lower. An empty folder hides the button, while
        // a missing folder or a null listing leaves its visibility as it was.
        if (viewPager.getCurrentItem() == 0) {
            // WhatsApp status folder: legacy location first, then the scoped-storage one
            String path = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
            // If the legacy folder exists, the path is rebuilt from the external storage directory
            // and the scoped location is not used.
            if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
            }
            File statusesFile = new File(path);
            if (statusesFile.exists()) {
                File[] files = statusesFile.listFiles();
                if (statusesFile.exists()) {
                    if (files != null) {
                        if (files.length != 0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
                            selectAllButton.setVisibility(View.VISIBLE);
                        else
                            selectAllButton.setVisibility(View.GONE);
                    }
                } else {
                    selectAllButton.setVisibility(View.GONE);
                }
            }
        }

        // The behaviour of each control lives in its own listener class, constructed with this
        // activity.
        viewPager.addOnPageChangeListener(new WhatsappPageChangeListener(this));
        findViewById(R.id.back).setOnClickListener(new WhatsappBackClickListener(this));
        openWhatsAppButton.setOnClickListener(new WhatsappLaunchListener(this));
        findViewById(R.id.btn_sallclose).setOnClickListener(new WhatsappSelectionToggleClickListener(this));
        statusFragButton.setOnClickListener(new WhatsappStatusTabClickListener(this));
        this.downloadFragButton.setOnClickListener(new WhatsappDownloadTabClickListener(this));
        findViewById(R.id.all_select).setOnClickListener(new SelectAllClickListener(this));
        selectAllButton.setOnClickListener(new WhatsappSelectionModeClickListener(this));
        deleteImagesView.setOnClickListener(new WhatsappDeleteSelectedListener(this));
        downloadImagesView.setOnClickListener(new SaveSelectedListener(this));
        findViewById(R.id.share_images).setOnClickListener(new WhatsappSaveClickListener(this));
        RelativeLayout layout = adContainer;
        // A failure while building or loading the native ad is only logged, so the screen still
        // opens. The ad listener is given adContainer.
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, MyManagerPrefrence.getNativeId());
            builder.forNativeAd(new WhatsappNativeAdListener(this, layout));
            builder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyManagerPrefrence.appOpenManager.isFirstStart = true;
        // Coming back from the background sends the user to the calculator lock screen
        if (this.wasStopped) {
            // The lock screen is skipped when flagS or flagR is set. Either way the three flags
            // and wasStopped are cleared, so only the first resume after a stop is checked.
            if (!MyManagerPrefrence.flagS && !MyManagerPrefrence.flagR) {
                this.wasStopped = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                // Starts the lock screen with this raw flags value and closes the downloader.
                intent.addFlags(335544320);
                startActivity(intent);
                finish();
            }
            MyManagerPrefrence.flagS = false;
            MyManagerPrefrence.flagQ = false;
            MyManagerPrefrence.flagR = false;
            this.wasStopped = false;
        }

        // When offline, a no-connection dialog is built on resume unless one is already showing.
        // The isFinishing check keeps it from being shown on an activity that is closing.
        if (!isNetworkAvailable() && (noInternetDialog == null || !noInternetDialog.isShowing())) {
            try {
                Dialog dialog = new Dialog(Downloader_Whatsapp_Activity.this);
                // Stored before it is shown, so a later onResume sees it and does not stack a
                // second dialog while this one is still showing.
                noInternetDialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_no_inter);
                TextView tryagain = dialog.findViewById(R.id.tryagain);
                TextView titletxt = dialog.findViewById(R.id.tvb_top);
                titletxt.setTextColor(getResources().getColor(R.color.wpcolor));
                tryagain.setBackground(getResources().getDrawable(R.drawable.tb_wp_selectedbg));

                tryagain.setOnClickListener(new WhatsappInternetDialogListener(this, dialog));
                dialog.setOnDismissListener(WhatsappDismissListener.INSTANCE);
                try {
                    if (!isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                        selectionDismissed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The key listener is attached last, after show, so it is in place however the
                // show attempt went.
                dialog.setOnKeyListener(new BackKeyListener(this, dialog));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // After the lock and network checks, each resume leaves selection mode on the current
        // page, as Back does. If that page's adapter is null, onResume returns early and leaves
        // the views unchanged.
        try {
            // Holds the pager only so that swiping is re-enabled in one place after either branch.
            NonSwipeableViewPager nonSwipeableViewPager;
            if (viewPager.getCurrentItem() == 0) {
                if (this.statusFragment.statusAdapter == null) return;
                selectAllLayout.setVisibility(View.GONE);
                openWhatsAppButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                this.statusFragment.statusAdapter.selectionMode = false;
                this.statusFragment.statusAdapter.notifyDataSetChanged();
                this.statusFragment.statusAdapter.clearSelection();
                selectionDismissed = true;
                nonSwipeableViewPager = viewPager;
            } else if (viewPager.getCurrentItem() == 1) {
                if (this.downloadFragment.adapter == null) return;
                selectAllLayout.setVisibility(View.GONE);
                openWhatsAppButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                this.downloadFragment.adapter.selectionMode = false;
                this.downloadFragment.adapter.notifyDataSetChanged();
                this.downloadFragment.adapter.clearSelection();
                selectionDismissed = true;
                nonSwipeableViewPager = viewPager;
            } else {
                return;
            }
            nonSwipeableViewPager.setSwipeable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openApp(Context context, String appName, String errorMsg) {
        Intent launchIntent;
        String errorMessage = null;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(appName);
            if (launchIntent != null)
                context.startActivity(launchIntent);
            else
                errorMessage = errorMsg + " Not Installed";

        } else {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("android-app://".concat(appName)));
                context.startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "App not found";
            }
        }

        if (errorMessage != null)
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }


    /**
     * Needs appContext, which is set in onCreate. The result is true only when an active network
     * exists and reports itself connected; with no active network, getActiveNetworkInfo returns
     * null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (info != null && info.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    @Override
    public void onDestroy() {
        // Releases the native ad if one was stored in nativeAd, before the activity is torn down.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * This is a separate overload from the spinner callback. It writes a count into the selected
     * label, so 3 gives "3 items selected".
     */
    public void onItemSelected(int noOfSelection) {
        TextView textView = findViewById(R.id.selected);
        textView.setText((noOfSelection) + " items selected");
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

        // If either fragment field is null, both are replaced with new instances, so the load
        // calls below always have a target.
        if (statusFragment == null || downloadFragment == null) {
            statusFragment = new StatusFragment();
            downloadFragment = new WhatsappStatusFragment();
        }

        if (position == 0) {
            DownloaderUtils.currentUrl = "all";
            if (this.statusFragment != null)
                this.statusFragment.loadAllStatuses();
            if (this.downloadFragment != null)
                this.downloadFragment.loadStatuses();
        } else if (position == 1) {
            String urltype = ".jpg";
            DownloaderUtils.currentUrl = urltype;
            if (this.statusFragment != null)
                this.statusFragment.loadStatuses(urltype);
            if (this.downloadFragment != null)
                this.downloadFragment.loadFilteredStatuses(urltype);
        } else if (position == 2) {
            String urltype = ".mp4";
            DownloaderUtils.currentUrl = urltype;
            if (this.statusFragment != null)
                this.statusFragment.loadStatuses(urltype);
            if (this.downloadFragment != null)
                this.downloadFragment.loadFilteredStatuses(urltype);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the activity has left the foreground, which makes onResume require the lock
        // screen.
        this.wasStopped = true;
    }

    /**
     * Serves fragments from a plain list that onCreate fills; the page index is the list index,
     * and the page count is the list size.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList();

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }
    }
}
