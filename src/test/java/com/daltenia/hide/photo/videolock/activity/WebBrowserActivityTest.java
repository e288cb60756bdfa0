/*
 * Robolectric tests of the in-app browser WebBrowserActivity: turning address-bar text into a URL
 * or a search, back navigation, bookmarks and history kept in the activity's SQLite db, a download
 * saved into the hidden vault folder, page camera, certificate and sign-in prompts, and relocking
 * on return. open() sets the controller and activity fields that every other helper reads, so each
 * test calls it first. Helpers act through the activity's views and dialogs, then idle the main
 * Looper so posted work and dialog callbacks have run before anything is asserted. The download
 * test runs a real local HttpServer and waits for a file written off the test thread.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.daltenia.hide.photo.videolock.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.constants.FileUtils;
import app.listeners.WebDownloadListener;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    /**
     * Set by open(); web(), go(), menu(), count() and column() all read activity and need open()
     * to have run.
     */
    ActivityController<WebBrowserActivity> controller;
    WebBrowserActivity activity;

    WebBrowserActivity open() {
        controller = Robolectric.buildActivity(WebBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)).setup();
        activity = controller.get();
        // ShadowWebView loads nothing itself; this fires the client's page-start, progress and
        // page-finished callbacks so the activity sees the first page as finished.
        shadowOf(activity.webView).performSuccessfulPageLoadClientCallbacks();
        return activity;
    }

    @After
    public void tearDown() {
        // The static flag would otherwise carry from one test into the next.
        Activity_Calculator.mCheck = false;
    }

    ShadowWebView web() {
        return shadowOf(activity.webView);
    }

    /** Types into the address bar and taps Go; the page then finishes loading (Robolectric keeps no back list itself). */
    void go(String text) {
        activity.urlBar.setText(text);
        assertTrue(activity.findViewById(R.id.go_web).performClick());
        // Pushing the loaded URL gives ShadowWebView a back list, so canGoBack and getUrl in
        // opensAddressOrSearchAndGoesBack reflect the pages visited by go().
        web().pushEntryToHistory(web().getLastLoadedUrl());
        idle();
    }

    static void idle() {
        // Robolectric's paused main Looper keeps posted messages queued until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickPositive() {
        // Presses OK on the most recent dialog, then idles so work its listener posts has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the screen's menu and picks an entry. */
    void menu(String title) {
        assertTrue(activity.findViewById(R.id.menu_web).performClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Matches the title against activity.menuActions and clicks the same index, relying on the
        // menu dialog listing its entries in that order.
        for (int i = 0; i < activity.menuActions.length; i++) {
            if (activity.menuActions[i].title.equals(title)) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        // An unknown title fails the test with the title as the message.
        throw new AssertionError(title);
    }

    int count(String table) {
        // Returns the row count of the named table and closes the cursor before returning.
        Cursor cursor = activity.db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    String column(String table, String column) {
        // Sorting by _id DESC returns the value from the most recently inserted row, or null when
        // the table is empty.
        Cursor cursor = activity.db.query(table, new String[]{column}, null, null, null, null, "_id DESC");
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    @Test
    public void opensAddressOrSearchAndGoesBack() {
        open();
        go("example.org/a");
        assertEquals("https://example.org/a", web().getLastLoadedUrl());
        go("http://127.0.0.1/b");
        assertEquals("http://127.0.0.1/b", web().getLastLoadedUrl());
        // Text that is not an address is appended to searchUrl after Uri.encode, so the space is
        // sent as %20.
        go("hidden files");
        assertEquals(WebBrowserActivity.searchUrl + Uri.encode("hidden files"), web().getLastLoadedUrl());

        activity.onBackPressed();
        assertEquals("http://127.0.0.1/b", activity.webView.getUrl());
        // The second back reaches example.org/a; the third finds no earlier page and finishes the
        // activity, so goBack was called exactly twice.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(2, web().getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarksAddOpenRenameChangeDelete() {
        open();
        go("http://127.0.0.1/page");
        // The new bookmark row stores the page that was loaded last.
        menu("Add bookmark");
        assertEquals(1, count("bookmarks"));
        assertEquals("http://127.0.0.1/page", column("bookmarks", "url"));

        go("http://127.0.0.1/other");
        // From another page, tapping the first row of the Bookmarks list reloads the saved URL.
        menu("Bookmarks");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(0);
        assertEquals("http://127.0.0.1/page", web().getLastLoadedUrl());

        // The index picks a long-press action: 0 renames the title, 1 replaces the URL, and 2,
        // used through longPressBookmark alone, deletes the row.
        editBookmark(0, "Mine");
        assertEquals("Mine", column("bookmarks", "title"));
        editBookmark(1, "http://127.0.0.1/changed");
        assertEquals("http://127.0.0.1/changed", column("bookmarks", "url"));
        longPressBookmark(2);
        assertEquals(0, count("bookmarks"));
    }

    void longPressBookmark(int action) {
        menu("Bookmarks");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListView view = list.getListView();
        // Calls the long-click listener directly for row 0 with a null view; the list dialog must
        // close and a second dialog of actions open in its place.
        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0);
        assertFalse(list.isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
    }

    void editBookmark(int action, String value) {
        longPressBookmark(action);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText(value);
        clickPositive();
    }

    @Test
    public void historyListsPagesAndLongPressDeletes() {
        open();
        go("http://127.0.0.1/one");
        go("http://127.0.0.1/two");
        go("http://127.0.0.1/one");
        // Three visits to two URLs leave two rows, so visiting a URL again does not add another
        // row.
        assertEquals(2, count("history"));
        menu("History");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListView view = list.getListView();
        assertEquals(2, view.getAdapter().getCount());
        // Action 2 deletes the row at position 0; since only the "two" row is left afterwards,
        // position 0 held the "one" page.
        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, view.getAdapter().getItemId(0));
        assertFalse(list.isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(1, count("history"));
        assertEquals("http://127.0.0.1/two", column("history", "url"));
    }

    @Test
    public void downloadGoesIntoTheVault() throws Exception {
        // Points external storage at the path the vault folder below lives under.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // Port 0 lets the system choose a free port, read back later through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notes.txt", exchange -> {
            byte[] body = "secret notes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        File vault = new File("/storage/emulated/0/.Calculator");
        // Remembered so cleanup removes the vault folder only when this test created it.
        boolean existed = vault.exists();
        // The expected file sits in the vault's Files folder, named after the download path with
        // each '/' replaced by '~' and with a .lock suffix.
        File saved = new File("/storage/emulated/0/.Calculator/.locker1762/Files/~storage~emulated~0~Download~notes.txt.lock");
        try {
            open();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/notes.txt";
            // Calls the listener as a download link would; the content length of 12 matches the
            // byte length of "secret notes".
            new WebDownloadListener(activity).onDownloadStart(url, "", "attachment; filename=notes.txt", "text/plain", 12);
            // OK on the confirm dialog starts the download.
            clickPositive();
            // Polls up to 100 times at 50 ms, about 5 s, until the file exists and holds all 12
            // bytes, because it is written off the test thread.
            for (int i = 0; i < 100 && !saved.exists() || saved.length() < 12 && i < 100; i++) {
                Thread.sleep(50);
            }
            // The saved file holds the served body unchanged.
            assertEquals("secret notes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Runs whether or not the assertions passed, so the server port and the files are
            // released.
            server.stop(0);
            saved.delete();
            if (!existed) {
                FileUtils.removeFile(vault);
            }
        }
    }

    /**
     * Page permission request for video capture that records whether the activity granted it, and
     * with which resources, or denied it.
     */
    static class Request extends PermissionRequest {
        String[] granted;
        boolean denied;

        @Override
        public Uri getOrigin() {
            return Uri.parse("http://127.0.0.1/");
        }

        @Override
        public String[] getResources() {
            return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    /** A page's camera request first asks for the app's camera permission, then is granted or denied with it. */
    @Test
    public void pageCameraRequestFollowsAppPermission() {
        open();
        Request request = new Request();
        // The page asks through the WebChromeClient; OK on the prompt makes the activity request
        // the app's CAMERA permission, and the page stays unanswered until the result arrives.
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(request);
        clickPositive();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(request.granted);
        // Request code 101 with result -1, PackageManager.PERMISSION_DENIED, makes the activity
        // deny the page request.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(request.denied);

        // With CAMERA already held, OK on the prompt passes the video capture resource to grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Request again = new Request();
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(again);
        clickPositive();
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, again.granted[0]);
    }

    /**
     * Records whether the activity called proceed or cancel on the handler.
     */
    static class Ssl extends SslErrorHandler {
        String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    static class Auth extends HttpAuthHandler {
        String answer;

        @Override
        public void proceed(String user, String password) {
            answer = user + ":" + password;
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    static void clickNegative() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Certificate errors and sign-in requests are asked about; the answer goes back to the page. */
    @Test
    public void sslAndSignInPromptsAreAnswered() {
        open();
        WebViewClient client = web().getWebViewClient();
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://127.0.0.1/");
        Ssl trusted = new Ssl();
        client.onReceivedSslError(activity.webView, trusted, error);
        // OK proceeds past the certificate error; the negative button cancels it.
        clickPositive();
        assertEquals("proceed", trusted.answer);
        Ssl refused = new Ssl();
        client.onReceivedSslError(activity.webView, refused, error);
        clickNegative();
        assertEquals("cancel", refused.answer);

        Auth signIn = new Auth();
        client.onReceivedHttpAuthRequest(activity.webView, signIn, "127.0.0.1", "vault");
        // The sign-in dialog's view holds the user name field first and the password field second;
        // OK passes both to proceed.
        ViewGroup form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText("me");
        ((EditText) form.getChildAt(1)).setText("pw");
        clickPositive();
        assertEquals("me:pw", signIn.answer);
        Auth cancelled = new Auth();
        client.onReceivedHttpAuthRequest(activity.webView, cancelled, "127.0.0.1", "vault");
        clickNegative();
        assertEquals("cancel", cancelled.answer);
    }

    @Test
    public void relocksOnReturn() {
        open();
        // Leaving and coming back starts Activity_Calculator and finishes the browser.
        controller.pause().stop().restart().start().resume();
        Intent relock = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Calculator.class.getName(), relock.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
