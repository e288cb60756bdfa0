package app.trash;

import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.daltenia.hide.photo.videolock.fragments.Fragment_VaultSetting;

import g.q.b.r1;
import g.q.b.y1;

/**
 * Two fixed pages: index 0 is vault settings, index 1 app lock settings; any other index yields
 * null for both fragment and title.
 */
public class SettingsPagerAdapter extends y1 {
    @Override
    public int getCount() {
        return 2;
    }

    public SettingsPagerAdapter(r1 fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment instance is created on every call.
        if (i == 0) {
            return new Fragment_VaultSetting();
        }
        if (i != 1) {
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
