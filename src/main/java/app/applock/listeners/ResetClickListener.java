/*
 * Opens Activity_Reset from the vault settings fragment and adds a string extra under the key
 * "reset". The fragment must be attached, because getActivity() supplies the Intent's context.
 */
package app.applock.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.activity.Activity_Reset;
import com.daltenia.hide.photo.videolock.fragments.Fragment_VaultSetting;

public final class ResetClickListener implements View.OnClickListener {
    public final Fragment_VaultSetting fragment;

    public ResetClickListener(Fragment_VaultSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), Activity_Reset.class);
        intent.putExtra("reset", "abc");
        fragment.startActivity(intent);
    }
}
