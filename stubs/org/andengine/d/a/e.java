/* Stand-in for the game engine (plain, not a rebuilt engine): the wallpaper engine that shows the
 * game. The host's surface callbacks go to its renderer, and showing and hiding it call a() and b(). */
package org.andengine.d.a;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class e extends WallpaperService.Engine {
	private org.andengine.opengl.e.a configChooser;
	private org.andengine.opengl.e.g renderer;
	private int renderMode;

	public e(WallpaperService service) {
		service.super();
	}

	/** Config chooser. */
	public void a(org.andengine.opengl.e.a configChooser) {
		this.configChooser = configChooser;
	}

	/** Renderer. */
	public void a(org.andengine.opengl.e.g renderer) {
		this.renderer = renderer;
	}

	/** Render mode. */
	public void a(int renderMode) {
		this.renderMode = renderMode;
	}

	/** The wallpaper is shown. */
	public void a() {
	}

	/** The wallpaper is hidden. */
	public void b() {
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) a();
		else b();
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		renderer.onSurfaceCreated();
	}

	@Override
	public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
		renderer.onDrawFrame();
	}
}
