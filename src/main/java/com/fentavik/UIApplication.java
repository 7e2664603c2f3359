/*
 * Declares an application class that adds no behavior to Application.
 */
package com.fentavik;

import android.app.Application;

public class UIApplication extends Application {

}
