/*
 * Mutable holder for one app entry. It holds a display name, a package name, an icon, an int
 * lockImg and two flags, check and setIsLock, each reached through a getter and setter.
 */
package com.daltenia.hide.photo.videolock.applock.model;

import android.graphics.drawable.Drawable;

public class AppListViewModel {

    /**
     * This flag is public, so it can be changed directly as well as through setCheck; both routes
     * change the same value.
     */
    public boolean check;
    private String appName;
    private Drawable icon;
    private int lockImg;

    private String pkgName;
    private boolean setIsLock;

    /**
     * Leaves the strings and icon null, lockImg 0 and both flags false until the setters are
     * called.
     */
    public AppListViewModel() {
    }

    /**
     * Sets the four display values only; check and setIsLock keep their default of false.
     */
    public AppListViewModel(String appTitle, String pkgName, Drawable icon, int lockImg) {
        this.appName = appTitle;
        this.pkgName = pkgName;
        this.icon = icon;
        this.lockImg = lockImg;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getLockImg() {
        return lockImg;
    }

    public String getPkgName() {
        return pkgName;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isSetIsLock() {
        return setIsLock;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLockImg(int lockImg) {
        this.lockImg = lockImg;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSetIsLock(boolean setIsLock) {
        this.setIsLock = setIsLock;
    }
}
