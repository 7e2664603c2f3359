/*
 * Picks a delay of 14, 24 or 34 hours from the hour of day and arms it in elapsed-realtime time.
 * MainActivity calls schedule() once on first launch, and AlarmReceiver calls cancel() then
 * schedule() after each notification and after boot.
 */
package com.fentavik;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * Sets a one-shot wakeup alarm that sends the "com.fentavik" broadcast to
 * AlarmReceiver.
 */
public class AlarmScheduler
{
	public AlarmManager alarmManager; 
    public Context context;
    public PendingIntent alarmIntent;

    public AlarmScheduler(Context context)
    {
        this.context = context;
    }

    public void schedule()
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 1);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.fentavik");
        // The same context, request code 0 and intent give back the same PendingIntent, so set()
        // replaces an earlier alarm instead of adding a second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int delayHours = 0;
        // The hour is read one minute ahead: at 09:59 it reads 10 and picks 24 hours; at 08:00 it
        // picks 34, firing at 18:00 the next day.
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        if (currentHour < 10) delayHours = 34;
        else if (currentHour < 20) delayHours = 24;
        else delayHours = 14;
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayHours * 60 * 60 * 1000, alarmIntent);
    }
    public void cancel()
    {
    	alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    	alarmManager.cancel(alarmIntent);
    	// Clearing both fields means the next schedule() rebuilds them from scratch.
    	alarmIntent = null;
    	alarmManager = null;
    }
}
