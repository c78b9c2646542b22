/*
 * A FrameLayout that calls the listener's onTouch on ACTION_DOWN and onRelease on ACTION_UP before
 * normal dispatch, so the listener observes touches but cannot consume them.
 */
package dbx.weltavan.views.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// Reports touch down and release to a listener before dispatching the event
public class TouchableWrapper extends FrameLayout {

  private OnTouchListener onTouchListener;

  public TouchableWrapper(Context context) {
    super(context);
  }

  public void setTouchListener(OnTouchListener onTouchListener) {
    this.onTouchListener = onTouchListener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (null != onTouchListener) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          onTouchListener.onTouch();
          break;
        case MotionEvent.ACTION_UP:
          onTouchListener.onRelease();
          break;
      }
    }
    // Dispatch runs whether or not a listener is set.
    return super.dispatchTouchEvent(ev);
  }

  public interface OnTouchListener {
    void onTouch();
    void onRelease();
  }
}
