package com.daltenia.hide.photo.videolock.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test fixture: the device's storage at /storage/emulated/0 and its media gallery (the "media"
 * provider), holding the rows that a test puts in it. Not part of the app.
 */
public class GalleryForTests extends ContentProvider {
    public static final String EXT = "/storage/emulated/0";
    static final Map<String, List<Map<String, Object>>> rows = new HashMap<>();
    static final List<File> made = new ArrayList<>();

    /** Points external storage at /storage/emulated/0 and installs an empty gallery. */
    public static void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(EXT));
        rows.clear();
        made.clear();
        Robolectric.setupContentProvider(GalleryForTests.class, "media");
    }

    /** Writes a file (and its missing folders) that tearDown removes again. */
    public static File file(String path, byte[] content) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        made.add(file);
        return file;
    }

    /** Adds a file at path to the gallery under the given media uri. */
    public static void add(Uri uri, String path, long dateTaken) throws IOException {
        if (!new File(path).exists()) {
            file(path, new byte[]{1, 2, 3});
        }
        Map<String, Object> row = new HashMap<>();
        row.put("_id", (long) (rows.size() + 1));
        row.put("_data", path);
        row.put("bucket_display_name", new File(path).getParentFile().getName());
        row.put("datetaken", dateTaken);
        row.put("mime_type", "");
        rows.computeIfAbsent(uri.toString(), k -> new ArrayList<>()).add(row);
    }

    public static boolean has(Uri uri, String path) {
        for (Map<String, Object> row : rows.getOrDefault(uri.toString(), new ArrayList<>())) {
            if (path.equals(row.get("_data"))) {
                return true;
            }
        }
        return false;
    }

    /** Marks a file that the app made, so that tearDown deletes it. */
    public static File track(String path) {
        File file = new File(path);
        made.add(file);
        return file;
    }

    /** Deletes the tracked files, then every folder under /storage that is left empty. */
    public static void tearDown() {
        for (File file : made) {
            file.delete();
        }
        prune(new File("/storage"));
    }

    static void prune(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    prune(child);
                }
            }
            dir.delete(); // only an empty folder goes
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Map<String, Object>> list = new ArrayList<>(rows.getOrDefault(uri.toString(), new ArrayList<>()));
        if (sortOrder != null && sortOrder.toLowerCase().contains("desc")) {
            list.sort((a, b) -> Long.compare((Long) b.get("datetaken"), (Long) a.get("datetaken")));
        }
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "bucket_display_name", "datetaken", "mime_type"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : list) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Map<String, Object>> list = rows.getOrDefault(uri.toString(), new ArrayList<>());
        int before = list.size();
        list.removeIf(row -> args != null && args[0].equals(row.get("_data")));
        return before - list.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
