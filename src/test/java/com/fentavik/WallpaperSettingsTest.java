/*
 * Robolectric tests of the wallpaper settings screen: the seven options it lists and their values,
 * how the background list follows the count "Brojac", and that choices land in the "mar"
 * preferences the wallpaper reads. They also check when banners and interstitials are requested or
 * shown. Options are changed through the list rows and their dialogs, as a user would, and the
 * main looper is idled after each click so posted work has run.
 */
package com.fentavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
	/**
	 * The screen must list the options in this order.
	 */
	private static final String[] KEYS = { "optionBackground", "optionParallax", "optionParallaxEffect", "optionParticleType",
			"optionParticleDirection", "optionParticleSpeed", "optionParticleDensity" };
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mar", Context.MODE_PRIVATE);

	@Before
	public void setUp() {
		// settingsChanges is a static on MainActivity that counts changes across settings screens,
		// so each test starts it from zero.
		MainActivity.settingsChanges = 0;
	}

	@After
	public void tearDown() {
		InterstitialAd.fill = false;
		// Both statics outlive a test, so they are reset after each one.
		GooglePlayServicesUtil.status = 0;
	}

	private static WallpaperSettings open() {
		return Robolectric.buildActivity(WallpaperSettings.class).setup().get();
	}

	/** Clicks the option's row in the list. */
	private static void click(WallpaperSettings settings, String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches by preference key, so the row is found wherever it sits in the list.
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) list.performItemClick(null, i, i);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the option's row, then the entry in the list that it opens. */
	private static void choose(WallpaperSettings settings, String key, int entry) {
		click(settings, key);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static CharSequence[] values(WallpaperSettings settings, String key) {
		return ((ListPreference) settings.findPreference(key)).getEntryValues();
	}

	@Test
	public void theWallpapersSettingsButtonOpensTheSevenOptionsAndTheirValues() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
		// Builds WallpaperInfo from the service's metadata and takes its settings activity, the
		// same route the system wallpaper picker uses for its settings button.
		WallpaperInfo info = new WallpaperInfo(app, app.getPackageManager().resolveService(wallpaper, PackageManager.GET_META_DATA));
		Intent settingsButton = new Intent().setClassName(app, info.getSettingsActivity());
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class, settingsButton).setup().get();
		ListView list = settings.getListView();
		assertEquals(KEYS.length, list.getAdapter().getCount());
		for (int i = 0; i < KEYS.length; i++) assertEquals(KEYS[i], ((Preference) list.getAdapter().getItem(i)).getKey());
		// With no stored count, five backgrounds are offered.
		assertArrayEquals(new String[] { "bg1", "bg2", "bg3", "bg4", "bg5" }, values(settings, "optionBackground"));
		assertArrayEquals(new String[] { "small", "medium", "large" }, values(settings, "optionParallaxEffect"));
		assertArrayEquals(new String[] { "none", "type1", "type2", "type3" }, values(settings, "optionParticleType"));
		assertArrayEquals(new String[] { "left", "right", "up", "down" }, values(settings, "optionParticleDirection"));
		assertArrayEquals(new String[] { "slow", "normal", "fast" }, values(settings, "optionParticleSpeed"));
		assertArrayEquals(new String[] { "low", "normal", "high" }, values(settings, "optionParticleDensity"));
	}

	@Test
	public void backgroundsOfferedFollowTheCount() {
		prefs.edit().putInt("Brojac", 7).commit();
		WallpaperSettings settings = open();
		assertArrayEquals(new String[] { "bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "bg7" }, values(settings, "optionBackground"));
		assertEquals("Background 7", ((ListPreference) settings.findPreference("optionBackground")).getEntries()[6]);
		// Below 10 the dialog uses the add-background title; at 10 it switches to the plain
		// background title.
		assertEquals(settings.getString(R.string.optionOneTitleAddBg),
				((ListPreference) settings.findPreference("optionBackground")).getDialogTitle());

		prefs.edit().putInt("Brojac", 10).commit();
		settings = open();
		assertEquals(10, values(settings, "optionBackground").length);
		assertEquals("bg10", values(settings, "optionBackground")[9]);
		assertEquals(settings.getString(R.string.optionBackground),
				((ListPreference) settings.findPreference("optionBackground")).getDialogTitle());
	}

	@Test
	public void choicesAreStoredWhereTheWallpaperReadsThem() {
		WallpaperSettings settings = open();
		choose(settings, "optionBackground", 2);
		// optionParallax stores a boolean, so one click turns it on without opening a list.
		click(settings, "optionParallax");
		choose(settings, "optionParallaxEffect", 0);
		choose(settings, "optionParticleType", 3);
		choose(settings, "optionParticleDirection", 1);
		choose(settings, "optionParticleSpeed", 2);
		choose(settings, "optionParticleDensity", 0);
		assertEquals("bg3", prefs.getString("optionBackground", null));
		assertTrue(prefs.getBoolean("optionParallax", false));
		assertEquals("small", prefs.getString("optionParallaxEffect", null));
		assertEquals("type3", prefs.getString("optionParticleType", null));
		assertEquals("right", prefs.getString("optionParticleDirection", null));
		assertEquals("fast", prefs.getString("optionParticleSpeed", null));
		assertEquals("low", prefs.getString("optionParticleDensity", null));
	}

	@Test
	public void aClickOnAnyOptionAsksForANewBanner() {
		WallpaperSettings settings = open();
		AdView banner = (AdView) settings.findViewById(R.id.adView);
		int requests = banner.requests;
		// Every option row, whether or not it opens a list, triggers one more banner request.
		for (String key : KEYS) click(settings, key);
		assertEquals(requests + KEYS.length, banner.requests);
	}

	@Test
	public void everySecondChangeAcrossScreensShowsOrRequestsTheInterstitial() {
		WallpaperSettings first = open();
		choose(first, "optionParticleSpeed", 0);
		WallpaperSettings second = open();
		int requests = second.interstitialAd.requests;
		choose(second, "optionParticleDensity", 2);
		// Two changes across two screens reach the threshold. With no ad loaded, a new ad is
		// requested and the counter goes back to 0.
		assertEquals("not loaded: asked for again", requests + 1, second.interstitialAd.requests);
		assertEquals(0, MainActivity.settingsChanges);

		InterstitialAd.fill = true;
		// Reklama is set to 1 so that opening the third screen moves it to 2 and shows nothing,
		// which leaves the show count to the changes alone.
		prefs.edit().putInt("Reklama", 1).commit();
		WallpaperSettings third = open();
		choose(third, "optionParticleType", 0);
		assertEquals(1, MainActivity.settingsChanges);
		assertEquals(0, third.interstitialAd.shows);
		click(third, "optionParallax");
		// The second change on this screen shows the loaded ad and resets the counter.
		assertEquals(1, third.interstitialAd.shows);
		assertEquals(0, MainActivity.settingsChanges);
	}

	@Test
	public void everyThirdOpeningShowsALoadedInterstitial() {
		InterstitialAd.fill = true;
		int[] stored = new int[4];
		int[] shows = new int[4];
		for (int i = 0; i < 4; i++) {
			WallpaperSettings settings = open();
			stored[i] = prefs.getInt("Reklama", 0);
			shows[i] = settings.interstitialAd.shows;
		}
		// From nothing stored, the openings leave 2, 3, 1 and 2, and only the third opening, where
		// the count falls back to 1, shows the ad.
		assertArrayEquals(new int[] { 2, 3, 1, 2 }, stored);
		assertArrayEquals(new int[] { 0, 0, 1, 0 }, shows);
	}

	@Test
	public void withoutPlayServicesTheBannerIsRemoved() {
		// A non-zero status means Play services are unavailable, and the screen then removes the
		// banner view and creates no interstitial.
		GooglePlayServicesUtil.status = 1;
		WallpaperSettings settings = open();
		assertNull(settings.findViewById(R.id.adView));
		assertNull(settings.interstitialAd);
	}

	@Test
	public void backClosesTheScreen() {
		WallpaperSettings settings = open();
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back finishes the settings screen directly.
		assertTrue(settings.isFinishing());
	}
}
