package com.daltenia.hide.photo.videolock.applock.fragment;

import app.storage.callbacks.FileActionCallback;

/**
 * The callback LockedAppsFragment hands to each LockedAppsAdapter; it carries no behaviour.
 */
public final class LockSizeObserver implements FileActionCallback {
    public static final LockSizeObserver INSTANCE = new LockSizeObserver();
}
