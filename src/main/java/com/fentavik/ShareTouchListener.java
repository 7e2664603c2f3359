/*
 * Touch handler for MainActivity's share button. DOWN shows the selected background, and UP
 * restores the normal one and sends a plain-text ACTION_SEND whose text is this app's store page
 * address.
 */
package com.fentavik;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

 class ShareTouchListener implements View.OnTouchListener

	{
		final MainActivity activity;
		
		ShareTouchListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    {
                        activity.shareButton.setBackgroundResource(R.drawable.setsel);
                        
                        return true;
                    }
                    
                case MotionEvent.ACTION_UP:
                    {
                        activity.shareButton.setBackgroundResource(R.drawable.set);
                        
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        
                        sharingIntent.setType("text/plain");
                        
                        // The package name is added as the id parameter, so the shared text always
                        // points at whatever package is running.
                        String shareBody = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                        
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        
                        // createChooser opens the system picker titled "Share Link" each time, so
                        // the user picks the target app every time instead of using a saved
                        // default.
                        activity.startActivity(Intent.createChooser(sharingIntent, "Share Link"));
                        
                        return true;
                    }
            }
            
            return false;
        }
	}
