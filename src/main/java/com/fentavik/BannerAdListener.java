/*
 * Reacts to banner events on the settings screen. A failed load calls a() on the banner and
 * detaches it. The b() and c() callbacks pass fixed labels to the screen's trackEvent.
 */
package com.fentavik;

import android.view.ViewManager;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

	final WallpaperSettings settings;
	
	BannerAdListener(WallpaperSettings settings)
	{
		this.settings = settings;
	}
	
	  @Override
	  public void onAdFailedToLoad(int errorCode) {
		  if (settings.adView != null) {
			  settings.adView.a();
	          // Removing the view from its parent lets the layout close the space the banner held.
	          if (settings.adView.getParent() != null)
	            ((ViewManager)settings.adView.getParent()).removeView(settings.adView);
	      }
	  }
	  
	  @Override
	  public void b() {
		  settings.trackEvent("SettingsActivityBanner", "BannerAdAction", "SettingsActivityBannerAd_PRESSED");
	  }
	  
	  @Override
	  public void c() {
		  settings.trackEvent("SettingsActivityBanner", "BannerAdAction", "SettingsActivityBannerAd_CLOSED");
	  }
	}
