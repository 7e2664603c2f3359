package com.fentavik;

import android.service.wallpaper.WallpaperService;

/**
 * Wallpaper service that owns the game engine and runs the game's life: the first surface creates
 * the game, and showing and hiding the wallpaper resume and pause it.
 */
public abstract class WallpaperGameService extends WallpaperService implements org.andengine.opengl.e.h, TouchEventListener
{
	org.andengine.b.a_2 engine;
	private boolean gameCreated = false;

	public abstract org.andengine.b.c.b onCreateEngineOptions();

	public abstract org.andengine.b.a_2 onCreateCamera(org.andengine.b.c.b pEngineOptions);

	public abstract void onCreateResources(org.andengine.e.b pOnCreateResourcesCallback);

	public abstract void onCreateScene(org.andengine.e.c pOnCreateSceneCallback);

	public abstract void onPopulateScene(org.andengine.c.c.e pScene, org.andengine.e.d pOnPopulateSceneCallback);

	@Override
	public void onCreate()
	{
		super.onCreate();
		engine = onCreateCamera(onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine()
	{
		return new GameScene(this, this, this);
	}

	public org.andengine.b.a_2 getGameEngine()
	{
		return engine;
	}

	public org.andengine.opengl.c.d getTextureManager()
	{
		return engine.getTextureManager();
	}

	public org.andengine.opengl.d.a getVertexBufferObjectManager()
	{
		return engine.getVertexBufferObjectManager();
	}

	public void registerSensorListener(org.andengine.input.sensor.a.h pListener)
	{
		engine.enableAccelerometerSensor(this, pListener);
	}

	/**
	 * The first surface creates the game: resources, then the scene, which the engine takes, then
	 * its population, after which the game runs. Later surfaces find it made.
	 */
	@Override
	public void onSurfaceCreated()
	{
		if (gameCreated) return;
		onCreateResources(new org.andengine.e.b()
		{
			@Override
			public void a()
			{
				onCreateScene(new org.andengine.e.c()
				{
					@Override
					public void a(org.andengine.c.c.e pScene)
					{
						engine.setScene(pScene);
						onPopulateScene(pScene, new org.andengine.e.d()
						{
							@Override
							public void a()
							{
								gameCreated = true;
								resumeGame();
							}
						});
					}
				});
			}
		});
	}

	public void resumeGame()
	{
		if (gameCreated) onResumeGame();
	}

	public void pauseGame()
	{
		if (gameCreated) onPauseGame();
	}

	public void onResumeGame()
	{
		engine.start();
	}

	public void onPauseGame()
	{
		engine.stop();
	}

	/**
	 * The wallpaper's scroll offsets; the game does not follow them.
	 */
	public void applyOffsets(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset)
	{
	}
}
