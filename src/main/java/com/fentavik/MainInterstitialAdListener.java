/*
 * Interstitial ad listener for MainActivity that logs an InterstitialAdAction event from c() and
 * from d(). The label names where the ad appeared: ON_EXIT while exitRequested is set, otherwise
 * ON_FREE_APPS if adLoaded is true and ON_PREVIEW if not. a(int), a() and b() are left empty.
 */
package com.fentavik;

import com.google.android.gms.ads.a_2;

 class MainInterstitialAdListener extends a_2

	{
		final MainActivity activity;
		
		MainInterstitialAdListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public void a(int errorCode)
        {
        }
        
        @Override
        public void a()
        {
        }
        
        @Override
        public void b()
        {
        }
        
        @Override
        public void c()
        {
        	// exitRequested is read here but not reset, so while it stays set every c() logs the
        	// ON_EXIT label.
        	if (activity.exitRequested)
            {
            	activity.trackEvent("MainActivityInterstitialAd", "InterstitialAdAction", "MainActivityInterstitialAd_CLOSED_ON_EXIT");
            }
            else
            {
            	if (activity.adLoaded)
            	{
            		activity.trackEvent("MainActivityInterstitialAd", "InterstitialAdAction", "MainActivityInterstitialAd_CLOSED_ON_FREE_APPS");
            		
            		// Both non-exit paths reset adLoaded, so a later d() reports ON_PREVIEW until
            		// adLoaded becomes true again.
            		activity.adLoaded = false;
            	}
            	else
            	{
            		activity.trackEvent("MainActivityInterstitialAd", "InterstitialAdAction", "MainActivityInterstitialAd_CLOSED_ON_PREVIEW");
            		
            		activity.adLoaded = false;
            	}	
            }
        }
        
        @Override
        public void d()
        {
        	if (activity.exitRequested)
            {
        		activity.trackEvent("MainActivityInterstitialAd", "InterstitialAdAction", "MainActivityInterstitialAd_PRESSED_ON_EXIT");
            }
            else
            {
            	// d() leaves adLoaded as it is, so a press followed by a close on the same ad logs
            	// PRESSED_ON_FREE_APPS and then CLOSED_ON_FREE_APPS.
            	if (activity.adLoaded)
            	{
            		activity.trackEvent("MainActivityInterstitialAd", "InterstitialAdAction", "MainActivityInterstitialAd_PRESSED_ON_FREE_APPS");
            	}
            	else
            	{
            		activity.trackEvent("MainActivityInterstitialAd", "InterstitialAdAction", "MainActivityInterstitialAd_PRESSED_ON_PREVIEW");
            	}	
            }
        }
	}
