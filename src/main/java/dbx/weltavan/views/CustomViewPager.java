/*
 * Swiping is switched on or off by a layout attribute read once in init; when off, both touch
 * hooks return false, so touches go to other views and the pager only changes page from code.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import dbx.weltavan.R;

/**
 * This class is a custom ViewPager class that adds the option to enable or disable swiping
 */
public class CustomViewPager extends ViewPager {

    /**
     * Stays false when the one-argument constructor is used, since init runs only when attributes
     * are given.
     */
    private boolean mIsSwipeEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomViewPager);
        // first attribute of the CustomViewPager styleable
        mIsSwipeEnabled = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIsSwipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled the short-circuit skips super, so no drag or fling is started.
        return mIsSwipeEnabled && super.onTouchEvent(ev);
    }
}
