/*
 * multi is reset on each ACTION_DOWN and set by any extra pointer, so a gesture that ever had a
 * second finger gives no click even after that finger lifts. Returning true consumes every event,
 * so the view's own touch and click handling never runs.
 */
package com.renlara.sdk.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * @Description: 只响应单指点击（按下后在控件内抬起），多指触摸不算
 */
public abstract class OnMultiTouchListener implements View.OnTouchListener {
    private boolean multi;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multi = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multi = true;
                break;
            case MotionEvent.ACTION_UP:
                // Coordinates are relative to the view. On a view 100 pixels wide, lifting at
                // x=120 gives no click.
                if (!multi && event.getX() >= 0 && event.getX() <= v.getWidth()
                        && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                    onTouchClick(v);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public abstract void onTouchClick(View v);
}
