/*
 * Handles two broadcasts: after boot it re-arms the reminder alarm, and on the alarm's own
 * "com.fentavik" action it posts a notification showing one of five asset images and arms the next
 * alarm. The stored "Brojac" count in the shared preferences file picks the image and is advanced
 * once per notification. The same count decides how many backgrounds the settings screen lists.
 * AlarmScheduler supplies both the next alarm and the action string matched here.
 */
package com.fentavik;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Only the stream matching the current count is opened; the others stay null, so the close
	 * loop below skips them.
	 */
	InputStream bg6Stream, bg7Stream, bg8Stream, bg9Stream, bg10Stream;
	public Bitmap background;
  	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		SharedPreferences prefs = context.getSharedPreferences(MainActivity.preferencesName, Context.MODE_PRIVATE);
		// Count 5 maps to bg6.jpg, on up to count 9 mapping to bg10.jpg; any other count opens
		// nothing and leaves background unset.
		int backgroundCount = prefs.getInt("Brojac", 5);
		AssetManager assetManager = context.getAssets();
		if (backgroundCount == 5) {
			try { bg6Stream = assetManager.open("gfx/bg6.jpg"); } 
			catch (IOException e1) { e1.printStackTrace(); }
			background = BitmapFactory.decodeStream(bg6Stream);
		} else if (backgroundCount == 6) {
			try { bg7Stream = assetManager.open("gfx/bg7.jpg"); } 
			catch (IOException e1) { e1.printStackTrace(); }
			background = BitmapFactory.decodeStream(bg7Stream);
		} else if (backgroundCount == 7) {
			try { bg8Stream = assetManager.open("gfx/bg8.jpg"); } 
			catch (IOException e1) { e1.printStackTrace(); }
			background = BitmapFactory.decodeStream(bg8Stream);
		} else if (backgroundCount == 8) {
			try { bg9Stream = assetManager.open("gfx/bg9.jpg"); } 
			catch (IOException e1) { e1.printStackTrace(); }
			background = BitmapFactory.decodeStream(bg9Stream);
		} else if (backgroundCount == 9) {
			try { bg10Stream = assetManager.open("gfx/bg10.jpg"); } 
			catch (IOException e1) { e1.printStackTrace(); }
			background = BitmapFactory.decodeStream(bg10Stream);
		}
		// The one stream opened above is closed once decoded.
		for (InputStream stream : new InputStream[] { bg6Stream, bg7Stream, bg8Stream, bg9Stream, bg10Stream }) {
			if (stream != null) try { stream.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		
        // Alarms timed in elapsed-realtime do not survive a reboot, so the boot broadcast is where
        // the chain is restarted.
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
        {
        	// if waking due to a boot event
        	if (backgroundCount <= 9) {
	            // Uses the count as stored, not advanced: a stored 10 or more means the series has
	            // ended, so nothing is re-armed.
	            AlarmScheduler alarm = new AlarmScheduler(context);
	            alarm.cancel();
	            alarm.schedule();
        	}
        }
		else if (intent.getAction().equalsIgnoreCase("com.fentavik"))
		{
	        // Tapping the notification or its action button starts MainActivity in a fresh task
	        // that replaces any existing one.
	        Intent notificationIntent = new Intent(context, MainActivity.class);
	        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	
	        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
	        // The notification is posted under the fixed id 1250, so each new one replaces the
	        // previous one rather than stacking.
	        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
	        		.a(R.drawable.ic_launcher)
	                .a(context.getString(R.string.notification_from))
	                .b(context.getString(R.string.notification_main_text))
	                .a(true)
	                .b(Notification.PRIORITY_LOW)
	                .setStyle(new NotificationCompat.BigPictureStyle().a(background));
	                
	        builder.a(contentIntent);
	        builder.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text), contentIntent);
	        // notifikacija je postavljena
	        nManager.notify(1250, builder.a());
	        AlarmScheduler alarm = new AlarmScheduler(context);
	        // Trace: stored 5 shows bg6, stores 6 and re-arms; stored 9 shows bg10, stores 10 and
	        // arms nothing, so at most five notifications follow one another.
	        backgroundCount++;
	        if (backgroundCount <= 9) {
		        alarm.cancel();
		        alarm.schedule();
	        }
	        // Writing the advanced count makes the settings screen list one more background the
	        // next time it is created.
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putInt("Brojac", backgroundCount);
	        editor.commit();
	        editor.apply();
        }
    }
}
