package com.fentavik;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

 class RateAppTouchListener implements View.OnTouchListener

	{
		final MainActivity activity;
		
		RateAppTouchListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Down shows the pressed background; the rating page opens only on up.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    {
                        activity.rateButton.setBackgroundResource(R.drawable.setsel);
                        
                        return true;
                    }
                    
                case MotionEvent.ACTION_UP:
                    {
                        activity.rateButton.setBackgroundResource(R.drawable.set);
                        
                        try
                        {
                            // The market scheme needs an app that handles it. Without one,
                            // startActivity throws, and a short toast is shown instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            Toast.makeText(activity.context, "Error while rating app, please try again later!", Toast.LENGTH_SHORT).show();
                        }
                        
                        return true;
                    }
            }
            
            return false;
        }
	}
