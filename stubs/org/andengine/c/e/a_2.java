/* Stand-in for the game engine (plain, not a rebuilt engine): a sprite, a shape that shows a
 * texture region at its own size. Drawing it records the picture and where it lands. */
package org.andengine.c.e;

public class a_2 extends org.andengine.c.d.a {
	public final org.andengine.opengl.c.c.b region;

	public a_2(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.a vertexBufferObjectManager) {
		super(x, y, region.width, region.height);
		this.region = region;
	}

	@Override
	public void a(org.andengine.opengl.util.e gl, org.andengine.b.a.a_2 camera) {
		gl.record(region.picture(), x, y);
	}
}
