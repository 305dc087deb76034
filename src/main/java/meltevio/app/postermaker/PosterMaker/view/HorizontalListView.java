/*
 * Lays every adapter item out side by side at full height, with no recycling: rebuild inflates
 * every item afresh whenever the adapter is set or reports a change. Scrolling is a single clamped
 * pixel offset that onLayout subtracts from each child's left edge, so a drag only changes
 * scrollOffset and requests layout. A horizontal move beyond the touch slop takes the gesture from
 * the children for scrolling. An up that never scrolled is mapped to the child under it and
 * reported as an item click.
 */
package meltevio.app.postermaker.PosterMaker.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of adapter items that scrolls sideways with the finger; a tap on an item reports it to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private final int touchSlop;
    private ListAdapter adapter;
    /**
     * How far the content is shifted left, kept between 0 and contentWidth minus the view width
     * while dragging.
     */
    private int scrollOffset;
    /**
     * Total width of all children at the last layout; it bounds scrolling.
     */
    private int contentWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * Any adapter change, such as a selection change made through notifyDataSetChanged in
     * SwatchAdapter, rebuilds every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Stops the previous adapter's changes from rebuilding this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    private void rebuild() {
        // Drops all children. Because getView receives null for convertView, adapters always
        // inflate new rows. scrollOffset is kept, so the row stays where it was scrolled.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            // Children without layout params get WRAP_CONTENT width and full height; the true flag
            // stops addViewInLayout from requesting a layout for each child, so a single
            // requestLayout follows.
            addViewInLayout(child, -1, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is forced to this view's measured height. Fixed widths are kept exactly, and
        // other widths are measured unconstrained, so WRAP_CONTENT and MATCH_PARENT both take the
        // child's natural width.
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getLayoutParams().width;
            child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed left to right from 0 minus the offset: three 100 px children with
        // scrollOffset 50 occupy -50..50, 50..150 and 150..250.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x - scrollOffset, 0, x - scrollOffset + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            lastX = downX;
            dragging = false;
        }
        // Takes the gesture from a child only after the finger moves horizontally past the slop;
        // vertical movement never takes it. downX is recorded here because the child, not
        // onTouchEvent, receives the down.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // As in the intercept test, once past the slop, dragging lasts until the gesture
                // ends.
                if (dragging || Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    int maxOffset = Math.max(0, contentWidth - getWidth());
                    // Dragging left, with x decreasing, raises the offset. Example: 600 px of
                    // content in a 400 px view allows 0..200, so offset 180 plus a 40 px leftward
                    // move clamps to 200.
                    scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + (int) (lastX - event.getX())));
                    requestLayout();
                }
                // Updated even before the slop is passed, so the first scroll step covers only the
                // latest move rather than the whole distance from the down.
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        // Hit-tests by x alone against the laid-out child positions, which already
                        // include the offset; i is the adapter position because children are added
                        // in adapter order.
                        if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                            performItemClick(child, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
