/*
 * Preference click listener that triggers loadBannerAd on the settings screen for every click,
 * then returns true so no default click handling follows.
 */
package com.fentavik;

import android.preference.Preference;

 class SettingsClickHandler implements Preference.OnPreferenceClickListener

	{
		final WallpaperSettings settings;
		
		SettingsClickHandler(WallpaperSettings settings)
		{
			this.settings = settings;
		}
		
		
        @Override
        public boolean onPreferenceClick(Preference preference)
        {
            settings.loadBannerAd();
            
            return true;
        }
	}
