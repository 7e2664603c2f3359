/* Stand-in for the game engine (plain, not a rebuilt engine): a callback of the game's creation. */
package org.andengine.e;

public interface d {
	void a();
}
