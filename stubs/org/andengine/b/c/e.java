/* Stand-in for the game engine (plain, not a rebuilt engine): the screen orientations. */
package org.andengine.b.c;

public enum e {
	LANDSCAPE_SENSOR, PORTRAIT_SENSOR
}
