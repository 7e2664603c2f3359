/*
 * Background task that reports whether the device is online by passing the first Context given to
 * execute into MainActivity.isOnline.
 */
package com.fentavik;

import android.content.Context;
import android.os.AsyncTask;

public class ContextCheckTask extends AsyncTask<Context, String, Boolean>
{
	protected Boolean runCheck(Context... params)
	{
		boolean status = false;
		
		try
		{
			// Any exception, including one from an empty params array, leaves status false, so the
			// task reports offline instead of failing.
			status = MainActivity.isOnline(params[0]);
		}
		catch(Exception e) {}
		
		return status;
	}
	
	@Override
	protected Boolean doInBackground(Context... params)
	{
		return runCheck(params);
	}
}
