/*
 * Callback that GameScene gives each MotionEvent to before passing it to its own superclass.
 */
package com.fentavik;

import android.view.MotionEvent;

public interface TouchEventListener
{
    void handleTouch(MotionEvent event); 
}
