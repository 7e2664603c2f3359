/* Stand-in for the game engine (plain, not a rebuilt engine): one accelerometer reading. */
package org.andengine.input.sensor.a;

public class a {
	private int accuracy;
	private final float[] values;

	public a(int accuracy, float[] values) {
		this.accuracy = accuracy;
		this.values = values.clone();
	}

	/** Accuracy. */
	public void a(int accuracy) {
		this.accuracy = accuracy;
	}

	/** Acceleration on x. */
	public float a() {
		return values[0];
	}

	/** Acceleration on y. */
	public float b() {
		return values[1];
	}
}
