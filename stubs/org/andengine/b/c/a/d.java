/* Stand-in for the game engine (plain, not a rebuilt engine): the policy that keeps a width to
 * height ratio. */
package org.andengine.b.c.a;

public class d implements a {
	public final float width, height;

	public d(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
