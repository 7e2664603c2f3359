/* Stand-in for the game engine (plain, not a rebuilt engine): the engine options. */
package org.andengine.b.c;

public class b {
	public final boolean fullscreen;
	public final e orientation;
	public final org.andengine.b.c.a.a resolutionPolicy;
	public final org.andengine.b.a.a_2 camera;
	private final c renderOptions = new c();

	public b(boolean fullscreen, e orientation, org.andengine.b.c.a.a resolutionPolicy, org.andengine.b.a.a_2 camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** The render options. */
	public c e() {
		return renderOptions;
	}
}
