/*
 * Builds a horizontal row of equal-width tabs, each with an icon and a label, and moves the
 * focused look to whichever enabled tab is tapped. Each Tab carries two drawable ids, one for
 * focused and one for unfocused, and the label colour switches between two colours read once in
 * the constructor. init must run before adding tabs, because it creates the list that both addTab
 * overloads append to. The list index matches the child index, and a click restyles all enabled
 * children before passing the tapped index to the listener.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dbx.weltavan.R;

import java.util.ArrayList;
import java.util.List;

public class TaxiMenuBar extends LinearLayout implements View.OnClickListener {
  private Context context;
  private List<Tab> tabs;
  private OnTabClickListener tabClickListener;
  private int normalColor;
  private int focusColor;

  public TaxiMenuBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Both colours are resolved to ints once here, so each click only assigns them.
    this.normalColor = ContextCompat.getColor(getContext(), R.color.main_taxi_tabs_uncheck);
    this.focusColor = ContextCompat.getColor(getContext(), R.color.main_taxi_tabs_check);
  }

  public TaxiMenuBar setOnTabClickListener(OnTabClickListener tabClickListener) {
    this.tabClickListener = tabClickListener;
    return this;
  }

  /**
   * Must precede addTab; until then tabs is null and adding throws.
   */
  public TaxiMenuBar init() {
    tabs = new ArrayList<>();
    removeAllViews();
    return this;
  }

  public TaxiMenuBar addTab(Tab tab) {
    tabs.add(tab);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View view = inflater.inflate(R.layout.tab_order, this, false);

    ImageView img = view.findViewById(R.id.tab_img);
    img.setImageResource(tab.imgUnFocus);

    TextView text = view.findViewById(R.id.tab_text);
    text.setText(tab.text);

    view.setOnClickListener(this);
    ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1;
    this.addView(view);
    return this;
  }

  /**
   * With blue true, the tab is drawn focused (focus image and focus colour) without notifying the
   * listener. It keeps that look until some click restyles it. With blue false, it behaves like
   * addTab(Tab).
   */
  public TaxiMenuBar addTab(Tab tab ,boolean blue) {
    tabs.add(tab);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View view = inflater.inflate(R.layout.tab_order, this, false);
    if(blue) {
      ImageView img = view.findViewById(R.id.tab_img);
      img.setImageResource(tab.imgFocus);

      TextView text = view.findViewById(R.id.tab_text);
      text.setText(tab.text);
      text.setTextColor(focusColor);
    }else {
      ImageView img = view.findViewById(R.id.tab_img);
      img.setImageResource(tab.imgUnFocus);

      TextView text = view.findViewById(R.id.tab_text);
      text.setText(tab.text);
    }
    view.setOnClickListener(this);
    ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1;
    this.addView(view);
    return this;
  }

  @Override
  public void onClick(View v) {
    // Remains -1 if no enabled child is the clicked view.
    int index = -1;
    for (int i = 0; i < getChildCount(); i++) {
      // Relies on tab i and child i having been added together by one of the addTab calls.
      Tab tab = tabs.get(i);
      View view = getChildAt(i);
      if (view.isEnabled()) {
        if (view == v) {
          index = i;
          ImageView imgView = view.findViewById(R.id.tab_img);
          imgView.setImageResource(tab.imgFocus);

          TextView TextView = view.findViewById(R.id.tab_text);
          TextView.setTextColor(focusColor);
        } else {
          ImageView imgView = view.findViewById(R.id.tab_img);
          imgView.setImageResource(tab.imgUnFocus);

          TextView TextView = view.findViewById(R.id.tab_text);
          TextView.setTextColor(normalColor);
        }
      }
    }
    // Notifying after the loop means the listener runs once every enabled tab already shows its
    // new state.
    if (tabClickListener != null && v.isEnabled()) {
      tabClickListener.onClick(index);
    }
  }



  /**
   * Both image fields are drawable resource ids passed straight to setImageResource; text is the
   * label.
   */
  public static class Tab {
    int imgFocus;
    int imgUnFocus;
    String text;

    public Tab(int imgFocus, int imgUnFocus, String text) {
      this.imgFocus = imgFocus;
      this.imgUnFocus = imgUnFocus;
      this.text = text;
    }
  }

  public interface OnTabClickListener {
    void onClick(int position);
  }

}
