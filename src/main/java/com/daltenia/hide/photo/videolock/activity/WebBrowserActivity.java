/*
 * A private in-app browser: address-bar text becomes a URL that is loaded into a WebView, and each
 * finished page updates the bar and is written to a history table. Bookmarks sit in a second table
 * of the same SQLite database, and both tables feed the bar's suggestions and the list dialogs. A
 * menu of MenuAction entries runs reload, forward and the bookmark and history actions, and
 * downloadFile copies a file into the vault folders on a worker thread. A page's camera or
 * microphone request waits in pendingRequest until the app's own runtime permission result
 * arrives. The static Activity_Calculator.mCheck flag, set in onStop and read in onResume, decides
 * whether a resume sends the user back to the calculator screen.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.BookmarkLongClickListener;
import app.listeners.CursorCloseListener;
import app.listeners.MenuActionListener;
import app.listeners.PermissionRequestListener;
import app.listeners.SearchUrlCancelListener;
import app.listeners.SearchUrlDismissListener;
import app.listeners.SslErrorCancelListener;
import app.listeners.SslErrorProceedListener;
import app.listeners.WebAuthCancelListener;
import app.listeners.WebBrowserBackListener;
import app.listeners.WebBrowserDismissListener;
import app.listeners.WebBrowserLongClickListener;
import app.listeners.WebBrowserMenuListener;
import app.listeners.WebDownloadListener;
import app.listeners.WebSearchCloseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The vault's private browser (opened from the vault home, request 786). Bookmarks and history are kept in the
 * app's own SQLite database, downloads go into the vault.
 */
public class WebBrowserActivity extends ActivityBaseThemed {
    /** Read by the dialog listeners; stays 0. */
    public static final int ZERO = 0;
    /** Words that are not an address are searched here. */
    public static String searchUrl = "https://www.example.com/search?q=";

    public WebView webView;
    public AutoCompleteTextView urlBar;
    /**
     * Opened in onCreate and closed in onDestroy; every bookmark and history read and write goes
     * through it.
     */
    public SQLiteDatabase db;
    /**
     * showMenu lists the titles in array order, so the index of a tapped menu row matches an entry
     * here.
     */
    public MenuAction[] menuActions;
    /** A page's permission request waiting for the app's own runtime permission. */
    public PermissionRequest pendingRequest;

    /** One entry of a menu: its title and what it does. */
    public static class MenuAction {
        public final String title;
        public final Runnable action;

        public MenuAction(String title, Runnable action) {
            this.title = title;
            this.action = action;
        }
    }

    /** The address bar's suggestions: visited and bookmarked addresses. */
    public static class SearchAutocompleteAdapter extends ArrayAdapter<String> {
        /** Padding of a suggestion row, in pixels. */
        public static int edgeSize;

