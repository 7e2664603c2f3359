/* Stand-in for the game engine (plain, not a rebuilt engine): the callback that takes the created scene. */
package org.andengine.e;

public interface c {
	void a(org.andengine.c.c.e scene);
}
