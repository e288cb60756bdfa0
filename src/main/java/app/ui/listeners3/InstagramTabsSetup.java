/*
 * Builds the two-page pager for Downloader_Instagram_Activity. It creates an InstagramTabAdapter
 * on the support fragment manager, stores it in activity.adapter, fills it with a DownloadFragment
 * and an InstaDownloadFragment plus their titles, and attaches it to the pager. It then sets the
 * tab buttons to the first-tab look and registers an InstagramPageChangeListener. The activity's
 * viewPager, instaButton and downloadButton must already be set when run is called.
 */
package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Instagram_Activity;
import app.download.ui.InstaDownloadFragment;
import app.download.ui.DownloadFragment;

public final class InstagramTabsSetup implements Runnable {
  public final Downloader_Instagram_Activity activity;
  public InstagramTabsSetup(Downloader_Instagram_Activity activity) {
     this.activity = activity;
  }
  @Override
  public final void run() {
    Downloader_Instagram_Activity activity = this.activity;
    ViewPager pager = activity.viewPager;
    Downloader_Instagram_Activity.InstagramTabAdapter tabAdapter = new Downloader_Instagram_Activity.InstagramTabAdapter(activity.getSupportFragmentManager());

    // The adapter is stored before it is filled, so both add steps and setAdapter work on the same
    // object read back from activity.adapter.
    activity.adapter = tabAdapter;

    // Add the "Instagram" tab to the tab adapter
    DownloadFragment  fragment = new DownloadFragment();
    String str = activity.getResources().getString(R.string.instagram);
    // fragments and titles are parallel lists, so every add must be paired to keep entry i of one
    // matching entry i of the other.
    tabAdapter.fragments.add(fragment);
    tabAdapter.titles.add(str);

    // Add the "Download" tab to the tab adapter
    tabAdapter = activity.adapter;
    InstaDownloadFragment downloadsFragment = new InstaDownloadFragment();
    String downloadsTitle = activity.getResources().getString(R.string.download);
    tabAdapter.fragments.add(downloadsFragment);
    tabAdapter.titles.add(downloadsTitle);

    pager.setAdapter(activity.adapter);
    
    // With 2 pages this gives a limit of 1, which keeps the other page alive; 0 or 1 pages also
    // use 1.
    pager.setOffscreenPageLimit(activity.adapter.getCount() > 1 ? activity.adapter.getCount() - 1 : 1);

    // These images match page 0, which the pager shows first.
    activity.instaButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_png_insta_press_01));
    activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_ic_downloads_unpress_01_01));

    pager.addOnPageChangeListener(new InstagramPageChangeListener(activity));
  }
}
