/* Stand-in for the game engine (plain, not a rebuilt engine): an update handler; nothing updates here. */
package org.andengine.c.f;

public class c {
}
