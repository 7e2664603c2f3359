/*
 * On each preference change it hands control to WallpaperSettings.maybeShowInterstitial, then
 * returns true so the change always goes through and is saved.
 */
package com.fentavik;

import android.preference.Preference;

 class SettingsChangeObserver implements Preference.OnPreferenceChangeListener

	{
		final WallpaperSettings settings;
		
		SettingsChangeObserver(WallpaperSettings settings)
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
