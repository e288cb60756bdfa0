/*
 * Drives the feedback form end to end against a local FeedbackServer: each test fills the title
 * and description, clicks send, then runs the main looper until the form's fetching flag drops,
 * and checks what the server received and which toast and layout state the form shows. The server
 * is created on the first setUp and its URL is published through the feedback.base.url system
 * property. It is then shared as static state by every test until the class ends. The failed-post
 * test stops it and puts a new one on the same port in its place.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.daltenia.hide.photo.videolock.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import feedbackstub.FeedbackServer;

/** Feedback: the form posts its fields with the added headers to the (local stand-in) endpoint and shows the answer. */
// A sandbox of its own (its instrumentation differs), so that Retrofit's platform is first chosen here.
@Config(instrumentedPackages = "feedbackstub")
@RunWith(RobolectricTestRunner.class)
public class Activity_FeedbackTest {
    /**
     * Shared by all tests; null means the next setUp must create one. The failed-post test
     * replaces it, so stopServer stops whichever server is current at class end.
     */
    static FeedbackServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new FeedbackServer(0);
            // The form reads the server address from this property, so it is set before any test
            // builds an activity.
            System.setProperty("feedback.base.url", server.baseUrl());
            // Retrofit hands answers to the main thread on Android (as on a device), which it tells by the VM name.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            // With initialize true, Retrofit's static setup runs now, while the VM name reads
            // Dalvik. The name is put back right after, so nothing later sees the changed value.
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
            System.setProperty("java.vm.name", vm);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the field makes any later setUp in this VM start a fresh server instead of
        // reusing a stopped one.
        server = null;
    }

    /**
     * Polls every 10 ms and runs queued main-looper work each round, so callbacks delivered to the
     * main thread get handled. The test fails once 20 s pass; a reply after 300 ms, for example,
     * is seen after about 30 rounds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the feedback server");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void send(Activity_Feedback form, String title, String description) throws InterruptedException {
        ((EditText) form.findViewById(R.id.TextTitle)).setText(title);
        ((EditText) form.findViewById(R.id.TextDescription)).setText(description);
        assertTrue(form.findViewById(R.id.SendEmail).performClick());
        // Waits only when the click started a request. A refused field leaves mIsFatching false,
        // so the method returns right after the click. While a request is in flight, the progress
        // layout must be visible.
        if (form.mIsFatching) {
            assertEquals(View.VISIBLE, form.mLl_dialog.getVisibility());
            waitFor(() -> !form.mIsFatching);
        }
    }

    @Test
    public void formPostsItsFieldsAndShowsTheAnswer() throws Exception {
        Activity_Feedback form = Robolectric.buildActivity(Activity_Feedback.class).setup().get();
        // Counting earlier posts lets the test read its own post by index, whatever other tests
        // already sent to the shared server.
        int before = server.received.size();
        send(form, "Crash", "It closes on start");

        Map<String, String> post = server.received.get(before);
        assertEquals("Crash", post.get("title"));
        assertEquals("It closes on start", post.get("description"));
        // app_name, version and Authorization are fixed values. package_name, device_name and
        // android_version come from the running app and Robolectric's Build.
        assertEquals("Calculator", post.get("app_name"));
        assertEquals(form.getPackageName(), post.get("package_name"));
        assertEquals(Build.MODEL, post.get("device_name"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), post.get("android_version"));
        assertEquals("1.0", post.get("version"));
        assertEquals("com.daltenia.hide.photo.videolock", post.get("Authorization"));
        assertEquals("Thank you for your feedback: Crash", ShadowToast.getTextOfLatestToast());
        // On success the title field is cleared and the progress layout is hidden again.
        assertEquals("", ((EditText) form.findViewById(R.id.TextTitle)).getText().toString());
        assertEquals(View.GONE, form.mLl_dialog.getVisibility());
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        Activity_Feedback form = Robolectric.buildActivity(Activity_Feedback.class).setup().get();
        int before = server.received.size();
        // A title of a single space is refused just like an empty one.
        send(form, " ", "words");
        assertEquals("Please add subject", ShadowToast.getTextOfLatestToast());
        send(form, "Idea", "");
        assertEquals("Please add feedback", ShadowToast.getTextOfLatestToast());
        // Neither refused send reached the server, and no request was left running.
        assertEquals(before, server.received.size());
        assertFalse(form.mIsFatching);
    }

    @Test
    public void afterAFailedPostTheFormTakesTheNextOne() throws Exception {
        Activity_Feedback form = Robolectric.buildActivity(Activity_Feedback.class).setup().get();
        int port = server.port();
        // With the server down the post fails. The form must show the Play Store hint, hide its
        // progress layout and still accept the next send.
        server.stop();
        send(form, "Lost", "nobody listens");
        assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.mLl_dialog.getVisibility());

        // A new server on the saved port starts with its own received list, so this post is at
        // index 0. It also becomes the shared server that stopServer stops.
        server = new FeedbackServer(port);
        send(form, "Again", "now it is up");
        assertEquals("Again", server.received.get(0).get("title"));
        assertEquals("Thank you for your feedback: Again", ShadowToast.getTextOfLatestToast());
    }
}
