package com.daltenia.hide.photo.videolock.downloader.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;

/**
 * Stands in for the device's external storage documents provider in tests (Robolectric's resolver
 * cannot reach a DocumentsProvider): it answers the document and children URIs of a granted tree,
 * with document ids "primary:" plus a path below the test's external storage, as on a device.
 * DownloaderTestSupport registers each document's content with the resolver.
 */
public class StatusesDocumentsProvider extends ContentProvider {
    static final String AUTHORITY = "com.android.externalstorage.documents";
    static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";

    /** The device's file system ignores case; the host's does not, so ids resolve to the status folder. */
    private static File file(String documentId) {
        String path = documentId.substring("primary:".length());
        String tree = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        return new File(DownloaderTestSupport.STATUSES, path.substring(tree.length()));
    }

    private static void addRow(MatrixCursor cursor, String documentId) {
        File file = file(documentId);
        boolean dir = file.isDirectory();
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, dir ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_FLAGS, dir ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE)
                .add(Document.COLUMN_SIZE, file.length());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID});
        String documentId = DocumentsContract.getDocumentId(uri);
        if ("children".equals(uri.getLastPathSegment())) {
            String[] names = file(documentId).list();
            if (names != null) {
                for (String name : names) {
                    addRow(cursor, documentId + "/" + name);
                }
            }
        } else if (file(documentId).exists()) {
            addRow(cursor, documentId);
        }
        return cursor;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
