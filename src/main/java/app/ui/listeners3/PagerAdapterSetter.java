/*
 * Runnable that attaches a FacebookTabAdapter to a ViewPager and sets the offscreen page limit
 * from the page count, so it can be posted to run once both objects exist.
 */
package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Facebook_Activity;

public final class PagerAdapterSetter implements Runnable {

  public final androidx.viewpager.widget.ViewPager pager;
  public final Downloader_Facebook_Activity.FacebookTabAdapter adapter;

  public  PagerAdapterSetter(ViewPager pager2, Downloader_Facebook_Activity.FacebookTabAdapter adapter) {
     this.pager = pager2;
     this.adapter = adapter;
  }

  @Override
  public final void run() {
  ViewPager pager = this.pager;
  Downloader_Facebook_Activity.FacebookTabAdapter adapter = this.adapter;

  pager.setAdapter(adapter);

  // Keep all other pages alive when there is more than one page.
  int i = adapter.getCount();
  int offscreen_limit = 1;
  // For example, 3 pages give a limit of 2, which keeps every page alive, while 0 or 1 pages keep
  // the value 1.
  if (i > 1) {
    offscreen_limit = adapter.getCount() - 1;
  }
  pager.setOffscreenPageLimit(offscreen_limit);
  }
}
