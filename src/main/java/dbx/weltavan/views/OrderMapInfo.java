/*
 * Wraps an inflated row with a text label, a location icon and a progress indicator, and switches
 * between a busy state and an idle state. The busy state shows the indicator and hides the icon.
 * The idle state does the reverse. progress also enables or disables the whole view. setText
 * always switches to the indicator, so the icon shows again only after progress(false) or
 * showLocationIcon(true).
 */
package dbx.weltavan.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dbx.weltavan.R;

public class OrderMapInfo extends RelativeLayout {
  private TextView textView;
  private ImageView location;
  private View progressView;

  public OrderMapInfo(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflated with attachToRoot false and then added as the only child after removeAllViews, so
    // any children from XML are discarded.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_info, this, false);

    ProgressBar progressBar = view.findViewById(R.id.order_info_progressBar);
    // SRC_IN keeps the spinner drawable's shape and alpha but paints its pixels black.
    progressBar.getIndeterminateDrawable()
        .setColorFilter(ContextCompat.getColor(context, R.color.black),
            PorterDuff.Mode.SRC_IN);

    location = view.findViewById(R.id.order_info_location);

    textView = view.findViewById(R.id.order_info_text);
    progressView = view.findViewById(R.id.order_info_progress);

    removeAllViews();
    addView(view);

  }

  /**
   * Disabling and unclickable while busy means taps on this view do nothing until progress(false)
   * restores them.
   */
  public OrderMapInfo progress(boolean progress) {
    if (progress) {
      progressView.setVisibility(VISIBLE);
      location.setVisibility(INVISIBLE);
      this.setEnabled(false);
      this.setClickable(false);
    } else {
      progressView.setVisibility(INVISIBLE);
      location.setVisibility(VISIBLE);
      this.setEnabled(true);
      this.setClickable(true);
    }
    return this;
  }


  public OrderMapInfo setText(String text) {
    textView.setText(text);
    // Showing text also enters the busy look, but it leaves the enabled and clickable flags
    // untouched, unlike progress(true).
    progressView.setVisibility(VISIBLE);
    location.setVisibility(INVISIBLE);
    return this;
  }

  public void showLocationIcon(boolean enable) {
    // INVISIBLE rather than GONE keeps both views' space, so swapping them does not shift the
    // layout.
    progressView.setVisibility(enable ? INVISIBLE : VISIBLE);
    location.setVisibility(enable ? VISIBLE : INVISIBLE);
  }

  /**
   * Alpha ranges from 0, fully transparent, to 1, opaque. Visibility is not changed.
   */
  public void setLocationIconAlpha(float alpha) {
    location.setAlpha(alpha);
  }
}
