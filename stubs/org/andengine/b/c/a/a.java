/* Stand-in for the game engine (plain, not a rebuilt engine): the type of the resolution policies. */
package org.andengine.b.c.a;

public interface a {
}
