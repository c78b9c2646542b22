/*
 * Draws five rows of adapter text centred on the current item and turns vertical drags into item
 * steps. onMeasure asks for five row heights, and onDraw places the rows at fixed offsets from the
 * view's middle. onTouchEvent changes the item only through setCurrentItem, which wraps or rejects
 * the index and then redraws.
 */
package dbx.weltavan.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of the adapter's items: the current item in the middle with the label after it, the
 * neighbours above and below in grey. Dragging up or down moves the current item by one per item
 * height (past the ends only when cyclic).
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** Text size in pixels; set before the wheel is drawn. */
    public int TEXT_SIZE = 24;

    private WheelAdapter adapter;
    private boolean cyclic;
    private String label;
    private int currentItem;
    /**
     * The y position up to which the drag has been counted. It is kept between events so that
     * movements shorter than one row add up.
     */
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index outside the items wraps round on a cyclic wheel and is ignored on another. */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            // On a cyclic wheel of 12 items, -1 becomes ((-1 % 12) + 12) % 12 = 11, and 13 becomes
            // 1.
            index = ((index % count) + count) % count;
        }
        currentItem = index;
        invalidate();
    }

    private int itemHeight() {
        // Rows are twice the text size. TEXT_SIZE 24 gives 48-pixel rows, so onMeasure wishes for
        // 240 pixels.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps that wish unless the parent fixes the height or allows less.
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            // Cyclic wheels wrap the neighbours round the ends, so a wheel of fewer than five
            // items shows some items twice. Other wheels leave the rows past the first or last
            // item empty.
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            String text = adapter.getItem(index);
            if (offset == 0 && label != null) text = text + label;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Adding a third of the text size to the row's centre lowers the baseline, so the
            // glyphs sit roughly centred on that row.
            canvas.drawText(text, getWidth() / 2f, centerY + offset * itemHeight() + TEXT_SIZE / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives positive steps and a later item. The cast cuts toward
                // zero, so 100 pixels up on 48-pixel rows is 2 steps.
                int steps = (int) ((lastY - event.getY()) / itemHeight());
                if (steps != 0) {
                    // Only the part used is taken off lastY: 96 of the 100 pixels. The remaining 4
                    // count toward the next step.
                    lastY -= steps * itemHeight();
                    int target = currentItem + steps;
                    // The target is clamped here because setCurrentItem ignores an out-of-range
                    // index on a non-cyclic wheel. Without the clamp, a fast drag past an end
                    // would not move at all.
                    if (!cyclic && adapter != null) target = Math.max(0, Math.min(adapter.getItemsCount() - 1, target));
                    setCurrentItem(target);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
