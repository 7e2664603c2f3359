/* Stand-in for the game engine (plain, not a rebuilt engine): the scene, an entity with a
 * background. */
package org.andengine.c.c;

public class e extends org.andengine.c.a_2 {
	public org.andengine.c.c.a.a background;
	public boolean backgroundEnabled;

	/** Background. */
	public void a(org.andengine.c.c.a.a background) {
		this.background = background;
	}

	/** Whether the background is drawn. */
	public void b(boolean enabled) {
		backgroundEnabled = enabled;
	}
}
