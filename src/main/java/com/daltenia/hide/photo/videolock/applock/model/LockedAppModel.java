package com.daltenia.hide.photo.videolock.applock.model;

/**
 * One row of the lockedApps table: id, app name and package.
 */
public class LockedAppModel {
    private final int id;
    private final String appName;
    private final String appPackageName;

    public LockedAppModel(int id, String appName, String appPackageName) {
        this.id = id;
        this.appName = appName;
        this.appPackageName = appPackageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }
}
