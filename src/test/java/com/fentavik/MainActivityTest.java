package com.fentavik;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fentavik");
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherShowsTheFourWordedButtons() {
		MainActivity activity = launch();
		assertEquals("Set wallpaper", text(activity, R.id.setLWPBtn));
		assertEquals("More wallpapers", text(activity, R.id.moreLWPBtn));
		assertEquals("Rate", text(activity, R.id.rateBtn));
		assertEquals("Share", text(activity, R.id.shareBtn));
	}
}
