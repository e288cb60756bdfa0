/*
 * Opens a stored file in a WebView by loading the path from the "name" extra as a file URI, with
 * JavaScript and file access enabled. It shares Activity_Calculator.mCheck with other screens:
 * onStop sets it, and the next onResume, if it is still set, sends the user to Activity_Calculator
 * and closes this screen.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;

import java.io.File;

public class Activity_WebView extends Activity {
    public WebView webView;

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Cleared before the first resume so that a flag left by the previous screen's stop does
        // not redirect straight away.
        Activity_Calculator.mCheck = false;

        String stringExtra = getIntent().getStringExtra("name");
        this.webView = findViewById(R.id.wv1);
        // Briefly shows the path as a toast.
        Toast.makeText(getApplicationContext(), stringExtra, Toast.LENGTH_LONG).show();
        this.webView.getSettings().setJavaScriptEnabled(true);
        // "name" is the document's path in the vault: show its content, not its name.
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.loadUrl(Uri.fromFile(new File(stringExtra)).toString());
    }

    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();

        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
    }

    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }
}
