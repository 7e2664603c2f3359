/* Stand-in for the game engine (plain, not a rebuilt engine): the GL config chooser. */
package org.andengine.opengl.e;

public class a {
	public final boolean multiSampling;

	public a(boolean multiSampling) {
		this.multiSampling = multiSampling;
	}
}
