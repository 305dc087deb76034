/*
 * Keeps two pieces of gesture state between events: the last raw finger position for dragging, and
 * the finger spacing and view scale captured when a second finger lands. Each ACTION_MOVE either
 * scales relative to that capture or translates by the raw delta, and every event is consumed.
 */
package meltevio.app.postermaker.PosterMaker.touch;

import android.view.MotionEvent;
import android.view.View;

import meltevio.app.postermaker.PosterMaker.callback.EditCallback;

/**
 * Drags the touched view with one finger and scales it with two, and tells the callback at the
 * start of each touch.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private final EditCallback callback;
    private float lastX;
    private float lastY;
    /**
     * Spacing in view-local pixels when the second finger went down; while it is 0, pinch scaling
     * is skipped.
     */
    private float startSpacing;
    private float startScale;

    public ImageTouchListener(EditCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                callback.onDeselect();
                // Raw coordinates keep the delta independent of the view's own movement.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                // The scale is read from X only and applied to both axes, which keeps X and Y
                // equal.
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        // Scales in proportion to the spacing since the pinch began: starting at
                        // scale 1.0 with fingers 200 px apart, spreading them to 300 px gives 1.5.
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // With one finger the view follows the raw movement since the previous event.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen drags on from where it is now.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX gives only pointer 0's raw position, so the remaining finger's raw
                // position is rebuilt by adding pointer 0's raw-minus-local offset to its local
                // position. Without this, the next move would jump by the distance between the two
                // fingers.
                lastX = event.getX(remaining) + event.getRawX() - event.getX();
                lastY = event.getY(remaining) + event.getRawY() - event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        // Uses only the first two pointers.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
