package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request: a plain value that the stand-in's ads accept. No ad is
 * ever served here.
 */
public class AdRequest {

	public static class Builder {
		/** Builds the request. */
		public AdRequest a() {
			return new AdRequest();
		}
	}
}
