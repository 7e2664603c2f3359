package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the Play services availability check. It answers 0 (services present) unless a
 * test sets another code.
 */
public class GooglePlayServicesUtil {
	public static int status = 0;

	public static int a(Context context) {
		return status;
	}
}
