/* Stand-in for the game engine (plain, not a rebuilt engine): a rectangle that particles spawn in. */
package org.andengine.c.b.a;

public class d {
	public final float centerX, centerY, width, height;

	public d(float centerX, float centerY, float width, float height) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
	}
}
