/*
 * Robolectric tests of the launcher screen: its four buttons and banner, the orientation rule, the
 * first-launch alarm, the rating dialog and its counter, the online check, and the interstitial
 * after setting the wallpaper or pressing back. Being online is simulated with a local HTTP
 * responder that the code reaches through the http.proxyPort system property, which tearDown puts
 * back to 9 for the offline cases. The static InterstitialAd.fill decides whether an ad loads, and
 * the tests that set it rely on tearDown to clear it.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("mar", Context.MODE_PRIVATE);
	private ServerSocket responder;

	@After
	public void tearDown() throws IOException {
		// fill and the proxy port are process-wide, so they are reset here to keep one test's ad
		// or network state out of the next.
		InterstitialAd.fill = false;
		System.setProperty("http.proxyPort", "9");
		// Closing the socket makes the responder thread's accept throw, which ends its loop.
		if (responder != null) responder.close();
	}

	private MainActivity launch() {
		// Uses the package's launch intent so the activity starts the way the home screen starts
		// it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.fentavik");
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Answers every request with the status line, standing in for the code's URL through the proxy. */
	private void respond(final String status) throws IOException {
		// Port 0 lets the system pick a free port, and binding to loopback keeps the responder
		// local. The field keeps only the latest socket, so a test that calls respond twice must
		// close the first socket itself.
		final ServerSocket server = responder = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			while (true) {
				try (Socket socket = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					// Reads and discards the request headers up to the blank line before
					// answering.
					while (!in.readLine().isEmpty()) {}
					// Content-Length 0 and Connection: close end the response at once, so the
					// client does not wait for a body.
					socket.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
				} catch (IOException closed) {
					return;
				}
			}
		});
		// As a daemon, the thread cannot keep the JVM alive if a test ends without closing the
		// socket.
		thread.setDaemon(true);
		thread.start();
		System.setProperty("http.proxyPort", String.valueOf(responder.getLocalPort()));
	}

	private static void touch(View view, int action) {
		// All times and coordinates are 0; the tests below depend only on the action.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static int colour(View view) {
		return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so the work a click posts, such as starting an activity or showing
		// a toast, has run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pressBack(MainActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launcherShowsTheFourWordedButtonsFullScreenWithBanner() {
		MainActivity activity = launch();
		assertEquals("Set wallpaper", text(activity, R.id.setLWPBtn));
		assertEquals("More wallpapers", text(activity, R.id.moreLWPBtn));
		assertEquals("Rate", text(activity, R.id.rateBtn));
		assertEquals("Share", text(activity, R.id.shareBtn));
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		// By the end of setup the banner has asked for exactly one ad.
		assertEquals(1, ((AdView) activity.findViewById(R.id.adView)).requests);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void screenOfSixInchesOrMoreIsNotLocked() {
		// At mdpi, 1280 by 800 dp is 8 by 5 inches, a diagonal of about 9.4 inches, so the
		// activity leaves the orientation unspecified.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launch().getRequestedOrientation());
	}

	@Test
	public void firstLaunchStartsTheAlarmChainAndLaterLaunchesDoNot() {
		Calendar inAMinute = Calendar.getInstance();
		inAMinute.add(Calendar.MINUTE, 1);
		// The expected delay comes from the hour one minute ahead: at 19:30 that is hour 19, which
		// gives a 24-hour delay.
		int hour = inAMinute.get(Calendar.HOUR_OF_DAY);
		long now = SystemClock.elapsedRealtime();
		launch();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		long hours = hour < 10 ? 34 : hour < 20 ? 24 : 14;
		assertEquals(now + Duration.ofHours(hours).toMillis(), alarm.getTriggerAtMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(new ComponentName(app, AlarmReceiver.class), fired.getComponent());
		assertEquals("com.fentavik", fired.getAction());
		// The first launch clears PrviPut, and the second launch below leaves the single alarm in
		// place.
		assertFalse(prefs.getBoolean("PrviPut", true));

		launch();
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void onlineSecondLaunchAsksForARatingThatOkOpensInTheStore() throws IOException {
		respond("200 OK");
		// With the responder answering 200 the app counts as online, so a stored count of 1
		// becomes 2 and brings up the dialog.
		prefs.edit().putInt("rateCounter", 1).commit();
		MainActivity activity = launch();
		assertEquals(2, prefs.getInt("rateCounter", 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.rta_dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.rta_dialog_message), shadowOf(dialog).getMessage().toString());
		assertEquals(app.getString(R.string.rta_dialog_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(app.getString(R.string.rta_dialog_cancel), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

		// The positive button opens the same market link that the rate button uses.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fentavik", store.getDataString());
	}

	@Test
	public void rateDialogCancelCancelsItAndOkWithoutAStoreToasts() throws IOException {
		respond("200 OK");
		// A count of 3 also shows the dialog.
		prefs.edit().putInt("rateCounter", 3).commit();
		MainActivity activity = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		boolean[] cancelled = { false };
		// The neutral button counts as a cancel, so this listener sees it, and the dialog closes
		// without starting anything.
		dialog.setOnCancelListener(d -> cancelled[0] = true);
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(cancelled[0]);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		prefs.edit().putInt("rateCounter", 1).commit();
		launch();
		// With checkActivities on, starting an intent that no activity resolves throws
		// ActivityNotFoundException, which drives the toast branch.
		shadowOf(app).checkActivities(true);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Error while rating app, please try again later!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateCounterOnlyRisesOnlineAndStopsAtFour() throws IOException {
		prefs.edit().putInt("rateCounter", 1).commit();
		launch();
		// Without a 200 response the count stays where it is and no dialog appears.
		assertEquals("offline leaves it", 1, prefs.getInt("rateCounter", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		respond("200 OK");
		prefs.edit().putInt("rateCounter", 0).commit();
		launch();
		assertEquals(1, prefs.getInt("rateCounter", 0));
		// Online, a count of 0 rises to 1 but asks nothing, and 4 is the ceiling: it neither rises
		// nor asks.
		assertNull("0 asks nothing", ShadowAlertDialog.getLatestAlertDialog());

		prefs.edit().putInt("rateCounter", 4).commit();
		launch();
		assertEquals(4, prefs.getInt("rateCounter", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void isOnlineNeedsANetworkAndA200() throws IOException {
		assertFalse("nothing answers", MainActivity.isOnline(app));
		respond("404 Not Found");
		assertFalse(MainActivity.isOnline(app));
		// The earlier responder is closed by hand because respond keeps only the newest one for
		// tearDown.
		responder.close();
		respond("200 OK");
		assertTrue(MainActivity.isOnline(app));
		// A null active network makes the check fail even while the responder would answer 200.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse("no network", MainActivity.isOnline(app));
	}

	@Test
	public void shareShowsPressedThenSharesTheStoreLink() {
		MainActivity activity = launch();
		View share = activity.findViewById(R.id.shareBtn);
		touch(share, MotionEvent.ACTION_DOWN);
		// The pressed colour shows while the finger is down, and the normal colour returns on
		// release, when the share runs.
		assertEquals(0xFFD2691E, colour(share));
		touch(share, MotionEvent.ACTION_UP);
		assertEquals(0xFF1E5A8C, colour(share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the web store address, not the market link the rate button opens.
		assertEquals("https://play.google.com/store/apps/details?id=com.fentavik", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStoreOrToasts() {
		MainActivity activity = launch();
		View rate = activity.findViewById(R.id.rateBtn);
		touch(rate, MotionEvent.ACTION_DOWN);
		touch(rate, MotionEvent.ACTION_UP);
		assertEquals("market://details?id=com.fentavik", shadowOf(activity).getNextStartedActivity().getDataString());

		shadowOf(app).checkActivities(true);
		// A lone ACTION_UP is enough to trigger the button again.
		touch(rate, MotionEvent.ACTION_UP);
		assertEquals("Error while rating app, please try again later!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreWallpapersOpensTheChannelLinkOrToasts() {
		MainActivity activity = launch();
		View more = activity.findViewById(R.id.moreLWPBtn);
		touch(more, MotionEvent.ACTION_DOWN);
		touch(more, MotionEvent.ACTION_UP);
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(app.getString(R.string.moreWallpapersChannelLink), link.getDataString());

		shadowOf(app).checkActivities(true);
		touch(more, MotionEvent.ACTION_UP);
		// Each button shows its own toast text when its intent cannot be started.
		assertEquals("Error while starting Google Play Store, please try again later!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperOpensThePreviewThenShowsTheInterstitial() {
		InterstitialAd.fill = true;
		MainActivity activity = launch();
		View set = activity.findViewById(R.id.setLWPBtn);
		touch(set, MotionEvent.ACTION_DOWN);
		touch(set, MotionEvent.ACTION_UP);
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName("com.fentavik", "com.fentavik.WallpaperActivity"),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// The interstitial is not shown at once; two seconds of looper time must pass first.
		assertEquals(0, activity.interstitialAd.shows);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, activity.interstitialAd.shows);

		shadowOf(app).checkActivities(true);
		touch(set, MotionEvent.ACTION_UP);
		assertEquals("Error while loading wallpaper, please try again!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backShowsALoadedInterstitialAndFinishes() {
		InterstitialAd.fill = true;
		MainActivity activity = launch();
		pressBack(activity);
		assertEquals(1, activity.interstitialAd.shows);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutAnAdFinishesWhenTheTimerEnds() {
		MainActivity activity = launch();
		pressBack(activity);
		// Back with no loaded ad does not finish the activity. Once an ad loads, one second of
		// looper time shows it and finishes the activity.
		assertFalse(activity.isFinishing());
		InterstitialAd.fill = true;
		activity.interstitialAd.loadAd(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
		assertEquals(1, activity.interstitialAd.shows);
	}
}
