package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. It is inflated from layouts and counts the ads asked of
 * it; it never serves one, so it shows nothing and calls no listener.
 */
public class AdView extends View {
	public int requests;
	private a_2 listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		requests++;
	}

	public void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	/** Destroys the banner; there is nothing to free here. */
	public void a() {}

	/** Pauses the banner; nothing runs here to pause. */
	public void b() {}

	/** Resumes the banner. */
	public void c() {}
}
