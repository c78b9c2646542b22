// Stand-in for zyyoona7's WheelView (on Bintray only, not served): a vertical picker that draws its items around the
// selected one, moves the selection by dragging (one row per item height) and reports each change of selection.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zyyoona7.wheel.adapter.ArrayWheelAdapter;
import com.zyyoona7.wheel.listener.OnItemSelectedListener;

import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private int selectedPosition;
    private float dragStartY;
    private int dragStartPosition;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every wheel attribute given in attrs is ignored, whereas zyyoona7's WheelView reads its text
     * size, colors, visible count and other settings from its XML attributes.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = paint.getFontSpacing() * 2;
    }

    public List<?> getData() {
        return adapter.getData();
    }

    /** New items keep the selected position when it still exists, else the selection goes back to the first item. */
    public void setData(List<?> data) {
        adapter.setData(data);
        if (selectedPosition >= data.size()) selectedPosition = 0;
        requestLayout();
        invalidate();
    }

    /** Selects without reporting, as a position set by the code is no user choice; out-of-range values are clamped. */
    public void setSelectedPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            float y = centerY + (i - selectedPosition) * itemHeight;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == selectedPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(i), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter.getItemCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartPosition = selectedPosition;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The selection jumps by whole rows while the finger moves and each change is
                // reported at once, with no fling or settling animation; the library's wheel
                // scrolls smoothly and reports the item once it comes to rest.
                int steps = Math.round((dragStartY - event.getY()) / itemHeight);
                select(dragStartPosition + steps);
                return true;
            default:
                return true;
        }
    }

    private void select(int position) {
        int clamped = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        if (clamped == selectedPosition) return;
        selectedPosition = clamped;
        invalidate();
        if (listener != null) listener.onItemSelected(this, adapter, clamped);
    }
}
