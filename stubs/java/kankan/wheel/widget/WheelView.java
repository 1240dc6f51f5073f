package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Stand-in for the kankan android-wheel library (no registry serves it): a vertical picker that
 * shows {@value #VISIBLE_ITEMS} rows of its adapter with the current item in the middle row.
 * Dragging moves the current item one row per row height, a fling moves it a few more rows, and a
 * tap on another row selects that row. Every change of the current item is reported to the
 * changing listeners; a drag, fling or tap is wrapped in onScrollingStarted/onScrollingFinished.
 * Moves are immediate (no scroll animation).
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }

        @Override
        public void onInvalidated() {
            removeAllViews();
            refreshItems();
        }
    };

    private final Paint centerPaint = new Paint();
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private float dragOffset;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        centerPaint.setColor(0xFFB0B0B0);
        centerPaint.setStrokeWidth(2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The current item is kept, as the library does; callers reposition after a new adapter.
        removeAllViews();
        refreshItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Ignored when the adapter is empty or index is out of range.
     *
     * @param animated accepted for compatibility; the move is always immediate
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (count == 0 || index < 0 || index >= count || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        refreshItems();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Fills the visible rows around the current item. Rows before the first or after the last
     * item keep a row view (so every row has the same height) but are hidden.
     */
    private void refreshItems() {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            removeAllViews();
            return;
        }
        int first = currentItem - VISIBLE_ITEMS / 2;
        for (int slot = 0; slot < VISIBLE_ITEMS; slot++) {
            int index = first + slot;
            boolean valid = index >= 0 && index < count;
            View old = slot < getChildCount() ? getChildAt(slot) : null;
            View row = viewAdapter.getItem(valid ? index : 0, old, this);
            if (row == null) {
                row = new View(getContext());
            }
            row.setVisibility(valid ? VISIBLE : INVISIBLE);
            if (row != old) {
                if (old != null) {
                    removeViewAt(slot);
                }
                addView(row, slot);
            }
        }
        invalidate();
    }

    private int getRowHeight() {
        View center = getChildAt(VISIBLE_ITEMS / 2);
        int height = center != null ? center.getHeight() : getHeight() / VISIBLE_ITEMS;
        return Math.max(height, 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View center = getChildAt(VISIBLE_ITEMS / 2);
        if (center != null) {
            canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), centerPaint);
            canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), centerPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Rows never take touches: the wheel handles them all.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = y;
                lastY = y;
                dragOffset = 0;
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += y - lastY;
                lastY = y;
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    startScrolling();
                }
                if (scrolling) {
                    int rowHeight = getRowHeight();
                    int rows = (int) (dragOffset / rowHeight);
                    if (rows != 0) {
                        dragOffset -= rows * rowHeight;
                        // Dragging down brings earlier items to the middle.
                        moveBy(-rows);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    // One extra row per fifth of a second's travel of a row height.
                    int rows = (int) (velocity / (getRowHeight() * 5));
                    moveBy(-rows);
                    finishScrolling();
                } else {
                    View center = getChildAt(VISIBLE_ITEMS / 2);
                    if (center != null) {
                        int rows = (int) Math.floor((y - center.getTop()) / (float) getRowHeight());
                        if (rows != 0) {
                            startScrolling();
                            moveBy(rows);
                            finishScrolling();
                        }
                    }
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    finishScrolling();
                }
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void moveBy(int rows) {
        int count = viewAdapter.getItemsCount();
        int target = Math.max(0, Math.min(count - 1, currentItem + rows));
        setCurrentItem(target, false);
    }

    private void startScrolling() {
        scrolling = true;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        scrolling = false;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
