package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.DownloaderUtils;
import standin.web.StandInWebServer;

/** Shared set-up of the downloader tests: the device's external storage and the folders they make. */
final class DownloaderTestSupport {
    static final String ROOT = "/storage/emulated/0";
    static final File DOWNLOADS = new File(ROOT + "/Download/All Video Downloader");
    static final File WHATSAPP_SAVER = new File(DOWNLOADS, "Whatsapp_Saver");
    /** The folder that the status screen checks before it lists the granted tree. */
    static final File STATUSES = new File(ROOT + "/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses");

    private DownloaderTestSupport() {
    }

    /** Also clears the static state that the downloader screens share, which Robolectric keeps between tests. */
    static void useDeviceStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(ROOT));
        StandInWebServer.install();
        MyManagerPrefrence.skipLockMainWhatsapp = MyManagerPrefrence.skipLockMainInstagram = false;
        MyManagerPrefrence.skipLockMainFacebook = MyManagerPrefrence.skipLockMainPosts = false;
        MyManagerPrefrence.skipLockFacebook = MyManagerPrefrence.skipLockInstagram = MyManagerPrefrence.skipLockDownloadedPosts = false;
        MyManagerPrefrence.whatsappAccessGranted = MyManagerPrefrence.flagS = MyManagerPrefrence.flagR = MyManagerPrefrence.flagZ = false;
        DownloaderUtils.currentUrl = "";
        // The Instagram screen asks for a reel on every resume: keep that on this machine (nothing listens there).
        instagram.api.InstaApiClient.apiBase = "http://127.0.0.1:9/api/v1/";
    }

    static void cleanUp() {
        delete(DOWNLOADS);
        delete(new File(ROOT + "/Android/Media/com.whatsapp"));
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static File write(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /** Puts the statuses folder behind the documents provider and stores the folder grant, as the home's picker does. */
    static void grantStatuses(String... names) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        for (String name : names) {
            File file = write(STATUSES, name, name);
            Uri document = DocumentsContract.buildDocumentUriUsingTree(Uri.parse(StatusesDocumentsProvider.TREE),
                    "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/" + name);
            shadowOf(context.getContentResolver()).registerInputStreamSupplier(document, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = StatusesDocumentsProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        Robolectric.buildContentProvider(StatusesDocumentsProvider.class).create(info);
        context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit().putString("whatsapp", StatusesDocumentsProvider.TREE).apply();
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("check_permission", true).apply();
    }

    /**
     * The resolver's stream for a file URI closes through a file descriptor that Java 17 does not
     * let Robolectric reach, so the test hands it a plain file stream for the saved copy.
     */
    static void allowSaveTo(File target) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(target), () -> {
            try {
                return new FileOutputStream(target);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Lets background work and the main looper run for a moment. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
