/*
 * Turns a TextView into a movable label. ACTION_DOWN records the raw touch point, moves beyond the
 * system touch slop switch into dragging and shift the view's translation by each raw delta, and
 * an ACTION_UP that never dragged counts as a tap. onDraw draws the dashed grey frame whenever
 * controlItemsHidden is false; only a tap shows it, and callers hide it through
 * setControlItemsHidden.
 */
package meltevio.app.postermaker.PosterMaker.text.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import meltevio.app.postermaker.PosterMaker.text.view.listener.TextStickerListener;

/**
 * A text on the poster that the user drags with a finger. A tap selects it: it shows its frame,
 * runs its click listener and tells the TextStickerListener.
 */
public class TextStickerView extends TextView {
    private final TextStickerListener listener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels a finger may wander before a press becomes a drag.
     */
    private final int touchSlop;
    private boolean controlItemsHidden = true;
    private float downX;
    private float downY;
    private boolean dragging;

    public TextStickerView(Context context, TextStickerListener listener) {
        super(context);
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.GRAY);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The dash pattern of 12 px on and 6 px off is not scaled by density, while the stroke
        // width is 2 dp.
        framePaint.setPathEffect(new DashPathEffect(new float[]{12, 6}, 0));
    }

    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!controlItemsHidden) {
            // Inset one pixel from each edge and read from the current width and height, so the
            // frame follows the view's size.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the translation moves the view itself,
                // which would shift view-local coordinates under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once past the slop, dragging stays on for the rest of the gesture. With a slop
                // of 24 px, a 10 px move does nothing and a 30 px move shifts the view the whole
                // 30 px at once.
                if (dragging || Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // Resetting the anchor makes each later move apply only the distance since the
                    // previous event.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // The click listener first records which text this is; the listener then
                    // selects it.
                    performClick();
                    listener.onTextSelected();
                    setControlItemsHidden(false);
                }
                return true;
            default:
                // Every other action is consumed too, including ACTION_CANCEL, which leaves
                // dragging unchanged until the next down.
                return true;
        }
    }
}
