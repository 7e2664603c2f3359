/*
 * Interstitial ad listener for the settings screen. a() checks the shared interstitialCycle
 * counter and writes it to the settings' SharedPreferences under "Reklama". c() and d() log
 * SettingsActivityInterstitialAd events, using a FREE_APPS label while settingsChanged is set.
 * a(int) and b() do nothing.
 */
package com.fentavik;

import android.content.SharedPreferences;

import com.google.android.gms.ads.a_2;

 class SettingsInterstitialAdListener extends a_2

	{
		final WallpaperSettings settings;
		
		SettingsInterstitialAdListener(WallpaperSettings settings)
		{
			this.settings = settings;
		}
		
		
        @Override
        public void a()
        {        
            // An interstitialCycle of 3 calls b() and resets the cycle to 1. The current value, reset
            // or not, is saved under "Reklama" on every a().
            if (settings.interstitialCycle == 3 && settings.interstitialAd != null && settings.interstitialAd.a())
            {
                settings.interstitialCycle = 1;
                
                settings.interstitialAd.b();
            }
            
            // If the cycle is 3 but interstitialAd is null or its a() returns false, the counter
            // stays 3 and 3 is stored, so the same check runs again on the next a().
            SharedPreferences.Editor prefsEditor = settings.prefs.edit();
            
            prefsEditor.putInt("Reklama", settings.interstitialCycle);
            
            prefsEditor.commit();
            prefsEditor.apply();
        }
        
        @Override
        public void a(int errorCode)
        {
        }
        
        @Override
        public void b()
        {
        }
		
        
        @Override
        public void c()
        {        	
            // Only c() clears settingsChanged, so d() followed by c() on the same ad logs
            // PRESSED_ON_FREE_APPS and then CLOSED_ON_FREE_APPS.
            if (settings.settingsChanged)
            {
            	settings.trackEvent("SettingsActivityInterstitialAd", "InterstitialAdAction", "SettingsActivityInterstitialAd_CLOSED_ON_FREE_APPS");
            	
            	settings.settingsChanged = false;
            }
            else
            {
            	settings.trackEvent("SettingsActivityInterstitialAd", "InterstitialAdAction", "SettingsActivityInterstitialAd_CLOSED");
            }
        }
        
        @Override
        public void d()
        {        	
            if (settings.settingsChanged)
            {
            	settings.trackEvent("SettingsActivityInterstitialAd", "InterstitialAdAction", "SettingsActivityInterstitialAd_PRESSED_ON_FREE_APPS");
            }
            else
            {
            	settings.trackEvent("SettingsActivityInterstitialAd", "InterstitialAdAction", "SettingsActivityInterstitialAd_PRESSED");
            }
        }
	}
