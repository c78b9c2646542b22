/*
 * A scroll listener that scales, fades and lowers RecyclerView children by how near their centre
 * sits to a focus point, dropping them along a circular arc. When scrolling stops, it nudges the
 * list by the dx recorded when a child reached the peak. onScrolled computes a peak-shaped
 * percentage for each child and applies it. The centerX field carries that dx on to
 * onScrollStateChanged.
 */
package dbx.weltavan.views;

import android.animation.TimeInterpolator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FocusCenterListener extends RecyclerView.OnScrollListener {
    /**
     * Written by setTranslation and consumed and zeroed by onScrollStateChanged; the local centerX
     * in onScrolled holds the RecyclerView width, not this field.
     */
    int centerX = 0;
    private float radius = 300f;
    private FocusCenterInterpolator focusCenterInterpolator = new FocusCenterInterpolator();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int centerX = recyclerView.getWidth();
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            float percentage = getPercentage(centerX, child);
            resetViewSize(child, percentage, centerX, i, dx);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Scrolls by the dx recorded in setTranslation, not to a centre coordinate. The value
            // is reset after use.
            recyclerView.smoothScrollBy(centerX,0);
            centerX = 0;
        }
    }

    private float getPercentage(int centerX, View child) {
        float childCenterX = child.getX() + child.getWidth()/2;
        // With width W=1000, a child centred at 500 gives (500+500)/2000 = 0.5, which interpolates
        // to 1; a child centred at 0 gives 0.25, which interpolates to 0.5.
        float percentage = (childCenterX + centerX/2)/(float)(centerX * 2);

        if (percentage < 0f) {
            percentage = 0f;
        } else if (percentage > 1f) {
            percentage = 1f;
        }

        return focusCenterInterpolator.getInterpolation(percentage);
    }

    private void resetViewSize(View child, float percentage, int centerX, int position, int dx) {
        setScale(child, percentage);
        setAlpha(child, percentage);
        setTranslation(child, percentage, centerX, position, dx);
    }

    private void setScale(View child, float percentage) {
        // Percentage 0 gives a scale of 0.9 and percentage 1 gives full size.
        float scale = 0.9f + 0.1f * percentage;
        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    private void setAlpha(View child, float percentage) {
        // Ranges from half transparent at 0 to opaque at 1.
        float alpha = 0.5f + 0.5f * percentage;
        child.setAlpha(alpha);
    }

    private void setTranslation(View child, float percentage, int centerX, int position, int dx) {
        // With W=1000 and percentage 0.5: x=500 and y≈134. At percentage 1, x=0 and y=0. At
        // percentage 0, y=W.
        float x = (Math.abs(percentage - 1)) * (float) centerX;
        float y = (float) centerX - (float) Math.sqrt((float) centerX * centerX - x * x);
        // x is exactly 0 only at percentage 1, the focused child, and then this scroll's dx is
        // kept for the idle scroll.
        if (x == 0) this.centerX = dx;
        child.setTranslationY(y);
    }

    /**
     * 將百分比轉為以 0.5 為峰值的三角形：輸入 0 與 1 得 0，輸入 0.5 得 1
     */
    private class FocusCenterInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            if (input > 0.5) {
                input = 1 - input;
            }
            input = 2 * input;
            return input;
        }
    }
}
