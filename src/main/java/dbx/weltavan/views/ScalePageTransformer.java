/*
 * Scales each ViewPager page by its distance from the centre, going in a straight line from 1 down
 * to MIN_SCALE.
 */
package dbx.weltavan.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages by their distance from the centre: full size at the centre, MIN_SCALE from one
 * page away.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // At position 0.5 this gives 1 - 0.15 × 0.5 = 0.925. From ±1 outward the scale stays at
        // 0.85.
        float scale = Math.abs(position) >= 1 ? MIN_SCALE : 1 - (1 - MIN_SCALE) * Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
