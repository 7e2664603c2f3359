/* Stand-in for the game engine (plain, not a rebuilt engine): the render options. */
package org.andengine.b.c;

public class c {
	private boolean multiSampling;

	/** Sets multi-sampling. */
	public c a(boolean multiSampling) {
		this.multiSampling = multiSampling;
		return this;
	}

	/** Whether multi-sampling is asked for. */
	public boolean a() {
		return multiSampling;
	}
}
