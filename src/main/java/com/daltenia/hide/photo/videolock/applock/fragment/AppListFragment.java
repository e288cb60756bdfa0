/*
 * Lists every launchable app with its lock state. A LongOperation runs once when the view is
 * created and again on each "action_refresh_app_list" broadcast. In the background it rebuilds
 * myModel from launcher activities, skips this app's own package and back-to-back repeats of a
 * package, and sorts the entries by label. On the main thread it dismisses the progress dialog
 * handed to getIntance, marks each entry by whether its package appears in the lock table, and
 * installs a fresh AppListAdapter. The refresh receiver is registered in onCreateView and
 * unregistered in onDestroyView.
 */
package com.daltenia.hide.photo.videolock.applock.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;
import com.daltenia.hide.photo.videolock.applock.adapter.AppListAdapter;
import com.daltenia.hide.photo.videolock.applock.adapter.LockedAppsAdapter;
import com.daltenia.hide.photo.videolock.applock.model.AppListViewModel;
import com.daltenia.hide.photo.videolock.applock.model.LockedAppModel;

import app.ui.listeners.observer.AppListLiveDataObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListFragment extends Fragment {

    /**
     * Static, so the dialog set by getIntance is shared by every instance of this fragment.
     */
    public static ProgressDialog dialog;
    public AppLockedTable mDb;
    public static Boolean[] array;
    public RelativeLayout mRr;
    public RecyclerView mRecyclerView;
    public AppListAdapter mListAdapterForApps;
    public Context context;
    /**
     * Used by the background load for the per-app isLocked check. It is separate from mDb and from
     * the table opened in onPostExecute.
     */
    public final AppLockedTable db = new AppLockedTable(getActivity()) ;
    /**
     * Filled by doInBackground and read by onPostExecute; the adapter receives a copy of it.
     */
    public final ArrayList<AppListViewModel> myModel = new ArrayList<>() ;
    /**
     * Stores the dialog before the fragment exists, so it is already set when the first load
     * finishes.
     */
    public static AppListFragment getIntance(ProgressDialog progressDialog) {
        dialog = progressDialog;

        return new AppListFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
          // Kept so the background task can reach the PackageManager without calling getActivity.
          this.context = context ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_applist, container, false);
        mDb = new AppLockedTable(getActivity()) ;
        // From API 33, runtime receivers must declare whether they are exported;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter("action_refresh_app_list"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter("action_refresh_app_list"));
        }
        return rootView;
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each refresh broadcast starts a separate full reload.
            if (intent.getAction().equalsIgnoreCase("action_refresh_app_list"))
                new LongOperation().execute();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; here the exception is only printed.
            requireActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Get reference of widgets from XML layout
        mRecyclerView = view.findViewById(R.id.rview);
        mRr = view.findViewById(R.id.rr);
        TextView textView = view.findViewById(R.id.recom);

        textView.setText("Recommended to lock");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        new LongOperation().execute();

        // The activity, not the view, is the owner, so this observer stays active as long as the
        // activity does.
        LockedAppsAdapter.LockLiveData.observe(getActivity(),
                new AppListLiveDataObserver(this)) ;
    }

    @SuppressLint("StaticFieldLeak")
    public final class LongOperation extends AsyncTask<Void, Void, String> {

        public LongOperation() {
        }

        @Override
        public void onPreExecute() {

        }


        @Override
        public String doInBackground(Void... params) {

            if (myModel != null) {
                // Emptied first so a reload does not append to the previous list.
                myModel.clear();
            }

            final ArrayList<AppListViewModel> list = new ArrayList<AppListViewModel>();

            final PackageManager pm = context.getPackageManager();
// get a list of launchable apps.

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            @SuppressLint("WrongConstant") final List<ResolveInfo> infoList = pm.queryIntentActivities(mainIntent, 128);
            String name = "";
            for (ResolveInfo resolveInfo : infoList) {

                final AppListViewModel tempObj = new AppListViewModel();
                tempObj.setAppName(resolveInfo.activityInfo.applicationInfo.loadLabel(pm).toString());
                tempObj.setPkgName(resolveInfo.activityInfo.packageName);
                tempObj.setIcon(resolveInfo.activityInfo.applicationInfo.loadIcon(pm));
                // Only a result of exactly 1 counts as locked at this stage; any other value shows
                // the unlocked icon.
                if (db.isLocked(resolveInfo.activityInfo.packageName) == 1) {
                    tempObj.setCheck(true);
                    tempObj.setLockImg(R.drawable.lock_app);
                } else {
                    tempObj.setCheck(false);
                    tempObj.setLockImg(R.drawable.unlock_app);
                }

                // Only a repeat of the immediately preceding package is skipped. For example,
                // packages A, A, B give the rows A and B, while A, B, A give three rows.
                if(!name.equals(tempObj.getPkgName())){
                    // This app's own package is never listed.
                    if (!tempObj.getPkgName().equals(context.getPackageName())) {
                        list.add(tempObj) ;
                        myModel.add(tempObj);
                        name = tempObj.getPkgName();
                    }
                }
            }
// sort the list of apps by name.
            Collections.sort(myModel, new Comparator<AppListViewModel>() {
                @Override
                public int compare(final AppListViewModel object1, final AppListViewModel object2) {

                    // Case-insensitive comparison, so "camera" sorts before "Clock"; plain
                    // compareTo would put "Clock" first because uppercase letters come before
                    // lowercase ones.
                    return object1.getAppName().compareToIgnoreCase(object2.getAppName());
                }

                @Override
                public boolean equals(final Object object) {

                    // This affects only comparisons of the comparator object itself; sorting uses
                    // compare alone.
                    return false;
                }
            });

            return "Executed";

        }


        @Override
        public void onPostExecute(String result) {
            // A screen left while the list loaded has nothing to show it in.
            if (getActivity() == null) {
                return;
            }
            // Because dialog is static, once it has been dismissed, later reloads find it not
            // showing and skip this step.
            if (!getActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Reads every row of the lock table, which sets a second flag independent of the check
            // flag set in doInBackground.
            final AppLockedTable db = new AppLockedTable(getContext()).open();
            final ArrayList<LockedAppModel> temp = db.readLockData();
            ArrayList<String> tempLockedPackages = new ArrayList<>() ;
            for (int i = 0; i < temp.size(); i++) {
                tempLockedPackages.add(temp.get(i).getAppPackageName()
                );
            }

            // For example, if readLockData returns a row for package P, every entry whose package
            // is P gets setSetIsLock(true) and all others get false.
            for (int i = 0; i < myModel.size(); i++) {
                if (tempLockedPackages.contains(myModel.get(i).getPkgName())) {
                    myModel.get(i).setSetIsLock(true) ;
                }else {
                    myModel.get(i).setSetIsLock(false);
                }
            }

            // A new adapter is built on every load rather than updating the existing one; it gets its
            // own copy, so a later load refilling myModel does not change the list it shows.
            mListAdapterForApps = new AppListAdapter(new ArrayList<>(myModel), getActivity());
            mRecyclerView.setAdapter(mListAdapterForApps);
        }

    }

}
