/*
 * Touch handler for MainActivity's more button. Pressing shows the selected background, and
 * releasing restores the normal one and opens the link held in the moreWallpapersChannelLink
 * string resource with ACTION_VIEW. If no installed app can open that link, a short toast appears
 * instead of the exception.
 */
package com.fentavik;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

 class MoreWallpapersTouchListener implements View.OnTouchListener

	{
		final MainActivity activity;
		
		MoreWallpapersTouchListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {    
            // DOWN must return true for the view to keep getting the gesture up to UP; any other
            // action returns false.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    {                        
                        activity.moreButton.setBackgroundResource(R.drawable.setsel);
                        
                        return true;
                    }
                    
                case MotionEvent.ACTION_UP:
                    {
                        activity.moreButton.setBackgroundResource(R.drawable.set);
                        
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        
                        // The target comes from a string resource, so changing it needs no code
                        // change, and the link is only checked when startActivity tries to resolve
                        // it.
                        intent.setData(Uri.parse(activity.getString(R.string.moreWallpapersChannelLink)));
                        
                        try
                        {
                            activity.startActivity(intent);
                        }  
                        catch (ActivityNotFoundException anfe)
                        {
                            Toast.makeText(activity.context, "Error while starting Google Play Store, please try again later!", Toast.LENGTH_SHORT).show(); 
                        }   
                        
                        return true;
                    }
            }       
            
            return false;
        }
	}