        public SearchAutocompleteAdapter(Context context, List<String> urls) {
            super(context, android.R.layout.simple_dropdown_item_1line, urls);
            // The field is static, so every instance shares the value set by the last
            // construction. For example, a density of 2.75 gives (int) 22.0 = 22 px.
            edgeSize = (int) (8 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            // Keeps the default one-line row and only widens its padding.
            View view = super.getView(position, convertView, parent);
            view.setPadding(edgeSize, edgeSize, edgeSize, edgeSize);
            return view;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the chosen style applies to the layout inflated next.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_web_browser);
        // Cleared here so that the onResume which follows creation does not bounce straight to the
        // calculator.
        Activity_Calculator.mCheck = false;
        findViewById(R.id.rr).setVisibility(MyManagerPrefrence.getOpacity() ? View.VISIBLE : View.GONE);

        // The database file is private to the app and is created on first open.
        db = openOrCreateDatabase("browser.db", MODE_PRIVATE, null);
        // IF NOT EXISTS keeps earlier rows when the activity is created again. Both tables have
        // the same columns, which the UNION in savedUrls and the shared listDialog depend on.
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");

        webView = findViewById(R.id.webview);
        urlBar = findViewById(R.id.search_url);
        findViewById(R.id.back_web).setOnClickListener(new WebBrowserBackListener(this));
        findViewById(R.id.go_web).setOnClickListener(v -> openAddress(urlBar.getText().toString()));
        findViewById(R.id.menu_web).setOnClickListener(v -> showMenu());
        // Any editor action opens the text, but the event is reported as handled only for
        // IME_ACTION_GO.
        urlBar.setOnEditorActionListener((v, actionId, event) -> {
            openAddress(urlBar.getText().toString());
            return actionId == EditorInfo.IME_ACTION_GO;
        });
        // The suggestions are read once here, so addresses visited or bookmarked later are not
        // offered while this activity lives.
        urlBar.setAdapter(new SearchAutocompleteAdapter(this, savedUrls()));

        menuActions = new MenuAction[]{
                new MenuAction("Reload", () -> webView.reload()),
                new MenuAction("Forward", () -> webView.goForward()),
                new MenuAction("Add bookmark", this::addBookmark),
                new MenuAction("Bookmarks", this::showBookmarks),
                new MenuAction("History", this::showHistory)};

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Shows the final address after any redirects. The drop-down is closed because
                // setting the text can start filtering.
                urlBar.setText(url);
                urlBar.dismissDropDown();
                addHistory(view.getTitle(), url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load waits on the handler until a button is chosen; the dialog is not
                // cancelable, so back cannot dismiss it.
                new AlertDialog.Builder(WebBrowserActivity.this).setTitle("Certificate error")
                        .setMessage("The certificate of " + error.getUrl() + " is not trusted. Continue anyway?")
                        .setPositiveButton("Continue", new SslErrorProceedListener(handler))
                        .setNegativeButton("Cancel", new SslErrorCancelListener(handler))
                        .setCancelable(false).show();
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Builds a two-field sign-in form in code, with the password field masked.
                LinearLayout layout = new LinearLayout(WebBrowserActivity.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                EditText user = new EditText(WebBrowserActivity.this);
                user.setHint("User name");
                EditText password = new EditText(WebBrowserActivity.this);
                password.setHint("Password");
                password.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                layout.addView(user);
                layout.addView(password);
                // The typed user name and password are passed to the handler only when Sign in is
                // tapped.
                new AlertDialog.Builder(WebBrowserActivity.this).setTitle("Sign in to " + host).setView(layout)
                        .setPositiveButton("Sign in", (dialog, which) -> handler.proceed(user.getText().toString(), password.getText().toString()))
                        .setNegativeButton("Cancel", new WebAuthCancelListener(handler))
                        .setCancelable(false).show();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                askPermission(request);
            }
        });
    }

    /** Opens an address as typed, or searches for the words. */
    public void openAddress(String text) {
        text = text.trim();
        if (text.isEmpty()) {
            return;
        }
        String url;
        if (text.contains("://") || text.startsWith("about:")) {
            url = text;
        } else if (text.contains(".") && !text.contains(" ")) {
            url = "https://" + text;
        } else {
            url = searchUrl + Uri.encode(text);
        }
        webView.loadUrl(url);
    }

    public void showMenu() {
        String[] titles = new String[menuActions.length];
        for (int i = 0; i < menuActions.length; i++) {
            titles[i] = menuActions[i].title;
        }
        // The tapped row's index goes to WebBrowserMenuListener along with this activity.
        new AlertDialog.Builder(this).setItems(titles, new WebBrowserMenuListener(this))
                .setNegativeButton("Cancel", WebBrowserDismissListener.instance).show();
    }

    /** Addresses for the address bar's suggestions. */
    public List<String> savedUrls() {
        List<String> urls = new ArrayList<>();
        // UNION already drops duplicate addresses across the two tables. No ORDER BY is given, so
        // the suggestion order is left to SQLite.
        Cursor cursor = db.rawQuery("SELECT DISTINCT url FROM (SELECT url FROM bookmarks UNION SELECT url FROM history)", null);
        // The cursor starts before the first row, so empty tables give an empty list.
        while (cursor.moveToNext()) {
            urls.add(cursor.getString(0));
        }
        cursor.close();
        return urls;
    }

