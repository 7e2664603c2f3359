/*
 * Drives the live wallpaper service under Robolectric through the calls Android makes, then checks
 * the camera, layers, background tiles and particle systems through the service's fields and the
 * GL state of the last frame. start() creates the service, adds an accelerometer, makes the
 * engine, gives it a surface, shows it and draws one frame, and it fills the shared service,
 * wallpaper and sensors fields. Every helper that reaches those fields needs start() to have run
 * first. Options go into the preferences file before start() or before reshow(), which hides and
 * shows the wallpaper again.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

import org.andengine.c.a_2;
import org.andengine.opengl.util.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * The preferences file that store() and the putBoolean calls commit to, so the values are in
	 * place when start() or reshow() runs.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mar", Context.MODE_PRIVATE);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private WallpaperActivity service;
	private WallpaperService.Engine wallpaper;
	private SensorManager sensors;

	/** Starts the wallpaper as Android does and returns its first frame. */
	private e start() {
		service = Robolectric.setupService(WallpaperActivity.class);
		sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		// The sensor has to be added before the engine is shown: the engine's accelerometer feed
		// asks for the default accelerometer, and with none it registers no listener.
		shadowOf(sensors).addSensor(accelerometer);
		wallpaper = service.onCreateEngine();
		wallpaper.onSurfaceCreated(null);
		wallpaper.onVisibilityChanged(true);
		return frame();
	}

	private e frame() {
		wallpaper.onSurfaceRedrawNeeded(null);
		// The game engine keeps the GL state it drew into, and its drawn list records each picture
		// with where it landed.
		return service.getGameEngine().lastFrame;
	}

	private void reshow() {
		wallpaper.onVisibilityChanged(false);
		wallpaper.onVisibilityChanged(true);
	}

	private void tilt(float x, float y) {
		// z stays at 9.8, so only x and y differ between tests; the engine's feed passes the event
		// values on as one accelerometer reading.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, 9.8f }).build());
	}

	private void store(String... keysAndValues) {
		SharedPreferences.Editor editor = prefs.edit();
		// Arguments are read as key, value pairs, all strings; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key, before commit.
		for (int i = 0; i < keysAndValues.length; i += 2) editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		editor.commit();
	}

	private void configure(int orientation) {
		Configuration config = new Configuration();
		config.orientation = orientation;
		service.onConfigurationChanged(config);
	}

	private static void assertPlaced(a_2 entity, float scaleX, float scaleY, float x, float y) {
		// Boxed floats compare exactly under Float.equals, so a scale must come out as exactly the
		// float literal, with no tolerance.
		assertEquals(Arrays.asList(scaleX, scaleY, x, y), Arrays.asList(entity.scaleX, entity.scaleY, entity.x, entity.y));
	}

	@Test
	public void startsOnATallScreenAndDrawsTheBackgroundTiledOverTheCamera() {
		e frame = start();
		org.andengine.b.a.a_2 camera = service.getGameEngine().d().camera;
		// On a tall screen the expected camera is 560 wide and 1000 high, shifted 220 along x.
		assertEquals(Arrays.asList(220f, 0f, 560f, 1000f), Arrays.asList(camera.x, camera.y, camera.e(), camera.f()));
		assertEquals("gfx/e11.png", service.particleSystemOne.region.picture());
		assertEquals(32, service.particleSystemOne.region.width);
		org.andengine.c.c.e scene = service.getGameEngine().getScene();
		assertSame(service.parallaxBackground, scene.background);
		assertTrue(scene.backgroundEnabled);
		assertEquals(Arrays.asList(service.layerB, service.layerA, service.layerC), scene.children);
		// A second surface must not build a new scene, or the next assertion fails.
		wallpaper.onSurfaceCreated(null);
		assertSame("a later surface keeps the game", scene, service.getGameEngine().getScene());
		assertPlaced(service.backgroundSprite, 1, 1, -270, -50);
		// The sprite is 1100 wide at scale 1, so the second tile sits one tile lower: -50 + 1100 =
		// 1050.
		assertEquals(1100f, service.backgroundSprite.n_(), 0);
		assertEquals(Arrays.asList("gfx/bg1.jpg at (-270.0, -50.0)", "gfx/bg1.jpg at (-270.0, 1050.0)"), frame.drawn);
		assertEquals(0, frame.depth());
	}

	@Test
	@Config(qualifiers = "land")
	public void startsOnAWideScreenWithTheChosenBackground() {
		store("optionBackground", "bg3");
		e frame = start();
		org.andengine.b.a.a_2 camera = service.getGameEngine().d().camera;
		// In landscape the expected camera swaps axes, and the tiles follow: -270 + 1100 = 830.
		assertEquals(Arrays.asList(0f, 220f, 1000f, 560f), Arrays.asList(camera.x, camera.y, camera.e(), camera.f()));
		assertPlaced(service.backgroundSprite, 1, 1, -50, -270);
		assertEquals(Arrays.asList("gfx/bg3.jpg at (-50.0, -270.0)", "gfx/bg3.jpg at (-50.0, 830.0)"), frame.drawn);

		configure(Configuration.ORIENTATION_PORTRAIT);
		// The expected scales match 560/1000 = 0.56 and 1000/560 ≈ 1.786, rounded to 1.79.
		for (a_2 layer : Arrays.asList(service.layerA, service.layerB, service.layerC)) assertPlaced(layer, 0.56f, 1.79f, -400, 220);
		assertPlaced(service.backgroundSprite, 0.56f, 1.79f, -50, -270);
	}

	@Test
	public void particlesFollowTheStoredOptions() {
		store("optionParticleType", "type2", "optionParticleDirection", "left", "optionParticleSpeed", "slow", "optionParticleDensity", "low");
		start();
		List<org.andengine.c.b.a_2> systems = Arrays.asList(service.particleSystemOne, service.particleSystemTwo, service.particleSystemThree);
		// Systems one and two are expected in layerB and system three in layerC.
		assertEquals(systems.subList(0, 2), service.layerB.children);
		assertEquals(systems.subList(2, 3), service.layerC.children);
		float[][] speeds = { { 60, 100 }, { 90, 130 }, { 120, 200 } };
		for (int i = 0; i < 3; i++) {
			org.andengine.c.b.a_2 system = systems.get(i);
			assertEquals("gfx/e2" + (i + 1) + ".png", system.region.picture());
			// Low density is expected to give a rate of 1 to 3 with at most 3 particles.
			assertEquals(Arrays.asList(1f, 3f, 3), Arrays.asList(system.rateMin, system.rateMax, system.maxParticles));
			// The velocity initializer is expected fourth, at index 3; for "left" both x bounds
			// are negative.
			org.andengine.c.b.b.f velocity = (org.andengine.c.b.b.f) system.initializers.get(3);
			assertEquals(Arrays.asList(-speeds[i][0], -speeds[i][1], -10f, 10f), Arrays.asList(velocity.minX, velocity.maxX, velocity.minY, velocity.maxY));
		}
		assertEquals(18f, ((org.andengine.c.b.c.a) service.particleSystemOne.initializers.get(0)).value, 0);

		String[] directions = { "left", "right", "up", "down" };
		// Each row holds the emitter centre x and y, then the velocity minX, maxX, minY and maxY;
		// fast speed gives 260 to 300 along the chosen axis.
		float[][] expected = { { 1100, 500, -260, -300, -10, 10 }, { -100, 500, 260, 300, -10, 10 },
				{ 500, 1100, -10, 10, -260, -300 }, { 500, -100, -10, 10, 260, 300 } };
		// Speed and density stay fixed while the loop changes only the direction, so each pass
		// checks only what the direction sets.
		store("optionParticleSpeed", "fast", "optionParticleDensity", "high");
		for (int i = 0; i < 4; i++) {
			store("optionParticleDirection", directions[i]);
			reshow();
			org.andengine.c.b.a_2 system = service.particleSystemOne;
			org.andengine.c.b.b.f velocity = (org.andengine.c.b.b.f) system.initializers.get(3);
			assertEquals(directions[i], Arrays.asList(expected[i][0], expected[i][1], expected[i][2], expected[i][3], expected[i][4], expected[i][5], 20f),
					Arrays.asList(system.emitter.centerX, system.emitter.centerY, velocity.minX, velocity.maxX, velocity.minY, velocity.maxY, (float) system.maxParticles));
		}

		store("optionParticleType", "none");
		reshow();
		// "none" is expected to hide only the two layers holding particle systems.
		assertFalse(service.layerB.visible);
		assertFalse(service.layerC.visible);
		assertTrue(service.layerA.visible);
	}

	@Test
	public void systemsAreRebuiltOnlyWhenSpeedDensityOrDirectionChange() {
		start();
		org.andengine.c.b.a_2 first = service.particleSystemOne;
		reshow();
		assertSame(first, service.particleSystemOne);
		store("optionParticleType", "type3");
		reshow();
		// Changing only the type keeps the same system and changes the picture of its region.
		assertSame(first, service.particleSystemOne);
		assertEquals("gfx/e31.png", first.region.picture());
		store("optionParticleDensity", "high");
		reshow();
		// A density change has to bring a new system.
		assertNotSame(first, service.particleSystemOne);
	}

	@Test
	public void theChosenBackgroundIsPutBackOnResume() {
		start();
		store("optionBackground", "bg5");
		reshow();
		assertEquals(Arrays.asList("gfx/bg5.jpg at (-270.0, -50.0)", "gfx/bg5.jpg at (-270.0, 1050.0)"), frame().drawn);
	}

	@Test
	public void tiltMovesTheBackgroundWhenParallaxIsOn() {
		prefs.edit().putBoolean("optionParallax", true).commit();
		start();
		tilt(0.5f, -0.5f);
		assertEquals(Arrays.asList(10f, -10f), Arrays.asList(service.parallaxBackground.offsetX, service.parallaxBackground.offsetY));
		e frame = frame();
		// Each expected tile is one pixel off its resting place (-270, -50), and a second column
		// sits one tile width (1100) further left: -269 - 1100 = -1369.
		assertEquals(Arrays.asList("gfx/bg1.jpg at (-1369.0, -51.0)", "gfx/bg1.jpg at (-1369.0, 1049.0)",
				"gfx/bg1.jpg at (-269.0, -51.0)", "gfx/bg1.jpg at (-269.0, 1049.0)"), frame.drawn);
		assertEquals(0, frame.depth());
	}

	@Test
	public void parallaxStrengthAndTiltThreshold() {
		prefs.edit().putBoolean("optionParallax", true).commit();
		store("optionParallaxEffect", "small");
		start();
		tilt(0.5f, 0.1f);
		// With y = 0.1, inside the 0.15 the message names, no offset is expected.
		assertEquals("|y| within 0.15", 0f, service.parallaxBackground.offsetX, 0);
		tilt(0.5f, -0.5f);
		tilt(-0.25f, 0.25f);
		// The "small" effect is expected to give 3 and -3 after the second of these two readings.
		assertEquals("previous plus current", Arrays.asList(3f, -3f), Arrays.asList(service.parallaxBackground.offsetX, service.parallaxBackground.offsetY));
		store("optionParallaxEffect", "large");
		tilt(0.25f, 0.25f);
		// After "large" is stored, the first reading is expected to leave x at 0, and the second
		// one to bring it to 14.
		assertEquals(0f, service.parallaxBackground.offsetX, 0.0001);
		tilt(0.25f, 0.25f);
		assertEquals(14f, service.parallaxBackground.offsetX, 0.0001);
	}

	@Test
	public void anOrientationChangeRescalesAndMovesTheLayers() {
		start();
		configure(Configuration.ORIENTATION_LANDSCAPE);
		// Turning a portrait start to landscape gives the inverse of the landscape-to-portrait
		// case: scales 1.79 and 0.56 at (220, -340).
		for (a_2 layer : Arrays.asList(service.layerA, service.layerB, service.layerC)) assertPlaced(layer, 1.79f, 0.56f, 220, -340);
		assertPlaced(service.backgroundSprite, 1.79f, 0.56f, -270, -50);
		configure(Configuration.ORIENTATION_PORTRAIT);
		for (a_2 layer : Arrays.asList(service.layerA, service.layerB, service.layerC)) assertPlaced(layer, 1, 1, 0, 0);
		assertPlaced(service.backgroundSprite, 1, 1, -270, -50);
	}

	@Test
	public void hidingPausesShowingResumesAndDestroyingStops() {
		prefs.edit().putBoolean("optionParallax", true).commit();
		start();
		assertTrue(service.getGameEngine().running);
		// Exactly one listener is expected while parallax is on and the wallpaper is shown, and
		// none while it is hidden.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		wallpaper.onVisibilityChanged(false);
		assertFalse(service.getGameEngine().running);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		wallpaper.onVisibilityChanged(true);
		assertTrue(service.getGameEngine().running);
		assertEquals(1, shadowOf(sensors).getListeners().size());
		prefs.edit().putBoolean("optionParallax", false).commit();
		reshow();
		// Parallax turned off before showing again must leave no sensor listener.
		assertTrue("parallax off removes it", shadowOf(sensors).getListeners().isEmpty());
		service.onDestroy();
		// onDestroy is expected to end with the service stopping itself.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void roundFloatRoundsHalfDown() {
		// 0.125 gives 0.12 and -0.125 gives -0.12, so halves go toward zero, while 0.126 still
		// goes up to 0.13.
		assertEquals(0.12f, WallpaperActivity.roundFloat(2, 0.125f), 0);
		assertEquals(0.13f, WallpaperActivity.roundFloat(2, 0.126f), 0);
		assertEquals(-0.12f, WallpaperActivity.roundFloat(2, -0.125f), 0);
	}

	@Test
	public void orientationNamesFollowTheDisplayRotation() {
		WallpaperActivity wallpaperService = Robolectric.setupService(WallpaperActivity.class);
		String[] names = { "portrait", "landscape", "reverse portrait", "reverse landscape" };
		for (int rotation = 0; rotation < 4; rotation++) {
			// Rotations 0 to 3 are expected to name portrait, landscape, reverse portrait and
			// reverse landscape, in that order.
			shadowOf(((WindowManager) wallpaperService.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(rotation);
			assertEquals(names[rotation], wallpaperService.getOrientationName(wallpaperService));
		}
	}
}
