/*
 * Reloads the settings screen's banner whenever the parallax preference is clicked, returning true
 * to mark the click handled.
 */
package com.fentavik;

import android.preference.Preference;

class ParallaxClickListener implements Preference.OnPreferenceClickListener {

	final WallpaperSettings settings;

	ParallaxClickListener(WallpaperSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.loadBannerAd();
		return true;
	}
}
