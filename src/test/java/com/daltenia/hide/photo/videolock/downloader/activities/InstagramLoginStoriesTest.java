package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.AppPreferences;
import app.download.ui.DownloadFragment;
import instagram.api.InstaApiClient;
import standin.web.StandInWebServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramLoginStoriesTest {
    StandInWebServer web;

    @Before
    public void setUp() throws Exception {
        DownloaderTestSupport.useDeviceStorage();
        web = StandInWebServer.start().route("www.instagram.com", "i.instagram.com");
        // Plain http on a routed host, in place of the local address useDeviceStorage set;
        // teardown restores the https base.
        InstaApiClient.apiBase = "http://i.instagram.com/api/v1/";
    }

    @After
    public void tearDown() {
        InstaApiClient.apiBase = "https://i.instagram.com/api/v1/";
        StandInWebServer.stop();
        DownloaderTestSupport.cleanUp();
        // Clears the login flag and session stored during the test.
        AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).prefs.edit().clear().apply();
    }

    /**
     * RecyclerView places no children until it has been measured and laid out, and
     * findViewHolderForAdapterPosition returns null until then.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void loginStoresSessionThatStoriesSendAndLogoutClears() throws Exception {
        // A tray with one user, pk 42, whose id the next route is keyed on.
        web.put("/api/v1/feed/reels_tray/", "application/json", "{\"status\":\"ok\",\"tray\":[{\"id\":\"1\",\"media_count\":1,"
                + "\"user\":{\"pk\":\"42\",\"full_name\":\"Ann\",\"profile_pic_url\":\"" + web.url("/media/ann.jpg") + "\"}}]}");
        // User 42's reel holds one story, id 7, whose image candidate is s7.jpg.
        web.put("/api/v1/users/42/full_detail_info/", "application/json", "{\"reel_feed\":{\"items\":[{\"id\":\"7\",\"media_type\":1,"
                + "\"image_versions2\":{\"candidates\":[{\"url\":\"" + web.url("/media/s7.jpg") + "\"}]}}]}}");
        // Seven bytes, matched by the saved.length() == 7 wait below.
        web.put("/media/s7.jpg", "image/jpeg", "story-7");
        DownloadFragment downloader = InstagramPostTest.openDownloader();
        Activity screen = downloader.getActivity();

        // Log in: the sign-in page sets its session cookies (stand-in: preset), the screen keeps them.
        assertTrue(downloader.getView().findViewById(R.id.tvLogin).performClick());
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Built from the intent the downloader started for a result.
        Instagram_Login_Activity login = Robolectric.buildActivity(Instagram_Login_Activity.class, request.intent).setup().get();
        String page = "https://www.instagram.com/";
        CookieManager.getInstance().setCookie(page, "csrftoken=C1");
        CookieManager.getInstance().setCookie(page, "ds_user_id=U1");
        CookieManager.getInstance().setCookie(page, "sessionid=S1");
        // No page loads here, so the client's onPageFinished is called directly with the sign-in
        // URL.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, page);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppPreferences.getInstance(login).prefs.getBoolean("IsInstaLogin", false));
        // Hands the login result back to the downloader, as the framework does on a device.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        // The stories tray is requested with the stored session.
        DownloaderTestSupport.waitFor(() -> downloader.storyAdapter != null);
        assertTrue(downloader.loginSwitch.isChecked());
        // Only ds_user_id and sessionid are sent, in that order; csrftoken is not part of the
        // header.
        assertEquals("ds_user_id=U1; sessionid=S1", web.lastRequest("/api/v1/feed/reels_tray/").get("Cookie").get(0));
        // No user's reel was asked for yet, so none is requested.
        assertNull(web.lastRequest("/api/v1/users//full_detail_info/"));

        // A user's stories list, and a story downloads.
        assertTrue(laidOut(downloader.userList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.RLStoryLayout).performClick());
        // Tapping the user asks for user 42's reel, and the list gets an adapter once it arrives.
        DownloaderTestSupport.waitFor(() -> downloader.storiesList.getAdapter() != null);
        RecyclerView.ViewHolder story = laidOut(downloader.storiesList).findViewHolderForAdapterPosition(0);
        assertTrue(story.itemView.performClick());
        // Before it is saved, tapping the story opens its remote URL.
        assertEquals(web.url("/media/s7.jpg"), shadowOf(screen).getNextStartedActivity().getStringExtra("path"));
        assertTrue(story.itemView.findViewById(R.id.tv_download).performClick());
        // Named story_ plus the story id, with a .png extension, although the server sent
        // image/jpeg.
        File saved = new File(InstagramPostTest.INSTA_SAVER, "story_7.png");
        // Waits for the full length, not only existence, so the read below sees every byte.
        DownloaderTestSupport.waitFor(() -> saved.exists() && saved.length() == 7);
        assertEquals("story-7", new String(Files.readAllBytes(saved.toPath())));
        // Once saved, the same tap opens ViewImage_Activity on the local file.
        assertTrue(story.itemView.performClick());
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewImage_Activity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("path").endsWith("story_7.png"));
        assertTrue(story.itemView.findViewById(R.id.share).performClick());
        // Share wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        // Log out.
        assertTrue(downloader.getView().findViewById(R.id.RLLoginInstagram).performClick());
        // Logout asks for confirmation first; the positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        DownloaderTestSupport.idle();
        assertFalse(AppPreferences.getInstance(screen).prefs.getBoolean("IsInstaLogin", false));
        // The default "x" would come back if the key were removed, so this proves it is kept as an
        // empty string.
        assertEquals("", AppPreferences.getInstance(screen).prefs.getString("session_id", "x"));
        assertFalse(downloader.loginSwitch.isChecked());
    }
}
