/*
 * Base activity that clears the window's background drawable and then picks a dark or light theme
 * from AppCompat's default night mode; screens get this behaviour by extending it.
 */
package com.daltenia.hide.photo.videolock.applock.theme;

import android.os.Bundle;

import com.daltenia.hide.photo.videolock.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class ActivityBaseThemed extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // In night mode (MODE_NIGHT_YES) darktheme is applied; otherwise AppTheme.
        setTheme(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ?
                R.style.darktheme : R.style.AppTheme);
    }

}
