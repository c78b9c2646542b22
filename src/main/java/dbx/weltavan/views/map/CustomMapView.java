/*
 * A MapView that, on touch down, asks a container to stop intercepting touch events so drags reach
 * the map rather than a scrolling ancestor, and lets it intercept again on touch up. The container
 * is the one passed to setViewParent, or the view's direct parent when none was set.
 */
package dbx.weltavan.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

  /**
   * When null, getParent() is notified instead, so setViewParent is needed only when the
   * intercepting container is not the direct parent.
   */
  private ViewParent mViewParent;

  public CustomMapView(Context context) {
    super(context);
  }

  public CustomMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CustomMapView(Context context, GoogleMapOptions options) {
    super(context, options);
  }

  public void setViewParent(ViewParent viewParent) {
    mViewParent = viewParent;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (null == mViewParent) {
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          mViewParent.requestDisallowInterceptTouchEvent(true);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (null == mViewParent) {
          getParent().requestDisallowInterceptTouchEvent(false);
        } else {
          mViewParent.requestDisallowInterceptTouchEvent(false);
        }
        break;
    }
    // The switch only changes the parent's behaviour; whether this view intercepts is still
    // decided by MapView.
    return super.onInterceptTouchEvent(ev);
  }
}
