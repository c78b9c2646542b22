// Stand-in for roughike BottomBar's BottomBarTab (not served): a tab label that can carry a red count badge.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain centered TextView with no icon, unlike roughike's BottomBarTab, which is a LinearLayout
 * holding an icon and a title.
 */
public class BottomBarTab extends TextView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeCount;

    public BottomBarTab(Context context) {
        this(context, null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        badgePaint.setTextAlign(Paint.Align.CENTER);
        badgePaint.setTextSize(getTextSize() * 0.8f);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    public void removeBadge() {
        setBadgeCount(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount <= 0) return;
        float radius = badgePaint.getTextSize();
        float cx = getWidth() - radius, cy = radius;
        badgePaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, badgePaint);
        badgePaint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(badgeCount), cx, cy - (badgePaint.ascent() + badgePaint.descent()) / 2, badgePaint);
    }
}
