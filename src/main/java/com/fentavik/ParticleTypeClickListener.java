/*
 * Reloads the settings screen's banner whenever the particle type preference is clicked, returning
 * true to mark the click handled.
 */
package com.fentavik;

import android.preference.Preference;

class ParticleTypeClickListener implements Preference.OnPreferenceClickListener {

	final WallpaperSettings settings;

	ParticleTypeClickListener(WallpaperSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.loadBannerAd();
		return true;
	}
}
