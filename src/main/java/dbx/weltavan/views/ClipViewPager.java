/*
 * A ViewPager that, when the finger lifts, finds the child under the touch point and switches to
 * that page. It then lets normal touch dispatch continue, so tapping a neighbouring page shown at
 * the side selects it.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View targetView = viewOfClickOnScreen(event);
            if (targetView != null) {
                // Estimates the page index from the child's left edge divided by the width of one
                // page plus the margin. For example, with left 1100, padding 100, width 480 and
                // margin 20, the result is 1000 / 500 = 2.
                setCurrentItem(Math.round((targetView.getLeft() - getPaddingLeft())
                        / (float) (targetView.getWidth() + getPageMargin())));
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hit test in this view's own coordinates. The horizontal bounds are shifted by the current
     * scroll, and the vertical range covers the pager's full height. The first child in child
     * order that contains the point is returned.
     */
    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = getChildCount();
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.getLocationOnScreen(location);
            int left = child.getLeft() - getScrollX();
            int top = 0;
            int right = child.getRight() - getScrollX();
            int bottom = getHeight();
            float rawX = ev.getX();
            float rawY = ev.getY();


            if (rawX > left && rawX < right && rawY > top
                    && rawY < bottom) {
                return child;
            }
        }
        return null;
    }
}
