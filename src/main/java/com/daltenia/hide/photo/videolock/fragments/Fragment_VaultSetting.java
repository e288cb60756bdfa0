/*
 * Shows the stored security question and answer from the default shared preferences, and wires the
 * reset button to a ResetClickListener that receives this fragment. Each time the fragment
 * resumes, the theme is set again on the host activity.
 */
package com.daltenia.hide.photo.videolock.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.applock.listeners.ResetClickListener;

public class Fragment_VaultSetting extends Fragment {


    public Fragment_VaultSetting() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.activity_setting, container,
                false);

        InitById(contentView);

        return contentView;
    }

    public void InitById(View v) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        TextView txtQuestion = v.findViewById(R.id.txtQuestion);
        // When nothing is saved, the question line shows a notice and the answer line shows
        // "default".
        String questions = preferences.getString("seq_question", "Doesn't save any question yet.");

        txtQuestion.setText(questions);

        TextView txtAnser = v.findViewById(R.id.txtAnser);
        String username = preferences.getString("seq_answer", "default");

        txtAnser.setText(username);

        v.findViewById(R.id.reset_btn).setOnClickListener(new ResetClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-read on every resume, so the activity's theme follows the current getS2r
        // value.
        if (MyManagerPrefrence.getS2r()) {
            getActivity().setTheme(R.style.darktheme);
        } else
            getActivity().setTheme(R.style.AppTheme);
    }
}
