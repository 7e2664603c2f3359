/* Stand-in for the game engine (plain, not a rebuilt engine): a texture region, a place in an atlas. */
package org.andengine.opengl.c.c;

public class b {
	public final org.andengine.opengl.c.a.a.a_2 atlas;
	public final int x, y, width, height;

	public b(org.andengine.opengl.c.a.a.a_2 atlas, int x, int y, int width, int height) {
		this.atlas = atlas;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** The asset that the atlas shows at this region now. */
	public String picture() {
		return atlas.sourceAt(x, y);
	}
}
