package com.daltenia.hide.photo.videolock.downloader.model;

/**
 * One WhatsApp status or saved status: its full path (a file path, or a document URI string on API
 * 30 and above), its display name, its type and whether it is ticked in selection mode.
 */
public class Status_Model {
    private final String full_path;
    private final String name;
    private final int type;
    public boolean isChecked;

    public Status_Model(String fullPath, String name, int type) {
        this.full_path = fullPath;
        this.name = name;
        this.type = type;
    }

    public String getFull_path() {
        return full_path;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
