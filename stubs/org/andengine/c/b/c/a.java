/* Stand-in for the game engine (plain, not a rebuilt engine): a particle initializer with one value. */
package org.andengine.c.b.c;

public class a {
	public final float value;

	public a(float value) {
		this.value = value;
	}
}
