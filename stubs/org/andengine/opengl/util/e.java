/* Stand-in for the game engine (plain, not a rebuilt engine): the GL state. It keeps the
 * translation and its stack, and records each picture drawn and where it lands, so that a frame
 * can be read back. */
package org.andengine.opengl.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class e {
	private float x, y;
	private final Deque<float[]> stack = new ArrayDeque<float[]>();
	public final List<String> drawn = new ArrayList<String>();

	/** Pushes the translation. */
	public void j() {
		stack.push(new float[] { x, y });
	}

	/** Pops the translation; popping more than was pushed throws. */
	public void k() {
		float[] top = stack.pop();
		x = top[0];
		y = top[1];
	}

	/** Translates. */
	public void a(float dx, float dy, float dz) {
		x += dx;
		y += dy;
	}

	/** Pushes not yet popped. */
	public int depth() {
		return stack.size();
	}

	public void record(String picture, float atX, float atY) {
		drawn.add(picture + " at (" + (x + atX) + ", " + (y + atY) + ")");
	}
}
