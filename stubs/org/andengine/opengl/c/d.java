/* Stand-in for the game engine (plain, not a rebuilt engine): the texture manager. Textures live
 * in memory here, so it holds nothing. */
package org.andengine.opengl.c;

public class d {
}
