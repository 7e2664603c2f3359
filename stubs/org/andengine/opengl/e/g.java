/* Stand-in for the game engine (plain, not a rebuilt engine): the renderer. It tells its listener
 * when the surface is created and has the engine draw each frame into a new GL state. */
package org.andengine.opengl.e;

public class g {
	private final org.andengine.b.a_2 engine;
	private final a configChooser;
	private final h listener;

	public g(org.andengine.b.a_2 engine, a configChooser, h listener) {
		this.engine = engine;
		this.configChooser = configChooser;
		this.listener = listener;
	}

	public void onSurfaceCreated() {
		listener.onSurfaceCreated();
	}

	public void onDrawFrame() {
		engine.onDrawFrame(new org.andengine.opengl.util.e());
	}
}
