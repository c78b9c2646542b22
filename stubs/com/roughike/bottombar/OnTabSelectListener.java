// Stand-in for roughike BottomBar's OnTabSelectListener (JCenter only, not served): told the id of the tab selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
