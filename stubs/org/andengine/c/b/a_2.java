/* Stand-in for the game engine (plain, not a rebuilt engine): a particle system. It keeps its
 * emitter, rates, count, region, blend function and initializers; no particle moves here. */
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends org.andengine.c.a_2 {
	public final org.andengine.c.b.a.d emitter;
	public final float rateMin, rateMax;
	public final int maxParticles;
	public final org.andengine.opengl.c.c.b region;
	public int blendSource, blendDestination;
	public final List<Object> initializers = new ArrayList<Object>();

	public a_2(org.andengine.c.b.a.d emitter, float rateMin, float rateMax, int maxParticles,
			org.andengine.opengl.c.c.b region, org.andengine.opengl.d.a vertexBufferObjectManager) {
		this.emitter = emitter;
		this.rateMin = rateMin;
		this.rateMax = rateMax;
		this.maxParticles = maxParticles;
		this.region = region;
	}

	/** Blend function. */
	public void a(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	public void a(org.andengine.c.b.b.a initializer) {
		initializers.add(initializer);
	}

	public void a(org.andengine.c.b.b.e initializer) {
		initializers.add(initializer);
	}

	public void a(org.andengine.c.b.b.f initializer) {
		initializers.add(initializer);
	}

	public void a(org.andengine.c.b.c.a initializer) {
		initializers.add(initializer);
	}
}
