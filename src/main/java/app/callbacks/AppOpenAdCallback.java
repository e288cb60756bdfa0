package app.callbacks;

import com.daltenia.hide.photo.videolock.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Full-screen content callbacks for an App Open ad. */
public class AppOpenAdCallback extends FullScreenContentCallback {

  public final AppOpenManager appOpenManager;

  /** Constructor for the callback class. */
  public AppOpenAdCallback(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }
  /** Called when the ad is dismissed from full screen content. */
  @Override
  public void onAdDismissedFullScreenContent() {
    // Dropping the used ad, clearing the flag and then reloading keeps a single-use App Open ad
    // from showing twice. Failures are only printed.
    try {
      appOpenManager.appOpenAd = null;
      AppOpenManager.isShowingAd = false;
      appOpenManager.loadAd();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Called when an ad fails to show full screen content. */
  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {}

  /** Called when an ad shows full screen content. */
  @Override
  public void onAdShowedFullScreenContent() {
    // isShowingAd is static and shared. It is cleared only on dismissal, and a failed show leaves
    // it unchanged.
    AppOpenManager.isShowingAd = true;
  }
}
