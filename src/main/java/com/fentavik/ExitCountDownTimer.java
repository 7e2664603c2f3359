/*
 * Countdown that closes MainActivity when it runs out, while its ticks do nothing. Before
 * finishing, if interstitialAd exists and its a() returns true, it sets exitRequested and calls
 * b(), which is what lets the ad listeners choose their exit labels.
 */
package com.fentavik;

import android.os.CountDownTimer;

 class ExitCountDownTimer extends CountDownTimer

	{
		final MainActivity activity;
		
		
		ExitCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
			
			this.activity = activity;
		}
		
		
        @Override
        public void onFinish()
        {
            if (activity.interstitialAd != null && activity.interstitialAd.a())
            {
            	// Set before b() is called, so any listener callback that b() reaches already sees
            	// exitRequested as true.
            	activity.exitRequested = true;
            	
            	activity.interstitialAd.b();
            }
            
            activity.finish();
        }
        
        @Override
        public void onTick(long millisUntilFinished) {}
	}
