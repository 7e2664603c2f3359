/*
 * Runs the wallpaper settings screen on the shared preferences file, listing as many background
 * choices as AlarmReceiver has unlocked through the "Brojac" count. Clicks on four preferences
 * reload the banner. Changes go through maybeShowInterstitial, which acts on every second change
 * counted in MainActivity.settingsChanges. Each creation also steps the stored "Reklama" cycle 1,
 * 2, 3 and acts on the interstitial when it wraps. Banner and interstitial are loaded only when
 * Play services report available; otherwise the banner is detached.
 */
package com.fentavik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.view.ViewManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class WallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Opened in onCreate on MainActivity.preferencesName and registered for change callbacks.
	 */
	SharedPreferences prefs;
	Preference backgroundPreference, parallaxPreference, parallaxEffectPreference, particleTypePreference, particleDirectionPreference, particleSpeedPreference, particleDensityPreference;
	/**
	 * Set in onCreate to the most recently created settings screen.
	 */
	public static Activity instance;
	public boolean optionSelected;
	/**
	 * Read only in onCreate, so a notification that advances the count while this screen is open
	 * shows up only on the next creation.
	 */
	int backgroundCount;
	AdView adView;
	/**
	 * Stored as "Reklama"; onCreate moves it 1 to 2 to 3 and then back to 1.
	 */
	public int interstitialCycle;
	/**
	 * Created by loadInterstitial only when Play services report available; otherwise it stays
	 * null, and the interstitial checks below skip it.
	 */
	InterstitialAd interstitialAd;
	boolean settingsChanged = false;
	
	void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.interstitialNum));
	    AdRequest adRequest = new AdRequest.Builder().a();
	    interstitialAd.loadAd(adRequest);
	    interstitialAd.setAdListener(new SettingsInterstitialAdListener(this));
	}
	
	void trackEvent(String category, String action, String label) {
	}	
	
	void loadBannerAd()
	{
		// Does nothing when findViewById found no banner view in the layout.
		if (adView != null)
		{	
    		adView.loadAd(new AdRequest.Builder().a());
		}
	}
	/**
	 * settingsChanges is static, so it counts across screen instances for the life of the process.
	 * Every second call resets it to 0 and acts on the interstitial: calls 1 and 2 act on 2, calls
	 * 3 and 4 act on 4.
	 */
	void maybeShowInterstitial()
	{
		MainActivity.settingsChanges++;		
		if (MainActivity.settingsChanges % 2 == 0)
		{
		  	MainActivity.settingsChanges = 0;
			if (interstitialAd != null)
			{
		    	if (interstitialAd.a() == true)
		    	{
					interstitialAd.b();
		    	}
		    	else
		    	{
		    		interstitialAd.loadAd(new AdRequest.Builder().a());
		      		// The new listener's a() calls b() on this screen's interstitialAd, so the
		      		// reloaded ad is acted on once a() fires.
		      		interstitialAd.setAdListener(new InterstitialAdListener(WallpaperSettings.this));
		     	}
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		SharedPreferences prefs = getSharedPreferences(MainActivity.preferencesName, Context.MODE_PRIVATE);
		optionSelected = prefs.getBoolean("Selektovano", false);

		
		SharedPreferences pref = getPreferenceManager().getSharedPreferences();
        pref.edit().apply();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The main layout is set first so that findViewById can find adView in it further down.
		setContentView(R.layout.main);
		
		DisplayMetrics metrics = this.getBaseContext().getResources().getDisplayMetrics();
	                
        instance = this;
	        
		// Same rule as MainActivity: 720x1280 at 320 dpi gives about 1469 / 320, roughly 4.6,
		// under 6, so portrait is forced.
		double diagonalInches = Math.sqrt(metrics.widthPixels * metrics.widthPixels
				+ metrics.heightPixels * metrics.heightPixels) / metrics.densityDpi;
		
		if (diagonalInches<6) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// This is the same file that AlarmReceiver and MainActivity write, so the count and cycle
		// stored there are visible here.
		prefs = getSharedPreferences(MainActivity.preferencesName, Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		optionSelected = prefs.getBoolean("Selektovano", false);
		// Defaults apply before anything is stored: count 5, meaning five backgrounds, and cycle
		// 1.
		backgroundCount = prefs.getInt("Brojac", 5);
		interstitialCycle = prefs.getInt("Reklama", 1);
				
		// Must come before addPreferencesFromResource, so that the inflated preferences read and
		// write the shared file instead of the default one.
		getPreferenceManager().setSharedPreferencesName(MainActivity.preferencesName);
		
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		addPreferencesFromResource(R.xml.wp_settings);
		
		((CheckBoxPreference) findPreference("optionParallax")).setTitle(this.getResources().getString(R.string.optionParallax));
		
		adView = (AdView)this.findViewById(R.id.adView);	    	
    	int isPlayAvailable = GooglePlayServicesUtil.a(getApplicationContext());
    	// 0 means Google Play services are available
    	if (isPlayAvailable == 0) {
    		// Interstitial and banner are requested only in this branch, so without the services
    		// interstitialAd stays null and maybeShowInterstitial only advances its counter.
    		loadInterstitial();
			adView.loadAd(new AdRequest.Builder().a());
    		adView.setAdListener(new BannerAdListener(this));
    	}
    	else {
			if (adView != null)
        	{
            	// Without the services, the banner gets a() and is detached from its parent so it
            	// takes no room.
            	adView.a();
            	if (adView.getParent() != null)
            		((ViewManager)adView.getParent()).removeView(adView);
        	}
		}
		
		// Each branch copies the first backgroundCount names and values into the list, so count 7
		// lists indexes 0 to 6; both arrays must hold at least that many entries.
		if (backgroundCount == 5) {
			String[] names = getResources().getStringArray(R.array.optionBackground_names);
			String[] values = getResources().getStringArray(R.array.optionBackground_values);
		
			CharSequence[] charSequenceArray = {names[0], names[1], names[2], names[3], names[4]};
			CharSequence[] charSequenceArrayValues = {values[0], values[1], values[2], values[3], values[4]};
		
			ListPreference lpSelection = (ListPreference) findPreference("optionBackground");
			lpSelection.setEntries(charSequenceArray);
			lpSelection.setEntryValues(charSequenceArrayValues);
			// The first five branches title the dialog with optionOneTitleAddBg; the last branch
			// uses optionBackground for both titles.
			lpSelection.setTitle(this.getResources().getString(R.string.optionBackground));
			lpSelection.setDialogTitle(this.getResources().getString(R.string.optionOneTitleAddBg));
		}
		else if (backgroundCount == 6) {
			String[] names = getResources().getStringArray(R.array.optionBackground_names);
			String[] values = getResources().getStringArray(R.array.optionBackground_values);
		
			CharSequence[] charSequenceArray = {names[0], names[1], names[2], names[3], names[4], names[5]};
			CharSequence[] charSequenceArrayValues = {values[0], values[1], values[2], values[3], values[4], values[5]};
		
			ListPreference lpSelection = (ListPreference) findPreference("optionBackground");
			lpSelection.setEntries(charSequenceArray);
			lpSelection.setEntryValues(charSequenceArrayValues);
			lpSelection.setTitle(this.getResources().getString(R.string.optionBackground));
			lpSelection.setDialogTitle(this.getResources().getString(R.string.optionOneTitleAddBg));
		}
		else if (backgroundCount == 7) {
			String[] names = getResources().getStringArray(R.array.optionBackground_names);
			String[] values = getResources().getStringArray(R.array.optionBackground_values);
		
			CharSequence[] charSequenceArray = {names[0], names[1], names[2], names[3], names[4], names[5], names[6]};
			CharSequence[] charSequenceArrayValues = {values[0], values[1], values[2], values[3], values[4], values[5], values[6]};
		
			ListPreference lpSelection = (ListPreference) findPreference("optionBackground");
			lpSelection.setEntries(charSequenceArray);
			lpSelection.setEntryValues(charSequenceArrayValues);
			lpSelection.setTitle(this.getResources().getString(R.string.optionBackground));
			lpSelection.setDialogTitle(this.getResources().getString(R.string.optionOneTitleAddBg));
		}
		else if (backgroundCount == 8) {
			String[] names = getResources().getStringArray(R.array.optionBackground_names);
			String[] values = getResources().getStringArray(R.array.optionBackground_values);
		
			CharSequence[] charSequenceArray = {names[0], names[1], names[2], names[3], names[4], names[5], names[6], names[7]};
			CharSequence[] charSequenceArrayValues = {values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7]};
		
			ListPreference lpSelection = (ListPreference) findPreference("optionBackground");
			lpSelection.setEntries(charSequenceArray);
			lpSelection.setEntryValues(charSequenceArrayValues);
			lpSelection.setTitle(this.getResources().getString(R.string.optionBackground));
			lpSelection.setDialogTitle(this.getResources().getString(R.string.optionOneTitleAddBg));
		}
		else if (backgroundCount == 9) {
			String[] names = getResources().getStringArray(R.array.optionBackground_names);
			String[] values = getResources().getStringArray(R.array.optionBackground_values);
		
			CharSequence[] charSequenceArray = {names[0], names[1], names[2], names[3], names[4], names[5], names[6], names[7], names[8]};
			CharSequence[] charSequenceArrayValues = {values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8]};
		
			ListPreference lpSelection = (ListPreference) findPreference("optionBackground");
			lpSelection.setEntries(charSequenceArray);
			lpSelection.setEntryValues(charSequenceArrayValues);
			lpSelection.setTitle(this.getResources().getString(R.string.optionBackground));
			lpSelection.setDialogTitle(this.getResources().getString(R.string.optionOneTitleAddBg));
		}
		else if (backgroundCount <= 10) {
			String[] names = getResources().getStringArray(R.array.optionBackground_names);
			String[] values = getResources().getStringArray(R.array.optionBackground_values);
		
			CharSequence[] charSequenceArray = {names[0], names[1], names[2], names[3], names[4], names[5], names[6], names[7], names[8], names[9]};
			CharSequence[] charSequenceArrayValues = {values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8], values[9]};
		
			ListPreference lpSelection = (ListPreference) findPreference("optionBackground");
			lpSelection.setEntries(charSequenceArray);
			lpSelection.setEntryValues(charSequenceArrayValues);
			lpSelection.setTitle(this.getResources().getString(R.string.optionBackground));
			lpSelection.setDialogTitle(this.getResources().getString(R.string.optionBackground));
		}
		// Trace across openings: stored 1 becomes 2, 2 becomes 3, and 3 wraps to 1 and acts on the
		// interstitial, so every third opening reaches that check. A stored value above 3 also
		// wraps to 1.
		if (interstitialCycle < 3) interstitialCycle++;			
		else { interstitialCycle = 1; 
			if (interstitialAd != null && interstitialAd.a() == true) { 
					interstitialAd.b(); 
		} }
		
		// Clicks on background, parallax, parallax effect and particle type go through
		// loadBannerAd and reload the banner.
		backgroundPreference = findPreference("optionBackground");
		backgroundPreference.setOnPreferenceClickListener(new BackgroundClickListener(this));
		
		parallaxPreference = findPreference("optionParallax");
		parallaxPreference.setOnPreferenceClickListener(new ParallaxClickListener(this));
		
		parallaxEffectPreference = findPreference("optionParallaxEffect");
		parallaxEffectPreference.setOnPreferenceClickListener(new ParallaxEffectClickListener(this));
		
		particleTypePreference = findPreference("optionParticleType");
		particleTypePreference.setOnPreferenceClickListener(new ParticleTypeClickListener(this));
		
		particleDirectionPreference = findPreference("optionParticleDirection");
		particleDirectionPreference.setOnPreferenceClickListener(new SettingsClickHandler(this));
		
		particleSpeedPreference = findPreference("optionParticleSpeed");
		particleSpeedPreference.setOnPreferenceClickListener(new SettingsClickAction(this));
		
		particleDensityPreference = findPreference("optionParticleDensity");
		particleDensityPreference.setOnPreferenceClickListener(new SettingsClickCallback(this));
		
		// Every change listener feeds maybeShowInterstitial.
		backgroundPreference.setOnPreferenceChangeListener(new SettingsChangeHandler(this));
		parallaxPreference.setOnPreferenceChangeListener(new SettingsChangeAction(this));
		parallaxEffectPreference.setOnPreferenceChangeListener(new SettingsChangeCallback(this));
		particleTypePreference.setOnPreferenceChangeListener(new SettingsChangeNotifier(this));
		particleDirectionPreference.setOnPreferenceChangeListener(new SettingsChangeObserver(this));
		particleSpeedPreference.setOnPreferenceChangeListener(new ParticleSpeedListener(this));
		particleDensityPreference.setOnPreferenceChangeListener(new ParticleDensityListener(this));
		
		// Persisting interstitialCycle keeps the three-step cycle going across openings.
		SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Reklama", interstitialCycle);
        editor.commit();
        editor.apply();
	}
	
	@Override
	protected void onDestroy()
	{
		// Unregisters from the preference manager's file, matching the second registration in
		// onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		if (adView != null) adView.a();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	
		// The banner's b() on pause and c() on resume are each skipped when no banner view was
		// found.
		if (adView != null) adView.b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (adView != null) adView.c();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
	}
	
	@Override
	public void onStart() {
		super.onStart();

	
	}
	
	@Override
	public void onStop() {
		super.onStop();
	
	
	}
}
