/*
 * Builds the app-lock settings screen. It inflates the layout, looks up the switches and labels,
 * and sets each switch and its label from stored preferences. Only after that does it attach
 * listeners from app.applock.listeners. Most of those listeners receive this fragment, so its
 * public switch, label and icon fields are state they share with it. Pattern trial, app alert,
 * pattern vibration and fingerprint each keep their state under the key "state" in their own
 * preference file, while theme, equal and opacity come from MyManagerPrefrence. setAppIcon applies
 * an icon change and then empties the list it was given.
 */
package com.daltenia.hide.photo.videolock.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Vault_lock_Setting;
import com.daltenia.hide.photo.videolock.applock.name_change.ChangerAppIconName;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.suke.widget.SwitchButton;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.applock.listeners.AppAlertClickListener;
import app.applock.listeners.AppAlertSwitchListener;
import app.applock.listeners.EqualSwitchListener;
import app.applock.listeners.FingerprintClickListener;
import app.applock.listeners.FingerprintSwitchListener;
import app.applock.listeners.IconPickerClickListener;
import app.applock.listeners.OpacitySwitchListener;
import app.applock.listeners.PatternTrialClickListener;
import app.applock.listeners.PatternTrialSwitchListener;
import app.applock.listeners.PatternVibrationClickListener;
import app.applock.listeners.PatternVibrationSwitchListener;
import app.applock.listeners.ReservedSwitchListener;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ApplockSetting extends Fragment {


    /**
     * Preference file name and key for the pattern-trial state; with no stored value the switch
     * starts on.
     */
    public static String mps = "patternTrial";
    public static String patternState = "state";
    public String ActiveName;
    /**
     * Kept as a mutable list; if it is passed to setAppIcon it is emptied once the change is
     * applied.
     */
    public final List<String> disableNames = new ArrayList<>();
    /**
     * These stay null until init runs from onCreateView.
     */
    public SwitchButton equalswitch, patternTrialSwitch, switchAppAlert, opacity, switchButton, switchPatternVibration, switchtheme;

    public FingerprintManagerCompat fingerprintManagerCompat;

    public TextView fingerprint, patterntrial, appalert, patternvib;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_settings, viewGroup, false);
        // init must run first, because every setChecked and setText below uses the fields it
        // fills.
        init(inflate);

        // The dark theme goes to the host activity when getS2r returns true, and AppTheme
        // otherwise.
        if (MyManagerPrefrence.getS2r()) {
            getActivity().setTheme(R.style.darktheme);
        } else getActivity().setTheme(R.style.AppTheme);

        fingerprintManagerCompat = FingerprintManagerCompat.from(getActivity());
        // A missing value defaults to true, so on first run pattern trial is on and the label
        // offers to hide it.
        patternTrialSwitch.setChecked(getActivity().getSharedPreferences(mps, Context.MODE_PRIVATE).getBoolean(patternState, true));
        // Each label names the action a click would take, which is the opposite of the switch's
        // current state; the same pattern repeats for the switches below.
        if (patternTrialSwitch.isChecked()) {
            patterntrial.setText("Click to hide pattern trial");
        } else {
            patterntrial.setText("Click to show pattern trial");
        }

        // AppAlert
        switchAppAlert.setChecked(getActivity().getSharedPreferences("appalert", Context.MODE_PRIVATE).getBoolean("state", true));
        if (switchAppAlert.isChecked()) {
            appalert.setText("Click to disable app alert");
        } else {
            appalert.setText("Click to enable app alert");
        }

        // Pattern vibration
        switchPatternVibration.setChecked(getActivity().getSharedPreferences("patternVib", Context.MODE_PRIVATE).getBoolean("state", true));
        if (switchPatternVibration.isChecked()) {
            patternvib.setText("Click to off vibration");
        } else {
            patternvib.setText("Click to on vibration");
        }

        // FingerPrint
        if (fingerprintManagerCompat.isHardwareDetected()) {
            // The stored value is used only when fingerprint hardware exists. Otherwise the switch
            // is forced off whatever was saved, and the label then offers to enable it.
            switchButton.setChecked(getActivity().getSharedPreferences("fp", Context.MODE_PRIVATE).getBoolean("state", true));
        } else {
            switchButton.setChecked(false);
        }
        if (switchButton.isChecked()) {
            fingerprint.setText("Click to disable fingerprint");
        } else {
            fingerprint.setText("Click to enable fingerprint");
        }

        switchtheme.setChecked(MyManagerPrefrence.getS2r());

        // Read straight from MyManagerPrefrence.prefs with a default of false, unlike the per-file
        // switches above, which default to on.
        equalswitch.setChecked(MyManagerPrefrence.prefs.getBoolean("equal", false));

        if (MyManagerPrefrence.getOpacity()) {
            opacity.setChecked(true);
            // Activity_Vault_lock_Setting.relativeLayout is a static view of the host activity, so
            // it must already be assigned when this runs.
            Activity_Vault_lock_Setting.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            opacity.setChecked(false);
            Activity_Vault_lock_Setting.relativeLayout.setVisibility(View.GONE);
        }

        // Listeners are attached only after every switch has its stored state, so the setChecked
        // calls above don't reach them. These three use shared single instances, while the
        // listeners below are built with a reference to this fragment.
        opacity.setOnCheckedChangeListener(OpacitySwitchListener.instance);
        equalswitch.setOnCheckedChangeListener(EqualSwitchListener.instance);
        switchtheme.setOnCheckedChangeListener(ReservedSwitchListener.instance);

        // Row containers get click listeners, and the switches themselves get separate
        // check-change listeners.
        inflate.findViewById(R.id.iconchange).setOnClickListener(new IconPickerClickListener(this));


        inflate.findViewById(R.id.hidepatterntrial).setOnClickListener(new PatternTrialClickListener(this));

        inflate.findViewById(R.id.newappalert).setOnClickListener(new AppAlertClickListener(this));

        inflate.findViewById(R.id.fingerunlock).setOnClickListener(new FingerprintClickListener(this));


        inflate.findViewById(R.id.patternVibrate).setOnClickListener(new PatternVibrationClickListener(this));
        switchPatternVibration.setOnCheckedChangeListener(new PatternVibrationSwitchListener(this));

        patternTrialSwitch.setOnCheckedChangeListener(new PatternTrialSwitchListener(this));

        // fingerprint

        switchButton.setEnabled(fingerprintManagerCompat.isHardwareDetected());
        // The fingerprint switch is enabled only when hardware is detected, which matches the
        // forced-off state set earlier.
        switchButton.setOnCheckedChangeListener(new FingerprintSwitchListener(this));
        switchAppAlert.setOnCheckedChangeListener(new AppAlertSwitchListener(this));

        return inflate;
    }

    /**
     * Fills the view fields from the inflated layout, so it must be given the view of
     * R.layout.activity_settings, where these ids live.
     */
    public void init(View view) {

        patternTrialSwitch = view.findViewById(R.id.switchpattern);

        switchAppAlert = view.findViewById(R.id.switchApp_Alert);

        switchButton = view.findViewById(R.id.switchfinger);


        switchPatternVibration = view.findViewById(R.id.switchVibrate);

        opacity = view.findViewById(R.id.opacity);

        appalert = view.findViewById(R.id.txtnaa);
        fingerprint = view.findViewById(R.id.txtfu);
        patterntrial = view.findViewById(R.id.texthpt);
        patternvib = view.findViewById(R.id.txtpv);



        switchtheme = view.findViewById(R.id.switchtheme);
        equalswitch = view.findViewById(R.id.equalswitch);

    }


    /**
     * Passes the active name and the names to disable to ChangerAppIconName for this package, and
     * setNow applies them at once. The disable list is cleared afterwards, so it must be mutable,
     * and its contents are gone after the call.
     */
    public void setAppIcon(String active, List<String> disable) {
        new ChangerAppIconName.Builder(getActivity())
                .activeName(active)
                .disableNames(disable)
                .packageName("com.daltenia.hide.photo.videolock")
                .build()
                .setNow();
        disable.clear();
    }


}
