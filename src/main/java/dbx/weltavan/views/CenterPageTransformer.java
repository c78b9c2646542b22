/*
 * Fades ViewPager pages by their distance from the centre. A page is fully opaque at position 0
 * and fades linearly to mMinAlpha (0.5) at ±1 and beyond. For example, position -0.5 gives 0.5 +
 * 0.5 × 0.5 = 0.75.
 */
package dbx.weltavan.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CenterPageTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    @Override
    public void transformPage(View view, float position) {

        view.setScaleX(0.999f);

        if (position < -1) {          // [-Infinity,-1)
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) {  // [-1,1]
            if (position < 0) {      // [-1,0)
                float factor = mMinAlpha
                        + (1 - mMinAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {              // [0,1]
                float factor = mMinAlpha
                        + (1 - mMinAlpha) * (1 - position);
                view.setAlpha(factor);
            }

        } else {                // (1,+Infinity]
            view.setAlpha(mMinAlpha);
        }
    }

}