    public void addHistory(String title, String url) {
        // Pages with no address and about: pages such as about:blank are not recorded.
        if (url == null || url.startsWith("about:")) {
            return;
        }
        // Deleting before inserting keeps one row per address and gives a revisit a new, higher
        // _id. For example, visiting A, B, then A leaves B as 2 and A as 3, so the "_id DESC"
        // history shows A first, then B.
        db.delete("history", "url = ?", new String[]{url});
        ContentValues values = new ContentValues();
        // An empty or missing title falls back to the address.
        values.put("title", title == null || title.isEmpty() ? url : title);
        values.put("url", url);
        db.insert("history", null, values);
    }

    public void addBookmark() {
        // getUrl is null until a page has been loaded.
        String url = webView.getUrl();
        if (url == null) {
            Toast.makeText(this, "No page to bookmark", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = webView.getTitle();
        ContentValues values = new ContentValues();
        values.put("title", title == null || title.isEmpty() ? url : title);
        values.put("url", url);
        // Bookmarks are not deduplicated, so adding the same page twice stores two rows.
        db.insert("bookmarks", null, values);
        Toast.makeText(this, "Bookmark added", Toast.LENGTH_SHORT).show();
    }

    /** A list of the rows of a table; a tap opens the row's address. */
    private AlertDialog listDialog(String title, Cursor cursor, DialogInterface.OnClickListener close) {
        // The queries select all columns, including the _id column that SimpleCursorAdapter needs.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"title", "url"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setAdapter(adapter, (d, which) -> {
            // Moves the shared cursor to the tapped row before its address is read.
            cursor.moveToPosition(which);
            webView.loadUrl(cursor.getString(cursor.getColumnIndex("url")));
        }).setNegativeButton("Close", close).create();
        // The cursor is closed whenever the dialog goes away, whether by a tap, Close or back.
        dialog.setOnDismissListener(new CursorCloseListener(cursor));
        return dialog;
    }

    public void showBookmarks() {
        // Oldest bookmarks first.
        Cursor cursor = db.query("bookmarks", null, null, null, null, null, "_id");
        AlertDialog dialog = listDialog("Bookmarks", cursor, SearchUrlDismissListener.instance);
        // The long-press listener gets the same cursor the list is showing.
        dialog.getListView().setOnItemLongClickListener(new BookmarkLongClickListener(this, cursor, dialog));
        dialog.show();
    }

    public void showHistory() {
        // Newest visits first, following the delete-and-insert ordering of addHistory.
        Cursor cursor = db.query("history", null, null, null, null, null, "_id DESC");
        AlertDialog dialog = listDialog("History", cursor, WebSearchCloseListener.instance);
        dialog.getListView().setOnItemLongClickListener(new WebBrowserLongClickListener(this, dialog));
        dialog.show();
    }

    /** A long press on a history entry: open it, bookmark it or remove it. */
    public void onHistoryLongClick(AlertDialog dialog, AdapterView parent, View view, int position, long id) {
        // The adapter returns the cursor moved to the pressed row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String url = cursor.getString(cursor.getColumnIndex("url"));
        // Dismissing the dialog closes the cursor, so the title and address are copied into locals
        // first. The actions below use only those copies and the row id.
        dialog.dismiss();
        MenuAction[] actions = {
                new MenuAction("Open", () -> webView.loadUrl(url)),
                new MenuAction("Add bookmark", () -> {
                    ContentValues values = new ContentValues();
                    values.put("title", title);
                    values.put("url", url);
                    db.insert("bookmarks", null, values);
                }),
                new MenuAction("Delete", () -> db.delete("history", "_id = ?", new String[]{String.valueOf(id)}))};
        String[] titles = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            titles[i] = actions[i].title;
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(titles, new MenuActionListener(actions)).show();
    }

