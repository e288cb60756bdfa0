/*
 * Shows the Instagram web login page in a WebView, with the cache and all cookies cleared first,
 * and checks each finished page for the sessionid, csrftoken and ds_user_id cookies. Once all
 * three are present, it saves them and the full cookie string into AppPreferences, marks the login
 * as done, destroys the WebView and finishes with RESULT_OK. The chrome client ties the
 * swipe-refresh spinner to load progress. A shared mCheck flag on the calculator activity is set
 * in onStop and consumed in onResume, so returning from the background sends the user to the lock
 * screen.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;


import app.AppPreferences;
import app.ui.listeners3.RefreshListener;

public class Instagram_Login_Activity extends AppCompatActivity {

    public WebView webView;
    public Instagram_Login_Activity loginActivity;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Cleared on entry so that the first onResume of this activity does not bounce to the lock
        // screen.
        Activity_Calculator.mCheck = false;
        loginActivity = this;
        webView = findViewById(R.id.webView);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);

        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        this.setupWebView();
    }

    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Clearing the cache and every cookie before loading forces a fresh login, so a cookie
        // left from an earlier session cannot complete the flow on the first page load.
        webView.clearCache(true);
        webView.setWebViewClient(new LoginWebViewClient());
        CookieSyncManager.createInstance(this.loginActivity);
        CookieManager.getInstance().removeAllCookie();
        webView.loadUrl("https://www.instagram.com/accounts/login/");
        // Progress 100 stops the refresh indicator, and any lower value shows it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    swipeRefresh.setRefreshing(true);
                }
            }
        });
    }

    /**
     * Splits the cookie string on ';' and returns the text after the first '=' of the first entry
     * that contains param. It returns null when there are no cookies or no entry matches. Example:
     * "a=1; csrftoken=xyz" with "csrftoken" returns "xyz".
     */
    public String getCookieValue(String url, String param) {
        CookieManager instance = CookieManager.getInstance();
        String cook = instance.getCookie(url);
        if (!(cook == null || cook.isEmpty())) {
            for (String strCook : cook.split(";")) {
                if (strCook.contains(param)) {
                    return  strCook.split("=")[1];
                }
            }
        }
        return null;
    }
    public class LoginWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            return super.shouldOverrideUrlLoading(view, req);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest req) {
            return super.shouldInterceptRequest(view, req);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String cook = CookieManager.getInstance().getCookie(url);

            try {

                String sessionId = getCookieValue(url, "sessionid");
                String csrfToken = getCookieValue(url, "csrftoken");
                String userId = getCookieValue(url, "ds_user_id");

                if (sessionId != null && csrfToken != null && userId != null) {
                    // Each value is written with its own apply call: the full cookie string, the
                    // three extracted values, and IsInstaLogin set to true.
                    AppPreferences.getInstance(loginActivity).prefs.edit().putString("Cookies", cook).apply();
                    AppPreferences.getInstance(loginActivity).prefs.edit().putString("csrf", csrfToken).apply();
                    AppPreferences.getInstance(loginActivity).prefs.edit().putString("session_id", sessionId).apply();
                    AppPreferences.getInstance(loginActivity).prefs.edit().putString("user_id", userId).apply();
                    AppPreferences.getInstance(loginActivity).prefs.edit().putBoolean("IsInstaLogin", true).apply();
                    // destroy webview
                    view.destroy();
                    // The result intent carries only a fixed marker; the login data itself is in
                    // AppPreferences.
                    Intent result = new Intent();
                    result.putExtra("result", "result");
                    setResult(RESULT_OK, result);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
    /**
     * Back closes the page without setting a result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // When onStop has set mCheck, it is cleared and the lock screen is started with this raw
        // flags value, which also closes the login page.
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the trip to the background for onResume, then requests garbage collection; any
        // exception there is only logged.
        Activity_Calculator.mCheck = true;
        try {
            System.gc();
            Runtime.getRuntime().gc();
        }catch (Exception e){e.printStackTrace();}
    }
}
