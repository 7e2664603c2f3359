/* Stand-in for the game engine (plain, not a rebuilt engine): texture options. */
package org.andengine.opengl.c;

public class f {
	public static final f f = new f();
	public static final f b = new f();
}
