/* Stand-in for the game engine (plain, not a rebuilt engine): a shape, an entity with a size. */
package org.andengine.c.d;

public abstract class a extends org.andengine.c.a_2 {
	protected final float width, height;

	protected a(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		a_(x, y);
	}

	/** Scaled width. */
	public float n_() {
		return width * scaleX;
	}

	/** Scaled height. */
	public float o_() {
		return height * scaleY;
	}

	/** Draws the shape. */
	public abstract void a(org.andengine.opengl.util.e gl, org.andengine.b.a.a_2 camera);
}
