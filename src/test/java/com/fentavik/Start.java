package com.fentavik;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does and prints what it shows (README: mvn -q test -Dtest=Start#launcher).
 * Surefire does not pick this class up on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launcher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fentavik");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		System.out.println("Launcher screen (" + launch.getComponent().getShortClassName() + ") shows:");
		for (int id : new int[] { R.id.setLWPBtn, R.id.moreLWPBtn, R.id.rateBtn, R.id.shareBtn }) {
			System.out.println("  [" + ((TextView) activity.findViewById(id)).getText() + "]");
		}
	}
}
