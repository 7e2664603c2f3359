package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener (AdListener is the same listener under its other name).
 * The stand-in's ads call a() when an interstitial loads; every callback does nothing unless
 * overridden.
 */
public abstract class a_2 {
	/** The ad has loaded. */
	public void a() {}
	/** The ad failed to load with the given error code. */
	public void a(int errorCode) {}
	/** The ad was opened. */
	public void b() {}
	/** The ad was closed. */
	public void c() {}
	/** The user left the app through the ad. */
	public void d() {}
}
