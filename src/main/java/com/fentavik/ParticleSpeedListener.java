/*
 * Counts each change of the particle speed preference toward the interstitial in
 * WallpaperSettings, returning true so the new value is saved.
 */
package com.fentavik;

import android.preference.Preference;

class ParticleSpeedListener implements Preference.OnPreferenceChangeListener {

	final WallpaperSettings settings;

	ParticleSpeedListener(WallpaperSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object arg1) {
		settings.maybeShowInterstitial();
		return true;
	}
}
