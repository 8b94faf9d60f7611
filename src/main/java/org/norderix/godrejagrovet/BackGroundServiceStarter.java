/*
 * Schedules a repeating wake-up alarm on every broadcast it receives, starting
 * BackGroundAlertService at once and then every 30 seconds.
 */
package org.norderix.godrejagrovet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Locale;

public class BackGroundServiceStarter extends BroadcastReceiver
{
    private PendingIntent mAlarmSender;
    public static Calendar calendar;
    private static final String TAG = "BroadcastReceiver";
    @Override
    public void onReceive(Context context, Intent intent)
    {
        calendar = Calendar.getInstance(Locale.US);
        // Request code 0 gives the same PendingIntent on every broadcast, so setRepeating replaces
        // the earlier alarm instead of adding another.
        mAlarmSender = PendingIntent.getService(context, 0, new Intent(context,BackGroundAlertService.class),0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 30000L, mAlarmSender);
    }
}
