/*
 * Shows the locked apps in the same fragment_applist layout used by the app list. onCreateView
 * finds the views, registers a receiver for "lockApp" and builds a LockedAppsAdapter with
 * LockSizeObserver.INSTANCE. It also observes AppListAdapter.liveData through a
 * LockedAppsLiveDataObserver. Each "lockApp" broadcast replaces the adapter with a new one. The
 * host activity and the txtapp view are kept in static fields, and the activity is returned by
 * getactivity().
 */
package com.daltenia.hide.photo.videolock.applock.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;
import com.daltenia.hide.photo.videolock.applock.adapter.AppListAdapter;
import com.daltenia.hide.photo.videolock.applock.adapter.LockedAppsAdapter;

import app.ui.listeners.observer.LockedAppsLiveDataObserver;
import app.storage.callbacks.FileActionCallback;

public class LockedAppsFragment extends Fragment {

    public RecyclerView recyclerView;
    public FileActionCallback appLockSize;
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;
    /**
     * Static, filled by InitById, so it refers to the view of the most recently created instance.
     */
    public static TextView txtapp;
    public AppLockedTable db;
    public LockedAppsAdapter adapterForLockedApps;

    public LockedAppsFragment() {
    }

    /**
     * Must run before recyclerView is used later in onCreateView.
     */
    private void InitById(View rootView) {
        recyclerView = rootView.findViewById(R.id.rview);
        txtapp = rootView.findViewById(R.id.txtapp);
    }
    public static Activity getactivity() {
        return activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_applist, container, false);

        InitById(rootView);
        // From API 33 the exported flag is mandatory; RECEIVER_NOT_EXPORTED limits this receiver
        // to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter("lockApp"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter("lockApp"));
        }
        db = new AppLockedTable(getActivity());


        TextView textView = rootView.findViewById(R.id.recom);

        textView.setText("Locked apps");
        activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same LockSizeObserver.INSTANCE is passed to every LockedAppsAdapter built here.
        appLockSize = LockSizeObserver.INSTANCE;
        // Tied to the view's lifecycle, so LiveData removes this observer when the view is
        // destroyed.
        AppListAdapter.liveData.observe(getViewLifecycleOwner(),
                new LockedAppsLiveDataObserver(this)) ;
        adapterForLockedApps = new LockedAppsAdapter(getActivity(), appLockSize);
        recyclerView.setAdapter(adapterForLockedApps);
        return rootView;
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("lockApp")) {
                // A new adapter is built instead of updating the current one, with the same
                // activity and lock-size callback.
                adapterForLockedApps = new LockedAppsAdapter(getActivity(), appLockSize);
                recyclerView.setAdapter(adapterForLockedApps);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; here the exception is only printed.
            requireActivity().unregisterReceiver(broadcastReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
