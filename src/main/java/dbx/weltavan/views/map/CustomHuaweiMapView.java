/*
 * Keeps a gesture that starts on the map inside the map, so an enclosing scrolling container
 * cannot take it over. On touch down it asks a parent not to intercept, and on touch up it allows
 * interception again. setViewParent picks which parent gets these requests; without it, the direct
 * parent is used.
 */
package dbx.weltavan.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.MapView;

/**
 * 自定義MapView
 */
public class CustomHuaweiMapView extends MapView {
    private ViewParent mViewParent;

    public CustomHuaweiMapView(Context context) {
        super(context);
    }

    public CustomHuaweiMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHuaweiMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomHuaweiMapView(Context context, HuaweiMapOptions huaweiMapOptions) {
        super(context, huaweiMapOptions);
    }

    public void setViewParent(ViewParent viewParent) {
        mViewParent = viewParent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only DOWN and UP change the request; the move events between them pass through while
        // interception stays blocked.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mViewParent == null) {
                    // ViewGroup passes this request on up to its own parent, so every ancestor
                    // stops intercepting for the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    mViewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mViewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    mViewParent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Delegating the return value leaves the map's own interception behaviour as it was.
        return super.onInterceptTouchEvent(ev);
    }
}
