/* Stand-in for the game engine (plain, not a rebuilt engine): a plain colour background. */
package org.andengine.c.c.a;

public class a {
	public final float red, green, blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Draws the background: the frame is cleared to its colour, which leaves no record. */
	public void a(org.andengine.opengl.util.e gl, org.andengine.b.a.a_2 camera) {
	}
}
