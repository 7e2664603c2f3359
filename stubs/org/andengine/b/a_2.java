/* Stand-in for the game engine (plain, not a rebuilt engine): the engine. It keeps the options,
 * scene and update handlers that it is given, feeds the device's accelerometer to a listener, and
 * draws a frame as the scene's background into a GL state that records what lands where. */
package org.andengine.b;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final org.andengine.b.c.b options;
	private final org.andengine.opengl.c.d textureManager = new org.andengine.opengl.c.d();
	private final org.andengine.opengl.d.a vertexBufferObjectManager = new org.andengine.opengl.d.a();
	private final List<org.andengine.c.f.c> updateHandlers = new ArrayList<org.andengine.c.f.c>();
	private org.andengine.c.c.e scene;
	private SensorEventListener accelerometerFeed;
	public boolean running;
	/** The GL state of the last frame drawn. */
	public org.andengine.opengl.util.e lastFrame;

	public a_2(org.andengine.b.c.b options) {
		this.options = options;
	}

	/** The engine options. */
	public org.andengine.b.c.b d() {
		return options;
	}

	/** Reloads the resources after the GL context is lost; textures live in memory here, so none are lost. */
	public void l() {
	}

	/** Registers an update handler. */
	public void a(org.andengine.c.f.c handler) {
		updateHandlers.add(handler);
	}

	public void setScene(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	public org.andengine.opengl.c.d getTextureManager() {
		return textureManager;
	}

	public org.andengine.opengl.d.a getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	/** Feeds the accelerometer to the listener, in place of any earlier feed; false when the device has none. */
	public boolean enableAccelerometerSensor(Context context, final org.andengine.input.sensor.a.h listener) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) return false;
		a(context);
		accelerometerFeed = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				listener.b(new org.andengine.input.sensor.a.a(event.accuracy, event.values));
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
				listener.a(new org.andengine.input.sensor.a.a(accuracy, new float[3]));
			}
		};
		return sensorManager.registerListener(accelerometerFeed, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	/** Stops the accelerometer feed; false when none was running. */
	public boolean a(Context context) {
		if (accelerometerFeed == null) return false;
		((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(accelerometerFeed);
		accelerometerFeed = null;
		return true;
	}

	/** Draws one frame: the scene's background, when it is enabled, seen through the camera. */
	public void onDrawFrame(org.andengine.opengl.util.e gl) {
		lastFrame = gl;
		if (scene != null && scene.backgroundEnabled && scene.background != null) {
			scene.background.a(gl, options.camera);
		}
	}
}
