package com.fentavik;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

 class RateDialogOkListener implements android.content.DialogInterface.OnClickListener

	{
		final MainActivity activity;
		
		RateDialogOkListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Opens the store's rating page, as the rate button does.
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            }
            catch (ActivityNotFoundException anfe)
            {
                // Reached when no activity resolves the market link.
                Toast.makeText(activity.context, "Error while rating app, please try again later!", Toast.LENGTH_SHORT).show();
            }
        }
	}
