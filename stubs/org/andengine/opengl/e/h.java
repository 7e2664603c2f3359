/* Stand-in for the game engine (plain, not a rebuilt engine): the renderer's listener. */
package org.andengine.opengl.e;

public interface h {
	void onSurfaceCreated();
}
