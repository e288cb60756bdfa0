/*
 * Shows one wallpaper image loaded from the app's assets, named by the "position" intent extra,
 * with a button whose listener applies it. Locking uses the shared static
 * Activity_Calculator.mCheck: onCreate clears it, onStop sets it, and an onResume that finds it
 * set returns to Activity_Calculator and finishes this screen.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.SetWallpaperClickListener;
import app.listeners.ViewWallpaperBackClickListener;

import java.io.IOException;
import java.io.InputStream;

public class ViewWallpaperActivity extends ActivityBaseThemed {
    public ImageView img_show;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    private void BindIds() {

        // The rr overlay is shown or hidden to follow the stored opacity setting.
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }

        preferences = getSharedPreferences("wallpaper", MODE_PRIVATE);
        editor = preferences.edit();
        findViewById(R.id.back).setOnClickListener(new ViewWallpaperBackClickListener(this));
        img_show = findViewById(R.id.img_show);
        // If the asset cannot be opened the stack trace is printed and ims stays null, so the
        // close step below is skipped.
        InputStream ims = null;
        try {
            // The extra holds an asset file name; for example "a.jpg" opens
            // "wallpaperimages/a.jpg".
            ims = getAssets().open("wallpaperimages/" + getIntent().getStringExtra("position"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // load image as Drawable
        Drawable d = Drawable.createFromStream(ims, null);
        // set image to ImageView
        img_show.setImageDrawable(d);
        if (ims != null) {
            try {
                ims.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        findViewById(R.id.setwallpaper).setOnClickListener(new SetWallpaperClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_view_wallpaper);
        // Cleared at creation so that an earlier stop elsewhere does not lock this screen on its
        // first resume.
        Activity_Calculator.mCheck = false;
        BindIds();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the background locks the vault again
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }
}
