/* Stand-in for the game engine (plain, not a rebuilt engine): a particle initializer with a range. */
package org.andengine.c.b.b;

public class e {
	public final float min, max;

	public e(float min, float max) {
		this.min = min;
		this.max = max;
	}
}
