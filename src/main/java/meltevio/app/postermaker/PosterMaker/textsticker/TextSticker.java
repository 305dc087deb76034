/*
 * Draws one bitmap centred in the view's own area, offset by the accumulated drag distance, and
 * hit-tests touches against where the bitmap now stands. The caller owns the edit state: this view
 * asks for it through onEdit, but only setInEdit changes it, and each change redraws. ACTION_DOWN
 * decides everything by checking the delete handle, then the top handle, then the bitmap itself. A
 * down that misses all three returns false, so the rest of that gesture goes to the views below.
 */
package meltevio.app.postermaker.PosterMaker.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text, drawn as a bitmap, that the user drags over the poster. While in edit it shows a frame
 * with two handles: delete at its top left and bring-to-top at its top right. A touch on a text
 * not in edit asks for edit; touches beside the text pass through.
 */
public class TextSticker extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At density 2 the radius is 24 px, and the frame stroke is a sixth of it, 4 px.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    /**
     * May stay null; every call on it is guarded.
     */
    private TextOperationListener operationListener;

    public interface TextOperationListener {
        void onDelete();

        void onEdit(TextSticker textSticker);

        void onTop(TextSticker textSticker);
    }

    public TextSticker(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 6);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        topPaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(TextOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Where the bitmap stands: centred, then moved by the drags. */
    private RectF bounds() {
        // The caller must have checked that bitmap is not null. Example: a 1080 px wide view and a
        // 300 px bitmap with offsetX 50 give left = 390 + 50 = 440.
        float left = (getWidth() - bitmap.getWidth()) / 2f + offsetX;
        float top = (getHeight() - bitmap.getHeight()) / 2f + offsetY;
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF bounds = bounds();
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            // The handles are centred on the top corners, so half of each lies outside the bitmap.
            canvas.drawCircle(bounds.left, bounds.top, handleRadius, deletePaint);
            canvas.drawCircle(bounds.right, bounds.top, handleRadius, topPaint);
        }
    }

    private boolean onHandle(float x, float y, float handleX, float handleY) {
        // A touch counts within 1.5 radii of the centre, a larger target than the drawn circle; at
        // density 2 that is within 36 px of the corner.
        return Math.hypot(x - handleX, y - handleY) <= handleRadius * 1.5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // With no bitmap, returning false lets every touch pass through.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF bounds = bounds();
                // The handles are tested before the bitmap and only while in edit, since they are
                // drawn only then; where the two overlap on a bitmap narrower than three radii,
                // delete wins.
                if (inEdit && onHandle(x, y, bounds.left, bounds.top)) {
                    if (operationListener != null) {
                        // Unlike onEdit and onTop, onDelete passes no sticker.
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (inEdit && onHandle(x, y, bounds.right, bounds.top)) {
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    // Returning false on ACTION_DOWN means no further events of this gesture
                    // arrive here, so a touch beside the text cannot drag it.
                    return false;
                }
                if (!inEdit && operationListener != null) {
                    // Only asks to enter edit without setting inEdit; the drag proceeds in the
                    // same gesture either way.
                    operationListener.onEdit(this);
                }
                // Records the down point so the first ACTION_MOVE moves by the distance from it.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // View-local coordinates work here because a drag changes the offsets, not the
                // view's position. A move from x 100 to 130 adds 30 to offsetX, and the bitmap
                // redraws 30 px to the right.
                offsetX += x - lastX;
                offsetY += y - lastY;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
