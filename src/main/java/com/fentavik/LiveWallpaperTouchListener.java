/*
 * Touch handler for MainActivity's set-wallpaper button. Pressing swaps in the selected
 * background, and releasing restores it, schedules InterstitialShowRunnable and opens a system
 * wallpaper screen. On API 16 and above it asks for the preview of this app's WallpaperActivity;
 * on older devices it shows a hint toast and opens the generic live wallpaper chooser. A launch
 * failure on either path becomes a short toast instead of an exception.
 */
package com.fentavik;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

 class LiveWallpaperTouchListener implements View.OnTouchListener

	{
		final MainActivity activity;
		
		LiveWallpaperTouchListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Only DOWN and UP are consumed; every other action falls through to return false.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    {           
                        activity.setWallpaperButton.setBackgroundResource(R.drawable.setsel);
                        
                        return true;
                    }
                    
                case MotionEvent.ACTION_UP:
                    {
                        activity.setWallpaperButton.setBackgroundResource(R.drawable.set);
                        
						// Posted before either launch and runs 2000 ms later on this thread's
						// looper, whether or not the wallpaper screen opened.
						new Handler().postDelayed(new InterstitialShowRunnable(this), 2000);
                        
                        // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT exists
                        // only from API 16, so older versions take the chooser branch.
                        if (Build.VERSION.SDK_INT >= 16)
                        {
                            // Open the live wallpaper preview directly for this app's wallpaper.
                            final ComponentName name = new ComponentName(activity.getPackageName(), activity.getPackageName() + '.' + "WallpaperActivity");
                            
                            // For package p the component is p plus ".WallpaperActivity", so the
                            // wallpaper activity must sit in the app's root package for this to
                            // resolve.
                            final Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, name);
                            
                            try
                            {
                                activity.startActivity(intent);
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                Toast.makeText(activity.context, "Error while loading wallpaper, please try again!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            // The hint reads message1, then the app name in single quotes, then
                            // message2, shown long because the user must pick this wallpaper from
                            // the chooser list.
                            Toast.makeText(activity, activity.getString(R.string.message1) + "'" + activity.getString(R.string.app_name) + "'" + activity.getString(R.string.message2), Toast.LENGTH_LONG).show();
                            
                            final Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            try
                            {
                                activity.startActivity(intent);
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                Toast.makeText(activity.context, "Error while loading wallpaper, please try again!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        
                        return true;
                    }
            }
            
            return false;
        }
	}
