/*
 * Robolectric tests of the alarm chain, whose count is kept as "Brojac" in the "mar" preferences.
 * Firing the alarm posts notification 1250 with the background for the new count and schedules
 * another alarm until the count reaches 10. Booting reschedules under the same limit, the settings
 * list grows with the count, and the delay depends on the local hour. Each test drives the
 * shadowed AlarmManager and then idles the main looper so the resulting broadcasts run.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("mar", Context.MODE_PRIVATE);
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The scheduled alarm goes off as on a device. */
	private void fire() {
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Firing only queues the broadcast; idling the main looper delivers it to the receiver.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The notification's big picture (the platform scales it down). */
	private static Bitmap picture(Notification notification) {
		return notification.extras.getParcelable(Notification.EXTRA_PICTURE);
	}

	/** The solid colour of a background asset. */
	private int colour(String asset) throws IOException {
		// Only pixel (0, 0) is compared, which is enough for a single-colour image.
		return BitmapFactory.decodeStream(app.getAssets().open(asset)).getPixel(0, 0);
	}

	private void boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theAlarmPostsTheNextBackgroundAndSetsTheNext() throws IOException {
		// The first launch of the main activity schedules the initial alarm, which fire() then
		// triggers.
		Robolectric.buildActivity(MainActivity.class).setup();
		fire();
		Notification posted = shadowOf(notifications).getNotification(1250);
		assertEquals(R.drawable.ic_launcher, posted.getSmallIcon().getResId());
		assertEquals(app.getString(R.string.notification_from), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.notification_main_text), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Notification.PRIORITY_LOW, posted.priority);
		assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(app.getString(R.string.notification_icon_text), posted.actions[0].title.toString());
		assertEquals(posted.contentIntent, posted.actions[0].actionIntent);
		assertEquals(new ComponentName(app, MainActivity.class), shadowOf(posted.contentIntent).getSavedIntent().getComponent());
		assertEquals(colour("gfx/bg6.jpg"), picture(posted).getPixel(0, 0));
		// The posted picture matches the count after the alarm: 6 here from no stored count, and
		// bg10 below after 9 becomes 10.
		assertEquals(6, prefs.getInt("Brojac", 0));
		assertEquals(1, alarms.getScheduledAlarms().size());

		prefs.edit().putInt("Brojac", 9).commit();
		fire();
		assertEquals(10, prefs.getInt("Brojac", 0));
		// At 10 the chain stops and no further alarm is scheduled.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(colour("gfx/bg10.jpg"), picture(shadowOf(notifications).getNotification(1250)).getPixel(0, 0));
	}

	@Test
	public void bootSetsTheAlarmAgainWhileBackgroundsRemain() {
		prefs.edit().putInt("Brojac", 9).commit();
		boot();
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals("com.fentavik", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getAction());

		prefs.edit().putInt("Brojac", 10).commit();
		boot();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(10, prefs.getInt("Brojac", 0));
	}

	@Test
	public void afterAnAlarmTheSettingsOfferOneMoreBackground() {
		Robolectric.buildActivity(MainActivity.class).setup();
		fire();
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		// One alarm from the default count leaves 6, so six backgrounds are offered.
		assertEquals(6, ((ListPreference) settings.findPreference("optionBackground")).getEntryValues().length);
	}

	@Test
	public void aCountOutsideFiveToNinePostsNoPictureAndSetsNoAlarm() {
		prefs.edit().putInt("Brojac", 10).commit();
		// Sends the alarm's broadcast straight to AlarmReceiver, without scheduling anything, so
		// the receiver runs with a count of 10.
		app.sendBroadcast(new Intent("com.fentavik").setClass(app, AlarmReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(picture(shadowOf(notifications).getNotification(1250)));
		// The count still rises to 11 even though no picture is attached.
		assertEquals(11, prefs.getInt("Brojac", 0));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void theDelayFollowsTheHourOfDay() {
		int[] hours = { 9, 10, 19, 20 };
		int[] delays = { 34, 24, 24, 14 };
		TimeZone saved = TimeZone.getDefault();
		try {
			for (int i = 0; i < hours.length; i++) {
				Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				utc.add(Calendar.MINUTE, 1);
				// This offset in minutes makes local time one minute from now read half past the
				// target hour. For example, if UTC one minute ahead is 08:00, hour 9 gives 570 -
				// 480 = 90, so the default zone shows 09:30 and scheduling happens at about 09:29.
				int offset = hours[i] * 60 + 30 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
				TimeZone.setDefault(new SimpleTimeZone((int) Duration.ofMinutes(offset).toMillis(), "half past " + hours[i]));
				// The expected delay is 34 hours before 10, 24 hours from 10 until 20, and 14
				// hours from 20 on. It is measured from elapsedRealtime read after scheduling,
				// which matches because Robolectric's clock does not advance on its own.
				new AlarmScheduler(app).schedule();
				assertEquals("at " + hours[i], SystemClock.elapsedRealtime() + Duration.ofHours(delays[i]).toMillis(),
						alarms.getNextScheduledAlarm().getTriggerAtMs());
			}
		} finally {
			// The default zone is process-wide, so it is restored even when an assertion fails.
			TimeZone.setDefault(saved);
		}
	}
}
