/* Stand-in for the game engine (plain, not a rebuilt engine): the accelerometer listener. */
package org.andengine.input.sensor.a;

public interface h {
	/** The accuracy changed. */
	void a(a data);

	/** The acceleration changed. */
	void b(a data);
}
