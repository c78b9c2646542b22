// Stand-in for roughike's BottomBar (JCenter only, not served): a row of the BottomBarTab views the layout puts in
// it; a tap or selectTabAtPosition selects a tab, and the listener hears of each new selection and, when it is set,
// of the tab selected then.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private int currentPosition;
    private OnTabSelectListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Tabs are taken from the child views placed in the layout, while roughike's BottomBar
        // builds its tabs from the XML resource named by its bb_tabXmlResource attribute.
        if (child instanceof BottomBarTab) {
            child.setSelected(indexOfChild(child) == currentPosition);
            child.setOnClickListener(v -> selectTabAtPosition(indexOfChild(v)));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && currentPosition < getChildCount()) {
            listener.onTabSelected(getChildAt(currentPosition).getId());
        }
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= getChildCount() || position == currentPosition) return;
        getChildAt(currentPosition).setSelected(false);
        currentPosition = position;
        getChildAt(position).setSelected(true);
        if (listener != null) listener.onTabSelected(getChildAt(position).getId());
    }

    public BottomBarTab getTabWithId(int tabId) {
        return (BottomBarTab) findViewById(tabId);
    }
}
