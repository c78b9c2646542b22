/*
 * Ties a map container to a bottom-sheet sibling in a CoordinatorLayout, so the map's bottom
 * padding, a location pin and a bottom-right image follow the sheet whenever it moves. For a
 * SlideDownSwitchView, the map padding is applied only when the whole sheet is on screen, and
 * while the sheet is partly shown an icon fades with its travel. The last padding given to the map
 * is kept in a companion field shared by every instance.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.slidedownSwitchview.SlideDownSwitchView
import dbx.weltavan.v9.ride_settings.RideSettingsView

class AnchorSheetBehavior<V : ViewGroup>(private val context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>(context, attrs) {

    companion object {
        /**
         * Sentinel for lastGoogleMapPadding meaning no padding has been applied yet.
         */
        val NOT_PADDING_SETTING = -1
        /**
         * Written inside the getMapAsync callback, so it changes only once the map is ready, not
         * when onDependentViewChanged returns.
         */
        var lastGoogleMapPadding = NOT_PADDING_SETTING
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (layoutDependsOn(parent, child, dependency)) {
            // layoutDependsOn has already required a BottomSheetBehavior here, so the cast and the
            // non-null assertion on its peek height hold.
            @Suppress("UNCHECKED_CAST")
            val behavior = (dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>?
            val peekHeight: Int = behavior?.peekHeight!!
            // A negative peek height falls back to 9/16 of the parent height
            val minTop: Int = peekHeight.let {
                // For example, a parent 1600 px tall gives a minTop of 900 px when the peek height
                // is negative.
                if (it < 0) (parent.height * 1.0 / 16 * 9).toInt() else it
            }
            val mapView = child.findViewById<MapView>(R.id.mapview)
            val locationPin = child.findViewById<ShadowImage>(R.id.image_location_pin)
            val imageBottomRight = child.findViewById<View>(R.id.image_bottom_right)
            val isSlideDownSwitchView = dependency is SlideDownSwitchView
            if (isSlideDownSwitchView) {
                // Visible sheet height minus the peek height plus 110 dp. For example, with parent
                // 2000, sheet top 1400, peek 300 and 110 dp = 220 px, this gives 2000 - 1400 - 300
                // + 220 = 520.
                val mapPaddingBottom = parent.height - dependency.top - peekHeight + ScreenUtil().convertDpToPixel(110f, context).toInt()
                // True only when the visible part of the sheet equals its full height, so its
                // bottom edge sits at the parent's bottom.
                if ((parent.height - dependency.top) == dependency.height) {
                    mapView?.getMapAsync { map ->
                        val bottomPadding = mapPaddingBottom
                        val topPadding = 0
                        val leftPadding = 0
                        val rightPadding = 0
                        map.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
                        lastGoogleMapPadding = bottomPadding
                    }
                    // Google Maps centres the camera in the padded area, so lifting the pin by
                    // half the bottom padding keeps it over the map's centre.
                    locationPin?.translationY = -(mapPaddingBottom / 2).toFloat()
                }
            }
            if (dependency is RideSettingsView) {

            }
            //select region animation
            if (dependency.top < minTop ) return false
            // The early return above stops these updates once the sheet top rises above minTop.
            if (dependency.top != parent.height && isSlideDownSwitchView) {
                val imageIcon = dependency.findViewById<ImageView>(R.id.image_icon)
                val slideDownSwitchViewTop = parent.height - dependency.height
                // Runs from 1 with the sheet fully open to 0 at peek height. For example, with
                // parent 2000, sheet height 800 and peek 300, a top of 1450 gives 1 - 250 / 500 =
                // 0.5.
                val transferProgress = 1 - ((dependency.top - slideDownSwitchViewTop).toFloat() / (dependency.height - peekHeight).toFloat())
                imageIcon?.alpha = transferProgress
                // Negative, and equal to minus the visible sheet height, so the image rises with
                // the sheet and sits 15 dp lower.
                val anchorSheetTransferProgress = (dependency.top - parent.height).toFloat()
                imageBottomRight?.translationY = anchorSheetTransferProgress + ScreenUtil().convertDpToPixel(15f, context)
            }

            return true
        }
        return false
    }

    /**
     * Any sibling whose CoordinatorLayout params carry a BottomSheetBehavior counts as a
     * dependency; views with other params never do.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val lp = dependency.layoutParams
        return if (lp is CoordinatorLayout.LayoutParams) {
            lp.behavior is BottomSheetBehavior<*>
        } else false
    }

}
