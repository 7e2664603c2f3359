/* Stand-in for the game engine (plain, not a rebuilt engine): a bitmap texture atlas. It keeps
 * the asset placed at each position, the last one placed there showing. */
package org.andengine.opengl.c.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
	public final org.andengine.opengl.c.d textureManager;
	public final int width, height;
	public final org.andengine.opengl.c.f options;
	private final Map<String, String> sources = new LinkedHashMap<String, String>();
	public boolean loaded;

	public a_2(org.andengine.opengl.c.d textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Loads the atlas. */
	public void i() {
		loaded = true;
	}

	/** Clears its sources. */
	public void l() {
		sources.clear();
	}

	void place(String path, int x, int y) {
		sources.put(x + "," + y, path);
	}

	/** The asset shown at a position, or null. */
	public String sourceAt(int x, int y) {
		return sources.get(x + "," + y);
	}
}
