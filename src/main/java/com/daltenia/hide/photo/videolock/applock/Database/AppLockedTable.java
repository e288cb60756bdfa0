/*
 * Keeps the package names of locked apps in the SQLite table lockedApps and answers lock checks
 * against it. open() must run before the other calls, because createRow, deleteRow and isLocked
 * use the static mDatabase it sets, and readLockData uses the mDatabaseHelper it sets. mDatabase
 * is static, so every instance shares the handle from the latest open(), and close() on one
 * instance closes it for all. createRow toggles a package by either inserting it or handing off to
 * deleteRow, and each reports the outcome in a Toast.
 */
package com.daltenia.hide.photo.videolock.applock.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.applock.model.LockedAppModel;

import java.util.ArrayList;

public class AppLockedTable {
    public static SQLiteDatabase mDatabase;
    public final Context mcontext;
    public DatabaseHelper mDatabaseHelper;

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // Database file lockedAppDatabase at version 1; raising the version makes onUpgrade
            // run on existing installs.
            super(context, "lockedAppDatabase", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL(AppLockedTable.DB_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // An upgrade drops every locked entry and recreates the table empty.
            database.execSQL("DROP TABLE IF EXISTS lockedApps ;");
            onCreate(database);
        }
    }

    /**
     * readLockData reads columns by index, so it depends on this order: 0 id, 1 application_name,
     * 2 application_package.
     */
    public static final String DB_CREATE = "CREATE TABLE lockedApps ( id INTEGER PRIMARY KEY AUTOINCREMENT, application_name TEXT NOT NULL, application_package TEXT NOT NULL );";

    public AppLockedTable(Context context) {
        this.mcontext = context;
    }

    public void close() {
        this.mDatabaseHelper.close();
        mDatabase.close();
    }

    // Toggles the lock: inserts the app if it is not locked yet, otherwise removes it.
    public long createRow(String appName, String packageName) {
        ArrayList arrayList = new ArrayList();
        // Gathers the id of each row with this package; only the list size matters, and any size
        // above zero means the package is already locked.
        Cursor query = mDatabase.query("lockedApps", new String[]{"id"}, "application_package = ?", new String[]{String.valueOf(packageName)}, null, null, null);
        query.moveToFirst();
        while (!query.isAfterLast()) {
            arrayList.add(query.getString(0));
            query.moveToNext();
        }
        if (arrayList.size() <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("application_name", appName);
            contentValues.put("application_package", packageName);
            long insert = mDatabase.insert("lockedApps", null, contentValues);
            Toast.makeText(this.mcontext, "Locked : " + appName, Toast.LENGTH_SHORT).show();
            query.close();
            return insert;
        }
        query.close();
        deleteRow(packageName);
        // Example: a first call for a package inserts it and returns its row id, and a second call
        // deletes it and returns 0, so a positive result means the package was just locked.
        return 0;
    }

    public void deleteRow(String packageName) {
        // delete returns the count of removed rows, so unlocking a package that has no row shows
        // no Toast.
        if (mDatabase.delete("lockedApps", "application_package = ?", new String[]{String.valueOf(packageName)}) > 0) {
            Toast.makeText(this.mcontext, "Unlocked", Toast.LENGTH_SHORT).show();
        }
    }

    public long isLocked(String packageName) {
        try {
            Cursor query = mDatabase.query("lockedApps", new String[]{"id"}, "application_package = ?", new String[]{String.valueOf(packageName)}, null, null, null);
            query.moveToFirst();
            // Returns 1 if any row matches, and 0 if none does or if the query throws, for
            // instance while mDatabase is still null before open().
            if (query.getCount() > 0) {
                query.close();
                return 1;
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public AppLockedTable open() {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(this.mcontext);
            this.mDatabaseHelper = databaseHelper;
            // The readable handle is normally writable too, and insert and delete depend on that.
            mDatabase = databaseHelper.getReadableDatabase();
            return this;
        } catch (Exception ignored) {
            return this;
        }
    }

    public ArrayList<LockedAppModel> readLockData() {
        SQLiteDatabase readableDatabase = this.mDatabaseHelper.getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM lockedApps", null);
        ArrayList<LockedAppModel> arrayList = new ArrayList<>();
        if (rawQuery.moveToFirst()) {
            do {
                LockedAppModel lockedAppModel = new LockedAppModel(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getString(2));
                arrayList.add(lockedAppModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }
}
