/*
 * Reloads the settings screen's banner whenever the background preference is clicked, returning
 * true to mark the click handled.
 */
package com.fentavik;

import android.preference.Preference;

class BackgroundClickListener implements Preference.OnPreferenceClickListener {

	final WallpaperSettings settings;

	BackgroundClickListener(WallpaperSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.loadBannerAd();
		return true;
	}
}
