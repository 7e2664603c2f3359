/*
 * Dialog button handler that cancels whichever dialog reported the click, whatever button was
 * pressed, and keeps a reference to the MainActivity that created it.
 */
package com.fentavik;

import android.content.DialogInterface;

 class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener

	{
		final MainActivity activity;
		
		CancelDialogClickListener(MainActivity activity)
		{
			this.activity = activity;
		}
		
		
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.cancel();
        }
	}
