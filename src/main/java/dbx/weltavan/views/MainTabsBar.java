/*
 * Builds a horizontal row of equal-width text tabs, one inflated child per Tab, and restyles them
 * when one is tapped. init must run before any addTab, because it creates the Tab list that addTab
 * appends to and clears old children. The Tab list and the child views stay parallel: the tab at
 * list index i is child i. A click marks the tapped tab checked, marks every other enabled tab
 * unchecked and reports the tapped index to the listener.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dbx.weltavan.R;

import java.util.ArrayList;
import java.util.List;

public class MainTabsBar extends LinearLayout implements View.OnClickListener {
  private Context context;
  private List<Tab> tabs;
  private OnTabClickListener tabClickListener;

  public MainTabsBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public MainTabsBar  setOnTabClickListener(OnTabClickListener tabClickListener) {
    this.tabClickListener = tabClickListener;
    return this;
  }

  /**
   * Resets both the Tab list and the children. Before the first call, tabs is null, so addTab
   * would throw a NullPointerException.
   */
  public MainTabsBar init() {
    tabs = new ArrayList<>();
    removeAllViews();
    return this;
  }

  public MainTabsBar addTab(Tab tab) {
    tabs.add(tab);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflating with attachToRoot false gives the view LinearLayout params without adding it. That
    // is what allows the weight cast and the explicit addView below.
    View view = inflater.inflate(R.layout.main_tab, this, false);

    TextView text = view.findViewById(R.id.tab_text);
    text.setText(tab.text);


    view.setOnClickListener(this);
    ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1;
    // Weight 1 on every child splits the spare width evenly, so three tabs each get a third.
    this.addView(view);
    return this;
  }

  /**
   * Walks the children by index and reads tabs.get(i), which relies on each child having been
   * added through addTab in list order. Disabled children keep their current look. The listener
   * fires from inside the loop, only for the child that is the clicked view.
   */
  public void onClick(View v) {
    for (int i = 0; i < getChildCount(); i++) {
      Tab tab = tabs.get(i);
      View view = getChildAt(i);
      if(view.isEnabled()) {
        TextView imgView = view.findViewById(R.id.tab_text);
        if (view == v) {
          imgView.setTextColor(getResources().getColor(R.color.main_tabs_check));
          imgView.setBackgroundResource(R.mipmap.common_picker);
          imgView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          if (tabClickListener != null) tabClickListener.onClick(i);
        } else {
          imgView.setTextColor(getResources().getColor(R.color.main_tabs_uncheck));
          imgView.setBackgroundResource(R.color.main_tabs);
          imgView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
      }
    }
  }

  public MainTabsBar setCurrentItem(int currentItem) {
    return this;
  }

  public static class Tab {
    String text;

    public Tab(String text) {
      this.text = text;
    }
  }

  public interface OnTabClickListener {
    void onClick(int position);
  }

}
