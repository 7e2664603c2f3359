/* Stand-in for the game engine (plain, not a rebuilt engine): the vertex buffer manager. No GL
 * buffers exist here, so it holds nothing. */
package org.andengine.opengl.d;

public class a {
}
