/*
 * Runs a live wallpaper that draws a chosen background picture behind three groups of particle
 * emitters, and can shift that picture as the device tilts. onCreateEngineOptions sizes a 1000 by
 * 560 or 560 by 1000 camera from the screen shape and records orientationMode. onCreateResources
 * requests the particle and background images from gfx/. onCreateScene picks the background sprite
 * from the optionBackground preference, and onPopulateScene creates the three layers. Each resume
 * rereads every option, turns the accelerometer listener on or off, and calls
 * applyParticleSettings, which rebuilds the emitters only when speed, density or direction changed
 * since the last build. Accelerometer readings in b offset the parallax background, and
 * configuration changes rescale or reset the layers against the orientation recorded at engine
 * setup.
 */
package com.fentavik;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.math.BigDecimal;

import org.andengine.c.a_2;

/**
 * Live wallpaper service
 */

@SuppressWarnings("deprecation")
public class WallpaperActivity extends WallpaperGameService implements
		SharedPreferences.OnSharedPreferenceChangeListener, TouchEventListener,
		org.andengine.input.sensor.a.h {
	/**
	 * Holds the last value written by getOrientationName; b compares it with portrait to choose
	 * how the two accelerometer axes map to tiltX and tiltY.
	 */
	String orientationName;
	/**
	 * layerA, layerB and layerC stay null until onPopulateScene creates them and passes them to
	 * the scene in the order B, A, C. applyParticleSettings attaches emitters one and two to
	 * layerB and emitter three to layerC, and onConfigurationChanged applies the same transforms
	 * to all three.
	 */
	a_2 layerA;
	a_2 layerB;
	a_2 layerC;
	org.andengine.b.c.b engineOptions;
	/**
	 * Multiplier set from the parallax preference to 12, 20 or 28; it is recomputed on every
	 * accelerometer reading, before the offset is calculated.
	 */
	int parallaxStrength;
	ParallaxLayer parallaxBackground;
	DisplayMetrics displayMetrics;
	/**
	 * Velocity bounds for each emitter, set by the speed preference. They stay zero until
	 * applyParticleSettings first matches slow, normal or fast. Emitter one always gets the lowest
	 * range and emitter three the highest.
	 */
	float layerOneSpeedMin;
	float layerOneSpeedMax;
	float layerTwoSpeedMin;
	float layerTwoSpeedMax;
	float layerThreeSpeedMin;
	float layerThreeSpeedMax;
	/**
	 * Passed as the argument of each emitter's c.b.c.a modifier. The values fall as speed rises:
	 * slow gives 18, 13 and 9.3, while fast gives 5, 4 and 3.6.
	 */
	float layerOneSize;
	float layerTwoSize;
	float layerThreeSize;
	org.andengine.c.b.a_2 particleSystemOne;
	org.andengine.c.b.a_2 particleSystemTwo;
	org.andengine.c.b.a_2 particleSystemThree;
	/**
	 * Current particle images. Each one comes from its own 100 by 100 atlas, and
	 * applyParticleSettings replaces all three when the type preference is type1, type2 or type3.
	 */
	private org.andengine.opengl.c.c.b particleRegionOne;
	private org.andengine.opengl.c.c.b particleRegionTwo;
	private org.andengine.opengl.c.c.b particleRegionThree;
	private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
	private org.andengine.opengl.c.a.a.a_2 particleAtlasOne;
	private org.andengine.opengl.c.a.a.a_2 particleAtlasTwo;
	private org.andengine.opengl.c.a.a.a_2 particleAtlasThree;
	private int cameraWidth;
	private int cameraHeight;
	private SharedPreferences preferences;
	private org.andengine.b.a.a_2 camera;
	private org.andengine.c.c.e scene;
	/**
	 * Values from the density preference. emissionRateMin and emissionRateMax are 1 and 3 at every
	 * level and become the second and third emitter constructor arguments, with particleCountMin
	 * as the fourth.
	 */
	private float emissionRateMin;
	private float emissionRateMax;
	private float particleMinSize;
	private float particleMaxSize;
	private int particleCountMin;
	private int particleCountMax;
	/**
	 * backgroundRegionPreload and backgroundRegion1 are both requested from bg1.jpg. onCreateScene
	 * chooses only among backgroundRegion1 to backgroundRegion10.
	 */
	private org.andengine.opengl.c.c.b backgroundRegionPreload;
	private org.andengine.opengl.c.c.b backgroundRegion1;
	private org.andengine.opengl.c.c.b backgroundRegion2;
	private org.andengine.opengl.c.c.b backgroundRegion3;
	private org.andengine.opengl.c.c.b backgroundRegion4;
	private org.andengine.opengl.c.c.b backgroundRegion5;
	private org.andengine.opengl.c.c.b backgroundRegion6;
	private org.andengine.opengl.c.c.b backgroundRegion7;
	private org.andengine.opengl.c.c.b backgroundRegion8;
	private org.andengine.opengl.c.c.b backgroundRegion9;
	private org.andengine.opengl.c.c.b backgroundRegion10;
	/**
	 * Raw preference strings, compared ignoring case against fixed words. A value that matches no
	 * branch leaves the dependent fields as they were.
	 */
	String backgroundOption;
	String parallaxOption;
	String directionOption;
	String densityOption;
	String speedOption;
	String typeOption;
	int screenHeight;
	int screenWidth;
	/**
	 * Accelerometer axes after orientation mapping, rounded to two decimals. previousTiltX and
	 * previousTiltY keep the last pair that passed the 0.15 threshold in b.
	 */
	float tiltX;
	float tiltY;
	/**
	 * Set to 1 when onCreateEngineOptions saw a screen wider than tall, and 0 otherwise. It is
	 * static, so every instance of this service shares it, and onConfigurationChanged reads it to
	 * decide between resetting and rescaling.
	 */
	private static int orientationMode;
	/**
	 * Boxed flag read from optionParallax with default false; only onResumeGame sets it.
	 */
	Boolean parallaxEnabled;
	/**
	 * Speed, density and direction used for the last emitter build. applyParticleSettings compares
	 * them, ignoring case, with the current options to decide whether to rebuild.
	 */
	String lastDirection = "";
	String lastDensity = "";
	String lastSpeed = "";
	String lastType = "";
	String flagOption = "";
	float accumulatedX = 0f;
	float previousTiltX = 0f;
	float previousTiltY = 0f;
	float sensitivityX = 7f;
	float sensitivityY = 9f;
	float damping = 0.8f;
	int minTilt = -15;
	int maxTilt = 15;
	int densityBase = 2;
	int densityMultiplier = 4;
	float offsetX = 0f;
	float offsetY = 0f;
	/**
	 * Chosen in onCreateScene from backgroundRegion1 to backgroundRegion10. If backgroundOption
	 * matches none of bg1 to bg10, the field keeps its earlier value, which is null on the first
	 * build.
	 */
	org.andengine.c.e.a_2 backgroundSprite;
	org.andengine.c.b.a.d centerArea = new org.andengine.c.b.a.d(500,
			500, 1000, 1000);
	/**
	 * Each spawn area is paired with one direction in applyParticleSettings. Left uses this area,
	 * whose first constructor argument is 1100, with negated first-pair speeds. Right uses the
	 * area at -100 with positive first-pair speeds. Up uses topSpawnArea with negated second-pair
	 * speeds, and down uses bottomSpawnArea with positive ones.
	 */
	org.andengine.c.b.a.d leftSpawnArea = new org.andengine.c.b.a.d(1100, 500, 10,
			1000);
	org.andengine.c.b.a.d rightSpawnArea = new org.andengine.c.b.a.d(-100, 500, 10, 1000);
	org.andengine.c.b.a.d bottomSpawnArea = new org.andengine.c.b.a.d(500, -100, 1000,
			10);
	org.andengine.c.b.a.d topSpawnArea = new org.andengine.c.b.a.d(500, 1100, 1000, 10);
	public static boolean wallpaperRunning = false;

	/**
	 * Rounds float when inserted to amount of decimals
	 */
	public static Float roundFloat(int decimals, Float d) {
		// Float.toString yields the shortest decimal text that identifies the float, so BigDecimal
		// starts from that text rather than from the exact binary value. With decimals 2, 0.125f
		// becomes 0.12, because HALF_DOWN sends exact halves toward zero, while 0.126f becomes
		// 0.13. A null d throws NullPointerException when it is unboxed.
		BigDecimal bd = new BigDecimal(Float.toString(d));
		bd = bd.setScale(decimals, BigDecimal.ROUND_HALF_DOWN);
		return bd.floatValue();
	}

	/**
	 * Acquires device orientation
	 */
	public String getOrientationName(Context context) {
		// Display.getOrientation gives the rotation index: 0 maps to portrait, 1 to landscape and
		// 2 to reverse portrait. Any other value, including 3, falls to reverse landscape. The
		// name is stored in orientationName as well as returned, so calling this has a side effect
		// on b's state.
		String rotation;
		switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getOrientation()) {
		case 0:
			rotation = "portrait";
			orientationName = "portrait";
			break;
		case 1:
			rotation = "landscape";
			orientationName = "landscape";
			break;
		case 2:
			rotation = "reverse portrait";
			orientationName = "reverse portrait";
			break;
		default:
			rotation = "reverse landscape";
			orientationName = "reverse landscape";
			break;
		}
		return rotation;
	}

	/**
	 * The options object is adjusted through e().a(true) before the engine is constructed from it,
	 * so the adjustment has to stay ahead of the constructor call.
	 */
	@Override
	public org.andengine.b.a_2 onCreateCamera(org.andengine.b.c.b engineOptions) {
		engineOptions.e().a(true);
		return new org.andengine.b.a_2(engineOptions);
	}

	/**
	 * Uses this.scene rather than pScene, so onCreateScene must already have assigned this.scene
	 * or these calls throw. The callback is invoked only after all three layers are passed to the
	 * scene.
	 */
	@Override
	public void onPopulateScene(org.andengine.c.c.e pScene, org.andengine.e.d pOnPopulateSceneCallback) {
		this.layerB = new a_2();
		this.layerC = new a_2();
		this.layerA = new a_2();
		this.scene.b(this.layerB);
		this.scene.b(this.layerA);
		this.scene.b(this.layerC);
		pOnPopulateSceneCallback.a();
	}

	/**
	 * Each particle atlas is 100 by 100 and receives one image at its origin; the background atlas
	 * is 1100 by 1100.
	 */
	@Override
	public void onCreateResources(org.andengine.e.b pOnCreateResourcesCallback) {
		this.particleAtlasOne = new org.andengine.opengl.c.a.a.a_2(this.getTextureManager(), 100,
				100, org.andengine.opengl.c.f.f);
		this.particleAtlasTwo = new org.andengine.opengl.c.a.a.a_2(this.getTextureManager(), 100,
				100, org.andengine.opengl.c.f.f);
		this.particleAtlasThree = new org.andengine.opengl.c.a.a.a_2(this.getTextureManager(), 100,
				100, org.andengine.opengl.c.f.f);

		this.particleRegionOne = org.andengine.opengl.c.a.a.b.a(
				particleAtlasOne, this, "gfx/e11.png", 0, 0);
		this.particleRegionTwo = org.andengine.opengl.c.a.a.b.a(
				particleAtlasTwo, this, "gfx/e12.png", 0, 0);
		this.particleRegionThree = org.andengine.opengl.c.a.a.b
				.a(particleAtlasThree, this, "gfx/e13.png", 0, 0);

		this.particleAtlasOne.i();
		this.particleAtlasTwo.i();
		this.particleAtlasThree.i();

		this.backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(this.getTextureManager(), 1100,
				1100, org.andengine.opengl.c.f.b);
		this.backgroundRegionPreload = org.andengine.opengl.c.a.a.b
				.a(backgroundAtlas, this, "gfx/bg1.jpg", 0, 0);
		this.backgroundRegion1 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg1.jpg", 0, 0);
		this.backgroundRegion2 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg2.jpg", 0, 0);
		this.backgroundRegion3 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg3.jpg", 0, 0);
		this.backgroundRegion4 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg4.jpg", 0, 0);
		this.backgroundRegion5 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg5.jpg", 0, 0);
		this.backgroundRegion6 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg6.jpg", 0, 0);
		this.backgroundRegion7 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg7.jpg", 0, 0);
		this.backgroundRegion8 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg8.jpg", 0, 0);
		this.backgroundRegion9 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas,
				this, "gfx/bg9.jpg", 0, 0);
		this.backgroundRegion10 = org.andengine.opengl.c.a.a.b.a(
				backgroundAtlas, this, "gfx/bg10.jpg", 0, 0);

		this.backgroundAtlas.i();

		// The listener is registered here whatever the parallax preference says; onResumeGame
		// later keeps or removes it based on optionParallax.
		this.registerSensorListener(this);

		// The callback runs last, after every texture request and the listener registration.
		pOnCreateResourcesCallback.a();
	}

	@Override
	public void onCreateScene(org.andengine.e.c pOnCreateSceneCallback) {
		engine.a(new org.andengine.c.f.c());
		this.scene = new org.andengine.c.c.e();

		this.parallaxBackground = new ParallaxLayer(0.59607846f, 0.83137256f, 0.8627451f);

		// Every option is read with a string resource as its default, so a missing key falls back
		// to that resource. The parallax option read here is read again on each accelerometer
		// reading in b.
		preferences = getSharedPreferences(MainActivity.preferencesName,
				Context.MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(preferences, null);
		backgroundOption = preferences.getString("optionBackground",
				(getString(R.string.firstPicture)));
		parallaxOption = preferences.getString("optionParallaxEffect",
				(getString(R.string.firstParallaxEffect)));
		speedOption = preferences.getString("optionParticleSpeed",
				(getString(R.string.firstParticlesSpeed)));
		densityOption = preferences.getString("optionParticleDensity",
				(getString(R.string.firstParticlesDensity)));
		directionOption = preferences.getString("optionParticleDirection",
				(getString(R.string.firstParticlesDirection)));
		typeOption = preferences.getString("optionParticleType",
				(getString(R.string.firstParticle)));

		// The screen's pixel size decides the sprite position. Taller than wide uses (-270, -50),
		// and otherwise (-50, -270), the same two numbers swapped. A square screen takes the
		// second branch.
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		if (screenHeight > screenWidth) {
			// Only bg1 to bg10 are recognised, ignoring case. Other values create no new sprite in
			// either branch.
			if (backgroundOption.equalsIgnoreCase("bg1")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion1, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg2")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion2, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg3")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion3, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg4")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion4, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg5")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion5, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg6")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion6, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg7")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion7, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg8")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion8, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg9")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion9, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg10")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-270.0f, -50.0f,
						this.backgroundRegion10, getVertexBufferObjectManager());
			}
		} else {
			if (backgroundOption.equalsIgnoreCase("bg1")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion1, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg2")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion2, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg3")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion3, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg4")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion4, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg5")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion5, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg6")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion6, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg7")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion7, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg8")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion8, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg9")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion9, getVertexBufferObjectManager());
			} else if (backgroundOption.equalsIgnoreCase("bg10")) {
				this.backgroundSprite = new org.andengine.c.e.a_2(-50.0f, -270.0f,
						this.backgroundRegion10, getVertexBufferObjectManager());
			}
		}
		// Wraps the chosen sprite in a TiledSpriteLayer with both factors at 0.1 before the
		// background goes to the scene. If no name matched on the first run, null is passed here.
		this.parallaxBackground.addLayer(new TiledSpriteLayer(0.1f, 0.1f,
				this.backgroundSprite));
		this.scene.a(this.parallaxBackground);
		this.scene.b(true);
		pOnCreateSceneCallback.a(this.scene);
	}

	/**
	 * Acquires sensory input and moves backgrounds
	 */
	@Override
	public void b(org.andengine.input.sensor.a.a pAccelerationData) {
		// Rereads optionParallaxEffect on every reading, so a new strength takes effect without a
		// resume. small gives 12, medium gives 20, and any other value, including a missing one,
		// gives 28.
		parallaxOption = preferences.getString("optionParallaxEffect",
				(getString(R.string.firstParallaxEffect)));
		if (parallaxOption.equalsIgnoreCase("small")) {
			parallaxStrength = 12;
		} else if (parallaxOption.equalsIgnoreCase("medium")) {
			parallaxStrength = 20;
		} else {
			parallaxStrength = 28;
		}

		pAccelerationData.a(1);

		// Queries the display rotation on every reading. Portrait feeds a() into tiltX and b()
		// into tiltY; every other rotation, reverse portrait included, swaps them.
		orientationName = getOrientationName(this);
		if (orientationName.equalsIgnoreCase("portrait")) {
			tiltX = WallpaperActivity.roundFloat(2, pAccelerationData.a());
			tiltY = WallpaperActivity.roundFloat(2, pAccelerationData.b());
		} else {
			tiltX = WallpaperActivity.roundFloat(2, pAccelerationData.b());
			tiltY = WallpaperActivity.roundFloat(2, pAccelerationData.a());
		}

		// A reading moves the background only when both axes exceed 0.15 in magnitude. For
		// example, (0.20, 0.10) is ignored, but (0.30, -0.20) passes. The offset adds the previous
		// accepted pair to the current one before scaling: with previous (0.20, 0.20), current
		// (0.30, -0.20) and strength 20, the offset is (10, 0). Rejected readings leave
		// previousTiltX and previousTiltY unchanged.
		if ((tiltX > 0.15 && tiltY > 0.15) || (tiltX > 0.15 && tiltY < -0.15)
				|| (tiltX < -0.15 && tiltY < -0.15)
				|| (tiltX < -0.15 && tiltY > 0.15)) {
			parallaxBackground.setOffset((previousTiltX + tiltX) * parallaxStrength,
					(previousTiltY + tiltY) * parallaxStrength);
			previousTiltX = tiltX;
			previousTiltY = tiltY;
		}
	}

	/**
	 * Accuracy changes are ignored; only b reacts to sensor data.
	 */
	@Override
	public void a(org.andengine.input.sensor.a.a pSensorAccuracyChangedEvent) {
	}

	/**
	 * super runs before the listener is removed. Registration returns only through onResumeGame,
	 * and only when optionParallax is true.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		disableSensorListener();
	}

	/**
	 * Options are read first, then applyParticleSettings runs before super.onResumeGame, and the
	 * background image is requested last. applyParticleSettings dereferences layerB, layerC and
	 * the particle atlases, so onPopulateScene and onCreateResources must have run before the
	 * first resume.
	 */
	@Override
	public void onResumeGame() {
		// Ensure that the preferences are updated and read
		preferences = getSharedPreferences(MainActivity.preferencesName,
				Context.MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(preferences, null);

		backgroundOption = preferences.getString("optionBackground",
				(getString(R.string.firstPicture)));
		speedOption = preferences.getString("optionParticleSpeed",
				(getString(R.string.firstParticlesSpeed)));
		densityOption = preferences.getString("optionParticleDensity",
				(getString(R.string.firstParticlesDensity)));
		directionOption = preferences.getString("optionParticleDirection",
				(getString(R.string.firstParticlesDirection)));
		typeOption = preferences.getString("optionParticleType",
				(getString(R.string.firstParticle)));
		// optionFlag falls back to the particle-type default string, and the value is kept only in
		// flagOption.
		flagOption = preferences.getString("optionFlag",
				(getString(R.string.firstParticle)));
		parallaxOption = preferences.getString("optionParallaxEffect",
				(getString(R.string.firstParallaxEffect)));
		// Parallax stays off unless the key is stored as true.
		parallaxEnabled = preferences.getBoolean("optionParallax", false);

		displayMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// On every resume the sensor state follows the preference, replacing the outcome of the
		// unconditional registration in onCreateResources.
		if (parallaxEnabled) {
			this.registerSensorListener(this);
		} else {
			disableSensorListener();
		}

		// Must run after the option fields above are set, because it calls equalsIgnoreCase on
		// typeOption, speedOption, densityOption and directionOption.
		applyParticleSettings();
		super.onResumeGame();

		// For a recognised background name, l() is called on the shared background atlas and that
		// image is requested again at origin 0,0. Names outside bg1 to bg10 leave the atlas
		// untouched.
		if (this.backgroundOption.equalsIgnoreCase("bg1")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg1.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg2")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg2.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg3")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg3.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg4")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg4.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg5")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg5.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg6")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg6.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg7")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg7.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg8")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg8.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg9")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg9.jpg", 0,
					0);
		} else if (this.backgroundOption.equalsIgnoreCase("bg10")) {
			this.backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg10.jpg", 0,
					0);
		}
	}

	/**
	 * Create and configure game engine options, includes setting resolution
	 */
	@Override
	public org.andengine.b.c.b onCreateEngineOptions() {
		// Fresh display metrics are read on every call, because onConfigurationChanged calls this
		// method again and it refreshes screenWidth, screenHeight, the camera fields and
		// orientationMode.
		displayMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Wider than tall gives a 1000 by 560 camera with 220 as its second argument; otherwise it
		// is 560 by 1000 with 220 first. 220 equals (1000 - 560) / 2. A square screen takes the
		// portrait branch. Landscape passes d(cameraWidth, cameraHeight) to the options, while
		// portrait passes b() with no arguments.
		if (screenWidth > screenHeight) {
			// Landscape mode
			cameraWidth = 1000;
			cameraHeight = 560;
			orientationMode = 1;
			this.camera = new org.andengine.b.a.a_2(0, 220f, cameraWidth,
					cameraHeight);
			this.engineOptions = new org.andengine.b.c.b(true,
					org.andengine.b.c.e.LANDSCAPE_SENSOR, new org.andengine.b.c.a.d(
							cameraWidth, cameraHeight), this.camera);
		} else {
			// Portrait mode
			cameraWidth = 560;
			cameraHeight = 1000;
			orientationMode = 0;
			this.camera = new org.andengine.b.a.a_2(220f, 0,
					cameraWidth, cameraHeight);
			this.engineOptions = new org.andengine.b.c.b(true,
					org.andengine.b.c.e.PORTRAIT_SENSOR, new org.andengine.b.c.a.b(),
					this.camera);
		}

		return this.engineOptions;
	}

	/**
	 * Returns whatever engine.a(this) reports; onPauseGame and onResumeGame both ignore that
	 * result.
	 */
	protected boolean disableSensorListener() {
		return engine.a(this);
	}

	/**
	 * Chooses among four cases from orientationMode, fixed when onCreateEngineOptions last ran,
	 * and the new orientation. If the new orientation is neither portrait nor landscape, no branch
	 * runs and only super is called. In every branch, a null layer or background sprite leads to
	 * onCreate() in place of the transforms.
	 */
	@Override
	public void onConfigurationChanged(Configuration pNewConfig) {
		super.onConfigurationChanged(pNewConfig);
		if (orientationMode == 0
				&& pNewConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// The return value is discarded; the call matters only for the fields it assigns,
			// which include orientationMode and the screen size.
			this.onCreateEngineOptions();
			// All four objects exist only after onCreateScene found a background and
			// onPopulateScene ran. When any is missing, onCreate() runs and the screen-size fields
			// are not refreshed in this method.
			if (this.layerB != null && this.layerC != null && this.layerA != null && this.backgroundSprite != null) {
				this.layerB.e(1f);
				this.layerB.a_(0f, 0f);
				this.layerC.e(1f);
				this.layerC.a_(0f, 0f);
				this.layerA.e(1f);
				this.layerA.a_(0f, 0f);
				this.backgroundSprite.e(1f);
				displayMetrics = new DisplayMetrics();
				((WindowManager) getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
			} else {
				onCreate();
			}
		} else if (orientationMode == 0
				&& pNewConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (this.layerB != null && this.layerC != null && this.layerA != null && this.backgroundSprite != null) {
				// Started in portrait and now landscape. 1.79 is 1000 / 560 rounded to two places,
				// and 0.56 is 560 / 1000. The layers also get a_(220, -340), but the background
				// sprite gets only the two factors. orientationMode is not changed here, so
				// rotating back to portrait lands in the reset branch above.
				this.layerB.d(1.79f);
				this.layerB.c(0.56f);
				this.layerB.a_(220f, -340f);
				this.layerC.d(1.79f);
				this.layerC.c(0.56f);
				this.layerC.a_(220f, -340f);
				this.layerA.d(1.79f);
				this.layerA.c(0.56f);
				this.layerA.a_(220f, -340f);
				this.backgroundSprite.d(1.79f);
				this.backgroundSprite.c(0.56f);
				displayMetrics = new DisplayMetrics();
				((WindowManager) getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
			} else {
				onCreate();
			}
		} else if (orientationMode == 1
				&& pNewConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (this.layerB != null && this.layerC != null && this.layerA != null && this.backgroundSprite != null) {

				// Started in landscape and now portrait: the same two factors in swapped order,
				// with the layers at (-400, 220). orientationMode again stays 1, so returning to
				// landscape reaches the reset branch below.
				this.layerB.d(0.56f);
				this.layerB.c(1.79f);
				this.layerB.a_(-400.0f, 220f);
				this.layerC.d(0.56f);
				this.layerC.c(1.79f);
				this.layerC.a_(-400.0f, 220f);
				this.layerA.d(0.56f);
				this.layerA.c(1.79f);
				this.layerA.a_(-400.0f, 220f);
				this.backgroundSprite.d(0.56f);
				this.backgroundSprite.c(1.79f);
				displayMetrics = new DisplayMetrics();
				((WindowManager) getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
			} else {
				onCreate();
			}
		} else if (orientationMode == 1
				&& pNewConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Started and still in landscape: the same recompute-and-reset as the
			// portrait-to-portrait branch.
			this.onCreateEngineOptions();
			if (this.layerB != null && this.layerC != null && this.layerA != null && this.backgroundSprite != null) {

				this.layerB.e(1f);
				this.layerB.a_(0f, 0f);
				this.layerC.e(1f);
				this.layerC.a_(0f, 0f);
				this.layerA.e(1f);
				this.layerA.a_(0f, 0f);
				this.backgroundSprite.e(1f);
				displayMetrics = new DisplayMetrics();
				((WindowManager) getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
			} else {
				onCreate();
			}
		}
	}

	/**
	 * Stop service when destroyed
	 */
	@Override
	public void onDestroy() {
		stopSelf();
		// System.gc only requests a collection; it runs between stopSelf and super.onDestroy.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Does nothing. onCreateScene and onResumeGame read each option themselves after calling it,
	 * and b rereads the parallax option on each reading.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

	/**
	 * Creates particles based on preferences
	 */
	void applyParticleSettings() {
		// none passes false to a() on layerB and layerC, and any other type passes true. type1,
		// type2 and type3 each call l() on all three particle atlases and request gfx/eN1.png to
		// eN3.png for typeN. An unknown type keeps the current regions. The last-build check below
		// ignores typeOption, so new regions reach the emitters only when speed, density or
		// direction also changed.
		if (typeOption.equalsIgnoreCase("none")) {
			this.layerB.a(false);
			this.layerC.a(false);
		} else {
			this.layerB.a(true);
			this.layerC.a(true);
			if (typeOption.equalsIgnoreCase("type1")) {

				this.particleAtlasOne.l();
				this.particleAtlasTwo.l();
				this.particleAtlasThree.l();

				particleRegionOne = org.andengine.opengl.c.a.a.b.a(
						particleAtlasOne, this, "gfx/e11.png", 0, 0);
				particleRegionTwo = org.andengine.opengl.c.a.a.b.a(
						particleAtlasTwo, this, "gfx/e12.png", 0, 0);
				particleRegionThree = org.andengine.opengl.c.a.a.b.a(
						particleAtlasThree, this, "gfx/e13.png", 0, 0);

			} else if (typeOption.equalsIgnoreCase("type2")) {

				this.particleAtlasOne.l();
				this.particleAtlasTwo.l();
				this.particleAtlasThree.l();

				this.particleRegionOne = org.andengine.opengl.c.a.a.b.a(
						particleAtlasOne, this, "gfx/e21.png", 0, 0);
				this.particleRegionTwo = org.andengine.opengl.c.a.a.b.a(
						particleAtlasTwo, this, "gfx/e22.png", 0, 0);
				this.particleRegionThree = org.andengine.opengl.c.a.a.b.a(
						particleAtlasThree, this, "gfx/e23.png", 0, 0);

			} else if (typeOption.equalsIgnoreCase("type3")) {

				this.particleAtlasOne.l();
				this.particleAtlasTwo.l();
				this.particleAtlasThree.l();

				this.particleRegionOne = org.andengine.opengl.c.a.a.b.a(
						particleAtlasOne, this, "gfx/e31.png", 0, 0);
				this.particleRegionTwo = org.andengine.opengl.c.a.a.b.a(
						particleAtlasTwo, this, "gfx/e32.png", 0, 0);
				this.particleRegionThree = org.andengine.opengl.c.a.a.b.a(
						particleAtlasThree, this, "gfx/e33.png", 0, 0);

			}
		}

		// Read speed setting
		if (speedOption.equalsIgnoreCase("slow")) {

			// An unknown speed value keeps the previous bounds, which are zero on the first call.
			// Within each level, the ranges rise from emitter one to three; slow gives 60 to 100,
			// 90 to 130 and 120 to 200.
			layerOneSpeedMin = 60;
			layerOneSpeedMax = 100;
			layerTwoSpeedMin = 90;
			layerTwoSpeedMax = 130;
			layerThreeSpeedMin = 120;
			layerThreeSpeedMax = 200;
			layerOneSize = 18;
			layerTwoSize = 13;
			layerThreeSize = 9.3f;

		} else if (speedOption.equalsIgnoreCase("normal")) {

			layerOneSpeedMin = 160;
			layerOneSpeedMax = 200;
			layerTwoSpeedMin = 190;
			layerTwoSpeedMax = 230;
			layerThreeSpeedMin = 220;
			layerThreeSpeedMax = 300;
			layerOneSize = 7;
			layerTwoSize = 6;
			layerThreeSize = 5.2f;

		} else if (speedOption.equalsIgnoreCase("fast")) {

			layerOneSpeedMin = 260;
			layerOneSpeedMax = 300;
			layerTwoSpeedMin = 290;
			layerTwoSpeedMax = 330;
			layerThreeSpeedMin = 320;
			layerThreeSpeedMax = 400;
			layerOneSize = 5f;
			layerTwoSize = 4f;
			layerThreeSize = 3.6f;

		}

		// Read density setting
		if (densityOption.equalsIgnoreCase("low")) {

			// Density changes only the count and size fields; an unknown value keeps the previous
			// ones, which start at zero.
			emissionRateMin = 1;
			emissionRateMax = 3;
			particleCountMin = 3;
			particleMinSize = 1;
			particleMaxSize = 2;
			particleCountMax = 10;

		} else if (densityOption.equalsIgnoreCase("normal")) {

			emissionRateMin = 1;
			emissionRateMax = 3;
			particleCountMin = 10;
			particleMinSize = 2f;
			particleMaxSize = 4f;
			particleCountMax = 15;

		} else if (densityOption.equalsIgnoreCase("high")) {

			emissionRateMin = 1;
			emissionRateMax = 3;
			particleCountMin = 20;
			particleMinSize = 4f;
			particleMaxSize = 6f;
			particleCountMax = 30;
		}

		// Read direction setting
		if (directionOption.equalsIgnoreCase("left")) {

			// Rebuilds only when speed, density or direction differs, ignoring case, from the last
			// build; otherwise the running emitters stay as they are. The last* fields are updated
			// before building, so the next call compares against this build.
			if (lastSpeed.equalsIgnoreCase(speedOption)
					&& lastDensity.equalsIgnoreCase(densityOption)
					&& lastDirection.equalsIgnoreCase(directionOption)) {
			} else {

				lastSpeed = speedOption;
				lastDensity = densityOption;
				lastDirection = directionOption;

				// q() is called on all three layers, including layerA, which gets no emitter in
				// this method, before any new emitter is created.
				this.layerB.q();
				this.layerC.q();
				this.layerA.q();

				// Every emitter is built the same way: spawn area, both rates, particleCountMin
				// and its own region, then five modifier calls. The b.e ranges are 0.4 to 0.6 for
				// emitter one, 0.6 to 0.8 for two and 0.8 to 1 for three.
				particleSystemOne = new org.andengine.c.b.a_2(leftSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionOne, getVertexBufferObjectManager());
				particleSystemOne.a(770, 1);
				particleSystemOne
						.a(new org.andengine.c.b.c.a(
								layerOneSize));
				particleSystemOne.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemOne.a(new org.andengine.c.b.b.e(0.4f,
						0.6f));
				// Left negates the speed bounds in the first pair and keeps -10 and 10 in the
				// second; slow gives (-60, -100, -10, 10) for emitter one.
				particleSystemOne.a(new org.andengine.c.b.b.f(
						-layerOneSpeedMin, -layerOneSpeedMax, -10, 10));
				// Emitters one and two share layerB; emitter three goes to layerC.
				layerB.b(this.particleSystemOne);

				particleSystemTwo = new org.andengine.c.b.a_2(leftSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionTwo, getVertexBufferObjectManager());
				particleSystemTwo.a(770, 1);
				particleSystemTwo
						.a(new org.andengine.c.b.c.a(
								layerTwoSize));
				particleSystemTwo.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemTwo.a(new org.andengine.c.b.b.e(0.6f,
						0.8f));
				particleSystemTwo.a(new org.andengine.c.b.b.f(
						-layerTwoSpeedMin, -layerTwoSpeedMax, -10, 10));

				layerB.b(this.particleSystemTwo);

				particleSystemThree = new org.andengine.c.b.a_2(leftSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionThree, getVertexBufferObjectManager());
				particleSystemThree.a(770, 1);
				particleSystemThree.a(new org.andengine.c.b.c.a(
						layerThreeSize));
				particleSystemThree.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemThree.a(new org.andengine.c.b.b.e(0.8f,
						1f));
				particleSystemThree.a(new org.andengine.c.b.b.f(-layerThreeSpeedMin,
						-layerThreeSpeedMax, -10, 10));
				layerC.b(this.particleSystemThree);

			}

		} else if (directionOption.equalsIgnoreCase("right")) {

			if (lastSpeed.equalsIgnoreCase(speedOption)
					&& lastDensity.equalsIgnoreCase(densityOption)
					&& lastDirection.equalsIgnoreCase(directionOption)) {
			} else {

				lastSpeed = speedOption;
				lastDensity = densityOption;
				lastDirection = directionOption;

				this.layerB.q();
				this.layerC.q();
				this.layerA.q();

				// Same as left, but with rightSpawnArea and positive first-pair speeds; fast gives
				// (260, 300, -10, 10) for emitter one.
				particleSystemOne = new org.andengine.c.b.a_2(rightSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionOne, getVertexBufferObjectManager());
				particleSystemOne.a(770, 1);
				particleSystemOne
						.a(new org.andengine.c.b.c.a(
								layerOneSize));
				particleSystemOne.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemOne.a(new org.andengine.c.b.b.e(0.4f,
						0.6f));
				particleSystemOne.a(new org.andengine.c.b.b.f(
						layerOneSpeedMin, layerOneSpeedMax, -10, 10));

				layerB.b(this.particleSystemOne);

				particleSystemTwo = new org.andengine.c.b.a_2(rightSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionTwo, getVertexBufferObjectManager());
				particleSystemTwo.a(770, 1);
				particleSystemTwo
						.a(new org.andengine.c.b.c.a(
								layerTwoSize));
				particleSystemTwo.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemTwo.a(new org.andengine.c.b.b.e(0.6f,
						0.8f));
				particleSystemTwo.a(
						new org.andengine.c.b.b.f(layerTwoSpeedMin, layerTwoSpeedMax, -10, 10));

				layerB.b(this.particleSystemTwo);

				particleSystemThree = new org.andengine.c.b.a_2(rightSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionThree, getVertexBufferObjectManager());
				particleSystemThree.a(770, 1);
				particleSystemThree.a(new org.andengine.c.b.c.a(
						layerThreeSize));
				particleSystemThree.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemThree.a(new org.andengine.c.b.b.e(0.8f,
						1f));
				particleSystemThree.a(new org.andengine.c.b.b.f(layerThreeSpeedMin,
						layerThreeSpeedMax, -10, 10));
				layerC.b(this.particleSystemThree);

			}
		} else if (directionOption.equalsIgnoreCase("up")) {

			if (lastSpeed.equalsIgnoreCase(speedOption)
					&& lastDensity.equalsIgnoreCase(densityOption)
					&& lastDirection.equalsIgnoreCase(directionOption)) {
			} else {

				lastSpeed = speedOption;
				lastDensity = densityOption;
				lastDirection = directionOption;

				this.layerB.q();
				this.layerC.q();
				this.layerA.q();

				// Up moves the negated speed bounds into the second pair; normal gives (-10, 10,
				// -160, -200) for emitter one.
				particleSystemOne = new org.andengine.c.b.a_2(topSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionOne, getVertexBufferObjectManager());
				particleSystemOne.a(770, 1);
				particleSystemOne
						.a(new org.andengine.c.b.c.a(
								layerOneSize));
				particleSystemOne.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemOne.a(new org.andengine.c.b.b.e(0.4f,
						0.6f));
				particleSystemOne.a(new org.andengine.c.b.b.f(
						-10, 10, -layerOneSpeedMin, -layerOneSpeedMax));
				layerB.b(this.particleSystemOne);

				particleSystemTwo = new org.andengine.c.b.a_2(topSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionTwo, getVertexBufferObjectManager());
				particleSystemTwo.a(770, 1);
				particleSystemTwo
						.a(new org.andengine.c.b.c.a(
								layerTwoSize));
				particleSystemTwo.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemTwo.a(new org.andengine.c.b.b.e(0.6f,
						0.8f));
				particleSystemTwo.a(
						new org.andengine.c.b.b.f(-10, 10, -layerTwoSpeedMin, -layerTwoSpeedMax));

				layerB.b(this.particleSystemTwo);

				particleSystemThree = new org.andengine.c.b.a_2(topSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionThree, getVertexBufferObjectManager());
				particleSystemThree.a(770, 1);
				particleSystemThree.a(new org.andengine.c.b.c.a(
						layerThreeSize));
				particleSystemThree.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemThree.a(new org.andengine.c.b.b.e(0.8f,
						1f));
				particleSystemThree.a(new org.andengine.c.b.b.f(-10, 10, -layerThreeSpeedMin,
						-layerThreeSpeedMax));
				layerC.b(this.particleSystemThree);

			}

		} else if (directionOption.equalsIgnoreCase("down")) {

			// A direction other than left, right, up or down skips every block, so nothing is
			// rebuilt and the last* fields stay as they were.
			if (lastSpeed.equalsIgnoreCase(speedOption)
					&& lastDensity.equalsIgnoreCase(densityOption)
					&& lastDirection.equalsIgnoreCase(directionOption)) {
			} else {

				lastSpeed = speedOption;
				lastDensity = densityOption;
				lastDirection = directionOption;

				this.layerB.q();
				this.layerC.q();
				this.layerA.q();

				// Down keeps second-pair speeds positive with bottomSpawnArea; slow gives (-10,
				// 10, 60, 100) for emitter one.
				particleSystemOne = new org.andengine.c.b.a_2(bottomSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionOne, getVertexBufferObjectManager());
				particleSystemOne.a(770, 1);
				particleSystemOne
						.a(new org.andengine.c.b.c.a(
								layerOneSize));
				particleSystemOne.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemOne.a(new org.andengine.c.b.b.e(0.4f,
						0.6f));
				particleSystemOne.a(new org.andengine.c.b.b.f(
						-10, 10, layerOneSpeedMin, layerOneSpeedMax));
				layerB.b(this.particleSystemOne);

				particleSystemTwo = new org.andengine.c.b.a_2(bottomSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionTwo, getVertexBufferObjectManager());
				particleSystemTwo.a(770, 1);
				particleSystemTwo
						.a(new org.andengine.c.b.c.a(
								layerTwoSize));
				particleSystemTwo.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemTwo.a(new org.andengine.c.b.b.e(0.6f,
						0.8f));
				particleSystemTwo.a(
						new org.andengine.c.b.b.f(-10, 10, layerTwoSpeedMin, layerTwoSpeedMax));

				layerB.b(this.particleSystemTwo);

				particleSystemThree = new org.andengine.c.b.a_2(bottomSpawnArea,
						emissionRateMin, emissionRateMax, particleCountMin,
						particleRegionThree, getVertexBufferObjectManager());
				particleSystemThree.a(770, 1);
				particleSystemThree.a(new org.andengine.c.b.c.a(
						layerThreeSize));
				particleSystemThree.a(new org.andengine.c.b.b.a(0.6f, 1.0f));
				particleSystemThree.a(new org.andengine.c.b.b.e(0.8f,
						1f));
				particleSystemThree.a(new org.andengine.c.b.b.f(-10, 10, layerThreeSpeedMin,
						layerThreeSpeedMax));
				layerC.b(this.particleSystemThree);

			}

		}
	}

	/**
	 * Touch events are accepted and ignored.
	 */
	@Override
	public void handleTouch(MotionEvent touchEvent) {
	}

}
