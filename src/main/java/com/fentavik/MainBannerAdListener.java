/*
 * Banner ad listener for MainActivity. c() and b() log CLOSED and PRESSED events only while
 * exitRequested is set, and clear that flag, so one exit request yields at most one banner event.
 * d() does nothing.
 */
package com.fentavik;

import com.google.android.gms.ads.a_2;

 class MainBannerAdListener extends a_2

	{
		final MainActivity activity;
		
		MainBannerAdListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public void c()
        {
            if (activity.exitRequested)
            {
                activity.exitRequested = false;
                
                activity.trackEvent("MainActivityBannerAd", "MainActivityBannerAdAction", "MainActivityBannerAd_CLOSED");
            }
        }
        
        @Override
        public void d()
        {
        }
        
        @Override
        public void b()
        {
            if (activity.exitRequested)
            {
                activity.exitRequested = false;
                
                activity.trackEvent("MainActivityBannerAd", "MainActivityBannerAdAction", "MainActivityBannerAd_PRESSED");
            }
        }
	}
