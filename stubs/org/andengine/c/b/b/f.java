/* Stand-in for the game engine (plain, not a rebuilt engine): the particles' velocity ranges. */
package org.andengine.c.b.b;

public class f {
	public final float minX, maxX, minY, maxY;

	public f(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}
}
