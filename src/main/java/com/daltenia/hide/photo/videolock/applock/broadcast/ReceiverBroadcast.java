/*
 * Reacts to package-added broadcasts by starting Activity_ApplicationListener, passing the new
 * package's name from the intent's data URI (the part after "package:") as "pkg".
 */
package com.daltenia.hide.photo.videolock.applock.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBroadcast extends BroadcastReceiver  {


    @SuppressLint({"WrongConstant", "WrongConstant"})
    @Override
    public void onReceive(Context context, Intent intent) {
       if ( Intent.ACTION_PACKAGE_ADDED.equals( intent.getAction() ) )
        {
            Intent i = new Intent(context, Activity_ApplicationListener.class);
            i.putExtra("pkg", intent.getData().getSchemeSpecificPart());
            // A new-task flag is required when an activity is started from a non-Activity context
            // such as a receiver's.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
