/*
 * Robolectric shadow of StorageManager whose getPrimaryStorageVolume returns a mounted, emulated,
 * primary volume rooted at DownloaderTestSupport.ROOT, so code that asks for the primary volume
 * gets one under the test's storage root.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

/** Gives the test device the primary shared-storage volume that a phone has (the host has none). */
@Implements(StorageManager.class)
public class PrimaryVolumeShadow extends ShadowStorageManager {
    @Implementation
    protected StorageVolume getPrimaryStorageVolume() {
        // Built for the current process's user and marked mounted, primary and emulated, as a
        // phone's internal shared storage is.
        return new StorageVolumeBuilder("emulated", new File(DownloaderTestSupport.ROOT), "Internal shared storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build();
    }
}
