/*
 * Switches which launcher component of a package is enabled. A Builder collects the activity, the
 * package name, the class name to enable and a list of class names to disable, and build() turns
 * them into an immutable ChangerAppIconName. setNow then enables the active component and disables
 * each listed one through the activity's PackageManager.
 */
package com.daltenia.hide.photo.videolock.applock.name_change;

import android.app.Activity;
import android.content.ComponentName;

import java.util.List;

public class ChangerAppIconName {

    public final Activity activity;
    public final String activeName;
    public final List<String> disableNames;
    public final String packageName;

    public ChangerAppIconName(Builder builder) {
        this.disableNames = builder.disableNames;
        this.activity = builder.activity;
        this.activeName = builder.activeName;
        this.packageName = builder.packageName;
    }

    /**
     * Precondition: activeName, packageName and disableNames must all have been set on the
     * Builder. Builder fields start as null, and a null disableNames throws at size() after the
     * active component has already been enabled.
     */
    public void setNow() {
        // In PackageManager, state 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is
        // DONT_KILL_APP. This call sits outside the try, so if it throws, nothing gets disabled.
        this.activity.getPackageManager().setComponentEnabledSetting(new ComponentName(this.packageName, this.activeName), 1, 1);
        for (int i = 0; i < this.disableNames.size(); i++) {
            // Each disable is caught on its own, so one bad class name is logged and the loop
            // still disables the rest. State 2 is COMPONENT_ENABLED_STATE_DISABLED.
            try {
                this.activity.getPackageManager().setComponentEnabledSetting(new ComponentName(this.packageName, this.disableNames.get(i)), 2, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class Builder {
        public final Activity activity;
        public String activeName;
        public List<String> disableNames;
        public String packageName;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder activeName(String activeName) {
            this.activeName = activeName;
            return this;
        }

        public ChangerAppIconName build() {
            return new ChangerAppIconName(this);
        }

        public Builder disableNames(List<String> disableNames) {
            this.disableNames = disableNames;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
    }
}
