/*
 * When a() fires, calls b() on whichever interstitial the settings screen holds at that moment.
 */
package com.fentavik;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	final WallpaperSettings settings;
	
	InterstitialAdListener(WallpaperSettings settings)
	{
		this.settings = settings;
	}
	
	  @Override
	  public void a() {
		  settings.interstitialAd.b();
	  }
	}
