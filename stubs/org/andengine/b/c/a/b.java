/* Stand-in for the game engine (plain, not a rebuilt engine): the policy that fills the screen. */
package org.andengine.b.c.a;

public class b implements a {
}
