package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad. No ad is ever served: loadAd fills only while a test
 * has set fill by its own call, and then reports the load to the listener as the SDK does. A show
 * is counted and uses the loaded ad up.
 */
public class InterstitialAd {
	/** Set by a test alone; nothing in the app or the stand-ins sets it. */
	public static boolean fill;

	public String adUnitId;
	public int requests, shows;
	private boolean loaded;
	private a_2 listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		requests++;
		if (fill) {
			loaded = true;
			if (listener != null) listener.a();
		}
	}

	public void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	/** Whether an ad has loaded and not been shown yet. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		if (loaded) {
			loaded = false;
			shows++;
		}
	}
}
