/*
 * Delayed action that reaches MainActivity through the touch listener and calls interstitialAd.b()
 * only when the ad exists and its a() returns true; otherwise it does nothing.
 */
package com.fentavik;

 class InterstitialShowRunnable implements Runnable

	{
		final LiveWallpaperTouchListener listener;
		
		InterstitialShowRunnable(LiveWallpaperTouchListener listener)
		{
			this.listener = listener;
		}
		
		
        @Override
        public void run()
        {
            if (listener.activity.interstitialAd != null && listener.activity.interstitialAd.a())
            {
            	listener.activity.interstitialAd.b();
            }
        }
	}
