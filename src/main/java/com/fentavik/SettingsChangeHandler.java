/*
 * Preference change listener that calls maybeShowInterstitial on the settings screen for each
 * change, and always returns true so the change is never rejected.
 */
package com.fentavik;

import android.preference.Preference;

 class SettingsChangeHandler implements Preference.OnPreferenceChangeListener

	{
		final WallpaperSettings settings;
		
		SettingsChangeHandler(WallpaperSettings settings)
		{
			this.settings = settings;
		}
		
		
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue)
        {
            settings.maybeShowInterstitial();
            
            return true;
        }
	}
