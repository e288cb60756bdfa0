/*
 * Supplies the two tabs of the settings pager: vault settings at index 0 and app-lock settings at
 * index 1.
 */
package app.trash;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.daltenia.hide.photo.videolock.fragments.Fragment_VaultSetting;

public class SettingsPagerAdapter extends FragmentPagerAdapter {
    @Override
    public int getCount() {
        // Fixed at two, so the pager only asks for indices 0 and 1.
        return 2;
    }

    public SettingsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            // A new fragment is created per call; the base pager adapter caches it once it is
            // added.
            return new Fragment_VaultSetting();
        }
        if (i != 1) {
            // Indices other than 0 and 1 yield null, both here and for the title below.
            return null;
        }
        return new Fragment_ApplockSetting();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return "Vault Setting";
        }
        if (i != 1) {
            return null;
        }
        return "Applock Setting";
    }
}
