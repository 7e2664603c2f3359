/* Stand-in for the game engine (plain, not a rebuilt engine): the camera, the part of the scene
 * that is shown. */
package org.andengine.b.a;

public class a_2 {
	public final float x, y, width, height;

	public a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public float e() {
		return width;
	}

	/** Height. */
	public float f() {
		return height;
	}
}
