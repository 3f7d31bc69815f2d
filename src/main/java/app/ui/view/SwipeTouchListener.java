/*
 * Touch listener that feeds every event to a GestureDetector and acts only on downward flings.
 * Subclasses override onSwipeDown to react.
 */
package app.ui.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches a view's touches for a downward fling and calls onSwipeDown for it. It never consumes
 * the touch, so the view's click listener still gets taps.
 */
public class SwipeTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Smallest downward travel in pixels.
     */
    public static final int SWIPE_DISTANCE = 100;
    /**
     * Smallest downward speed in pixels per second.
     */
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning false lets the view handle the same event as usual.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector reports a fling only if the down event was accepted here.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        float dy = end.getY() - start.getY();
        // A start at y 200 and end at y 350 with 40 px of sideways drift and a speed of 800 gives
        // dy 150, which is over 100, beats 40 and is fast enough, so it counts. Any upward
        // movement has a negative dy and fails.
        if (dy > SWIPE_DISTANCE && Math.abs(dy) > Math.abs(end.getX() - start.getX()) && velocityY > SWIPE_VELOCITY) {
            onSwipeDown();
            return true;
        }
        return false;
    }

    /**
     * Does nothing by default.
     */
    public void onSwipeDown() {
    }
}