    /** Rename (0), Change URL (1) or Delete (2) a bookmark. */
    public void handleBookmarkAction(String title, int id, String url, DialogInterface dialog, int which) {
        // One argument array serves both the delete and the later update.
        String[] args = {String.valueOf(id)};
        if (which == 2) {
            db.delete("bookmarks", "_id = ?", args);
            Toast.makeText(this, "Bookmark deleted", Toast.LENGTH_SHORT).show();
            return;
        }
        // which 0 edits the title; any other value that reaches here edits the address.
        String column = which == 0 ? "title" : "url";
        EditText input = new EditText(this);
        input.setText(which == 0 ? title : url);
        new AlertDialog.Builder(this).setTitle(which == 0 ? "Rename" : "Change URL").setView(input)
                .setPositiveButton("Save", (d, w) -> {
                    ContentValues values = new ContentValues();
                    values.put(column, input.getText().toString());
                    // The write happens only on Save, and an empty value is stored as typed.
                    db.update("bookmarks", values, "_id = ?", args);
                })
                .setNegativeButton("Cancel", SearchUrlCancelListener.INSTANCE).show();
    }

    /** Saves a download into the vault under the hidden name of Download/name, so unhiding puts it there. */
    public void downloadFile(String url, String name, DialogInterface dialog, int which) {
        // The type is guessed from the name's extension. For example, "photo.jpg" gives
        // image/jpeg, which goes to Pictures, and an unknown extension gives null, which goes to
        // Files.
        String type = URLConnection.guessContentTypeFromName(name);
        String folder = type == null ? "Files" : type.startsWith("image") ? "Pictures"
                : type.startsWith("video") ? "Videos" : type.startsWith("audio") ? "Audios" : "Files";
        // For "photo.jpg", every "/" in "/storage/emulated/0/Download/photo.jpg" turns into "~",
        // so the file is "Pictures/~storage~emulated~0~Download~photo.jpg.lock".
        File file = new File("/storage/emulated/0/.Calculator/.locker1762/" + folder + "/"
                + ("/storage/emulated/0/Download/" + name).replace("/", "~") + ".lock");
        Toast.makeText(this, "Downloading " + name, Toast.LENGTH_SHORT).show();
        // The network read and file write run off the main thread.
        new Thread(() -> {
            boolean saved = false;
            // Creates the vault folder if it is missing.
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure removes the partly written file.
                file.delete();
            }
            // The lambda needs a local that does not change, so the result is copied here.
            boolean done = saved;
            // Toasts must be shown on the UI thread.
            runOnUiThread(() -> Toast.makeText(this, done ? name + " saved in the vault" : "Download failed", Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** A page asks for camera or microphone: the user decides, and the app's camera and microphone permissions are asked first. */
    public void askPermission(PermissionRequest request) {
        // Only one request is held, so a second request before the result arrives replaces the
        // first.
        pendingRequest = request;
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Permission")
                .setMessage(request.getOrigin() + " wants to use " + TextUtils.join(", ", request.getResources()))
                .setNegativeButton("Deny", (dialog, which) -> request.deny());
        // Collects the app permissions the requested page resources still need.
        List<String> missing = new ArrayList<>();
        if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.RECORD_AUDIO);
        }
        // One missing permission goes through PermissionRequestListener and two are requested
        // together, both with code 101. With none missing, Allow grants the page at once.
        if (missing.size() == 1) {
            builder.setPositiveButton("Allow", new PermissionRequestListener(this, missing.get(0), 101));
        } else if (!missing.isEmpty()) {
            builder.setPositiveButton("Allow", (dialog, which) -> ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 101));
        } else {
            builder.setPositiveButton("Allow", (dialog, which) -> request.grant(request.getResources()));
        }
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used in askPermission is handled, and only while a request is waiting.
        if (requestCode == 101 && pendingRequest != null) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                pendingRequest.grant(pendingRequest.getResources());
            } else {
                pendingRequest.deny();
            }
            // Cleared so that a later result cannot answer the same request twice.
            pendingRequest = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the background locks the vault again
        if (Activity_Calculator.mCheck) {
            // onStop sets the flag and onCreate clears it, so only a resume after this screen was
            // stopped returns to the calculator.
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            // CLEAR_TOP brings back an existing calculator instead of stacking a new one, and
            // finish removes this browser.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the screen left the foreground; the next onResume reads the flag.
        Activity_Calculator.mCheck = true;
    }

    @Override
    public void onDestroy() {
        // Closes the database when the activity is destroyed; none of the table methods may run
        // after this.
        db.close();
        super.onDestroy();
    }
}
