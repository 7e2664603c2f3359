/*
 * Runs the launch screen. It holds small screens in portrait, arms the reminder alarm on first
 * launch, and loads a banner and an interstitial when Play services report available. On some
 * online launches it asks for a rating, and it wires four text buttons to touch listeners. Its
 * static preferencesName and settingsChanges are shared with AlarmReceiver and WallpaperSettings.
 * Going back either calls b() and finishes at once or starts a countdown timer, depending on
 * interstitialAd.a().
 */
package com.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;

public class MainActivity extends Activity
{
	int orientation;
	TextView shareButton, rateButton, moreButton, setWallpaperButton;
	AdView adView;
	Context context;
	public boolean firstRun;
	int launchCount = 0;
	boolean contentReady = false;
	boolean exitRequested = false;
	int rateCounter;
	/**
	 * Static, so WallpaperSettings counts changes across its instances; it starts again at 0 with
	 * each new process.
	 */
	public static int settingsChanges = 0;
	/**
	 * Name of the preferences file that MainActivity, AlarmReceiver and WallpaperSettings all read
	 * and write.
	 */
	public static String preferencesName = "mar";
	boolean adLoaded = false;
	InterstitialAd interstitialAd;

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that reports a connection is not enough: an HTTP request with a one-second
		// connect timeout must answer 200, and any exception or other code yields false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			
			HttpURLConnection urlc = null;
			try {
				URL url = new URL("http://www.google.com");
				urlc = (HttpURLConnection) url.openConnection();
				urlc.setConnectTimeout(1000);
				urlc.connect();
				if (urlc.getResponseCode() == 200) return true;
			} 
			catch (MalformedURLException e) { e.printStackTrace(); } 
			catch (IOException e) { e.printStackTrace(); }
			finally { if (urlc != null) urlc.disconnect(); }
			
			return false;
		} 
		else return false;
	}

	/**
	 * Each call replaces interstitialAd with a new instance that uses the unit id from resources.
	 */
	void loadInterstitial() {
	    interstitialAd = new InterstitialAd(MainActivity.this);
	    interstitialAd.setAdUnitId(getString(R.string.interstitialNum));
	    AdRequest adRequest = new AdRequest.Builder().a();
	    interstitialAd.loadAd(adRequest);
	    interstitialAd.setAdListener(new MainInterstitialAdListener(this));
	}
	
	void trackEvent(String category, String action, String label) {
	}
	
	/**
	 * The positive and neutral buttons each get their own listener holding this activity.
	 */
	void showRateDialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setTitle(R.string.rta_dialog_title);
		alert.setMessage(R.string.rta_dialog_message);
		alert.setPositiveButton(R.string.rta_dialog_ok, new RateDialogOkListener(this));
		alert.setNeutralButton(R.string.rta_dialog_cancel, new CancelDialogClickListener(this));
		AlertDialog ad = alert.create();
		ad.show();
	}	
	
	@Override
	public void onBackPressed() {
		
		if (interstitialAd != null) {
			if (interstitialAd.a())	{
				exitRequested = true;
				interstitialAd.b();
				super.finish();
			}
			else {
				new ExitCountDownTimer(this, 1000, 500).start();
			}	
		}
		else super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		context = this;
		
		DisplayMetrics metrics = this.getBaseContext().getResources().getDisplayMetrics();
		// Diagonal in inches from pixels and dpi: 1080x1920 at 480 dpi gives about 2203 / 480,
		// roughly 4.6, so the screen is held in portrait.
		double diagonalInches = Math.sqrt(metrics.widthPixels * metrics.widthPixels
				+ metrics.heightPixels * metrics.heightPixels) / metrics.densityDpi;
		
		if (diagonalInches<6) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// 0 when the screen is taller than wide, 1 otherwise, square screens included.
		if (metrics.widthPixels < metrics.heightPixels) orientation = 0; else orientation = 1;
		
		final SharedPreferences prefs = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		
		firstRun = prefs.getBoolean("PrviPut", true);
		
		// Only the first launch arms the alarm here; afterwards AlarmReceiver keeps re-arming it,
		// and storing false keeps later launches from restarting the schedule.
		if (firstRun == true) {
			AlarmScheduler alarm = new AlarmScheduler(this);
	        alarm.schedule();
			firstRun = false;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("PrviPut", firstRun);
			editor.commit();
			editor.apply();
		}

		// Window feature and fullscreen flags come before setContentView, since Android requires
		// requestWindowFeature to be called before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		
    	setContentView(R.layout.main_new_tekst);
	
		getIntent().getData();
    	
    	contentReady = true;
    	
    	adView = (AdView)this.findViewById(R.id.adView);	    	
    	int isPlayAvailable = GooglePlayServicesUtil.a(getApplicationContext());
    	// 0 means Google Play services are available
    	if (isPlayAvailable == 0) {
    		loadInterstitial();
			adView.loadAd(new AdRequest.Builder().a());
    		adView.setAdListener(new MainBannerAdListener(this));
		}
    	
		try {
			// get() waits for the task's result before onCreate continues; an interrupted or
			// failed task skips the rating step.
			boolean online = new ContextCheckTask().execute(this).get();
			if (online) {
				rateCounter = prefs.getInt("rateCounter", 0);
				// Counted per online launch: stored values 0 to 3 are read in turn, and the dialog
				// shows at 1 and 3, which are the second and fourth counted launches. Once 4 is
				// stored, nothing more happens.
				if (rateCounter <= 3) {
					if (rateCounter == 1 || rateCounter == 3) showRateDialog();
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("rateCounter", ++rateCounter);
					editor.commit();
				}
			}
		} catch (InterruptedException e) { e.printStackTrace(); } 
		catch (ExecutionException e) { e.printStackTrace(); }
    	
    	shareButton = (TextView) findViewById(R.id.shareBtn);
    	shareButton.setOnTouchListener(new ShareTouchListener(this));
    	
    	rateButton = (TextView) findViewById(R.id.rateBtn);
    	rateButton.setOnTouchListener(new RateAppTouchListener(this));
    	
    	moreButton = (TextView) findViewById(R.id.moreLWPBtn);
    	moreButton.setOnTouchListener(new MoreWallpapersTouchListener(this));
    	
    	setWallpaperButton = (TextView) findViewById(R.id.setLWPBtn);
    	setWallpaperButton.setOnTouchListener(new LiveWallpaperTouchListener(this));
	}

	@Override public void onDestroy() { 

		super.onDestroy();
		
		if (adView != null) adView.a();
	}
	
	@Override protected void onPause() {
	
		super.onPause();
		
	    if (adView != null) adView.b(); 
	}
	
	@Override public void onResume() {
	
		super.onResume();
	
		if (adView != null) adView.c();
		
		// A fresh ad request is made on resume whenever a() reports false.
		if (interstitialAd != null && interstitialAd.a() == false) {
	     interstitialAd.loadAd(new AdRequest.Builder().a());
		}
	}
	
	@Override public void onStart() { 

		super.onStart();
	
	}
	
	@Override public void onStop() { 
	
		super.onStop();
	
	}
}
