/*
 * Handles package-added broadcasts: it reads the package name from the scheme-specific part of the
 * intent's data URI and starts ApplicationListener with that name in the "pkg" extra.
 */
package com.daltenia.hide.photo.videolock.applock.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ApplicationListener applicationListener = new ApplicationListener();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            Uri data = intent.getData();
            String packageName = data.getSchemeSpecificPart();
            Intent i = new Intent(context, ApplicationListener.class);
            i.putExtra("pkg", packageName);
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }
}
