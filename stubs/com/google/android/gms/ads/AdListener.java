package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener under its public name: the same listener as a_2, whose
 * failure callback it hands on to onAdFailedToLoad.
 */
public abstract class AdListener extends a_2 {
	@Override
	public void a(int errorCode) {
		onAdFailedToLoad(errorCode);
	}

	public void onAdFailedToLoad(int errorCode) {}
}
