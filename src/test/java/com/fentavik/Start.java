/*
 * Runs the launcher activity and the wallpaper service under Robolectric and prints what they
 * produce instead of asserting it. A reader can then see the screen labels, the camera, the
 * background, the first frame and the particle setup.
 */
package com.fentavik;

import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does and prints what it shows (README: mvn -q test -Dtest=Start#launcher,
 * mvn -q test -Dtest=Start#wallpaper).
 * Surefire does not pick this class up on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launcher() {
		// The launch intent's component is the activity the home screen would open, and its short
		// class name is printed as the screen's name.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fentavik");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		System.out.println("Launcher screen (" + launch.getComponent().getShortClassName() + ") shows:");
		for (int id : new int[] { R.id.setLWPBtn, R.id.moreLWPBtn, R.id.rateBtn, R.id.shareBtn }) {
			System.out.println("  [" + ((TextView) activity.findViewById(id)).getText() + "]");
		}
	}

	@Test
	public void wallpaper() {
		WallpaperActivity service = Robolectric.setupService(WallpaperActivity.class);
		WallpaperService.Engine wallpaper = service.onCreateEngine();
		// Drives the engine as the system would: surface created, made visible, then a redraw,
		// passing null holders.
		wallpaper.onSurfaceCreated(null);
		wallpaper.onVisibilityChanged(true);
		wallpaper.onSurfaceRedrawNeeded(null);
		org.andengine.b.a.a_2 camera = service.getGameEngine().d().camera;
		System.out.println("Wallpaper camera " + camera.e() + "x" + camera.f() + " at (" + camera.x + ", " + camera.y + "), background "
				+ service.backgroundOption + "; its first frame drew:");
		// Lists each item the engine recorded for the first frame.
		for (String tile : service.getGameEngine().lastFrame.drawn) System.out.println("  " + tile);
		System.out.println("Particles: type " + service.typeOption + ", direction " + service.directionOption + ", speed "
				+ service.speedOption + ", density " + service.densityOption + "; layer B holds " + service.layerB.children.size()
				+ " systems, layer C " + service.layerC.children.size());
		org.andengine.c.b.a_2[] systems = { service.particleSystemOne, service.particleSystemTwo, service.particleSystemThree };
		for (org.andengine.c.b.a_2 system : systems) {
			// Assumes the fourth initializer of each system is its velocity initializer; any other
			// order makes this cast fail.
			org.andengine.c.b.b.f velocity = (org.andengine.c.b.b.f) system.initializers.get(3);
			System.out.println("  " + system.region.picture() + ": up to " + system.maxParticles + " particles, x speed " + velocity.minX
					+ ".." + velocity.maxX + ", y speed " + velocity.minY + ".." + velocity.maxY);
		}
	}
}
