/*
 * Wraps the Google Maps MapView so that a touch sequence that starts on the map stays with the map
 * and is not intercepted by a scrolling ancestor. All four constructors only forward to MapView.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

class CustomMapView : MapView {
    constructor(context: Context) : super(context)
    constructor(context: Context, googleMapOptions: GoogleMapOptions) : super(
        context, googleMapOptions
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    // Keep the parent from stealing the gesture while the map is being touched
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event matches neither branch and goes straight to the superclass.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {

                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {

                // Lifting the finger gives interception back to the ancestors for later gestures.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // The event is always passed on, so the map still gets every touch and its own result.
        return super.dispatchTouchEvent(ev)
    }
}
