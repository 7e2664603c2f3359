/*
 * Ties the wallpaper service's rendering, lifecycle, scroll offsets and touches together. The
 * constructor builds configChooser from the service engine's settings and installs it, then
 * installs a renderer bound to the same engine, chooser and given renderer listener, and finally
 * enables touch events and stores the touch listener. a() and b() call the superclass first and
 * then resume or pause the game on WallpaperGameService. Offset changes and touches are passed on
 * without keeping any state here.
 */
package com.fentavik;

import android.view.MotionEvent;

public class GameScene extends org.andengine.d.a.e
{
    private org.andengine.opengl.e.a configChooser;
    private org.andengine.opengl.e.g renderer;
    final WallpaperGameService wallpaperService;
    private TouchEventListener touchEventListener;

    public GameScene(final WallpaperGameService pLiveWallpaperService, final org.andengine.opengl.e.h pRendererListener, TouchEventListener pTouchEventListener)
    {
        super(pLiveWallpaperService);
        
        this.wallpaperService = pLiveWallpaperService;
        
        // configChooser is an instance field, so each new scene builds its own config chooser here.
        if (configChooser == null)
        {
        	this.configChooser = new org.andengine.opengl.e.a(pLiveWallpaperService.engine.d().e().a());
        }
        
        a(configChooser);
        
        renderer = new org.andengine.opengl.e.g(pLiveWallpaperService.engine, configChooser, pRendererListener);
        
        a(renderer);
        
        a(1);
        setTouchEventsEnabled(true);
        this.touchEventListener = pTouchEventListener;
    }

    @Override
    public void a()
    {
        super.a();
        // Runs after the superclass has handled a(), and before resumeGame, so the game engine's
        // l() always comes first on resume.
        wallpaperService.getGameEngine().l();
        wallpaperService.resumeGame();
    }

    @Override
    public void b()
    {
        super.b();
        wallpaperService.pauseGame();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cleared after super.onDestroy, so the scene no longer holds the renderer.
        renderer = null;
    }

    @Override
    public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset)
    {
        // Offsets are handed to applyOffsets unchanged, so the scene keeps no copy of its own.
        wallpaperService.applyOffsets(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
    }

    @Override
    public void onTouchEvent(MotionEvent pMotionEvent)
    {
        // The listener sees each touch first, and the superclass always gets the event afterwards;
        // a null listener only skips the first step.
        if (touchEventListener != null)
        {
        	touchEventListener.handleTouch(pMotionEvent);            
        }
        
        super.onTouchEvent(pMotionEvent);
    }
}
