package com.daltenia.hide.photo.videolock.applock.theme;

import android.os.Bundle;

import com.daltenia.hide.photo.videolock.R;

import g.b.c.s_2;
import g.b.c.u;

public class ActivityBaseThemed extends s_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // When u.e equals 2, darktheme is applied; any other value gives AppTheme.
        setTheme(u.e == 2 ?
                R.style.darktheme : R.style.AppTheme);
    }

}
