/*
 * Feeds a two-tab pager where position 0 is the full app list and position 1 is the locked apps
 * list. getCount fixes the count at two, so the pager asks getItem and getPageTitle only for
 * positions 0 and 1; any other position yields null.
 */
package com.daltenia.hide.photo.videolock.applock.adapter;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.applock.fragment.AppListFragment;
import com.daltenia.hide.photo.videolock.applock.fragment.LockedAppsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class Adapter_ListFragment extends FragmentPagerAdapter {
    public final ProgressDialog dialog;

    public Adapter_ListFragment(FragmentManager fm, ProgressDialog dialog) {
        super(fm);
        this.dialog = dialog;
    }

    public CharSequence getPageTitle(int position) {
        String str = "All Apps";
        if (position == 0) {
            return str;
        }
        if (position != 1) {
            return null;
        }
        return "Locked Apps";
    }

    public Fragment getItem(int position) {
        if (position == 0) {
            // When a progress dialog was supplied, it is handed to the app list fragment through
            // its factory method; otherwise the fragment is built with no dialog.
            ProgressDialog progressDialog = this.dialog;
            if (progressDialog != null) {
                return AppListFragment.getIntance(progressDialog);
            }
            return new AppListFragment();
        } else if (position != 1) {
            return null;
        } else {
            return new LockedAppsFragment();
        }
    }

    public int getCount() {
        return 2;
    }
}
