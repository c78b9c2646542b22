/*
 * Positions overlays against a sibling bottom sheet. Each time the sheet moves, it keeps the FAB
 * container and banner image 8dp above the sheet's top edge and pins the back button 12dp from the
 * left and 48dp from the top. It shows or hides these views by how far the sheet is open. It also
 * sizes the sheet to the parent height minus the status bar. The parent must contain
 * image_check_pickup_back, while the FAB container and banner are optional. All values come from
 * the sheet's top on each call, and no state is stored.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dbx.weltavan.R
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.util.ScreenUtil
import kotlin.math.roundToInt

/**
 * 此類別依 **BottomSheetBehavior** 的位置調整FAB、橫幅圖片及返回按鈕的位置與顯示方式
 * */

class SuperAppRideCarBehavior<V : ViewGroup>(
    context: Context, attrs: AttributeSet,
) : CoordinatorLayout.Behavior<V>(
    context, attrs,
) {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Only a sibling whose CoordinatorLayout params carry a BottomSheetBehavior counts as a
        // dependency.
        return dependency.layoutParams is CoordinatorLayout.LayoutParams && (dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior is BottomSheetBehavior<*>
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (layoutDependsOn(parent, child, dependency)) {
            val peekHeight: Int? =
                ((dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?)?.peekHeight

            // set bottom sheet height
            (dependency.context as? Activity)?.also {
                // The height is applied again on every callback, but only when the sheet's context
                // is an Activity. Assigning layoutParams requests a new layout.
                dependency.layoutParams = (dependency.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    height = parent.height - ScreenUtil().getStatusBarHeight(it.window)
                }
            }
            // A negative peek height, which BottomSheetBehavior reports for automatic peek, falls
            // back to 9/16 of the parent height, so a 1920 px parent gives 1080.
            val actualPeek =
                if (peekHeight!! >= 0) peekHeight else (parent.height * 1.0 / 16.0 * 9.0).toInt()

            if (dependency.top >= 1650) {
                LogTool.d("peekHeight:$peekHeight , parent:${parent.height} , child:${child.height} , dependency:${dependency.height}")
                LogTool.d("dependency.top:${dependency.top}")
                LogTool.d("actualPeek:$actualPeek")
                LogTool.d("dependency.height:${dependency.height}")
                LogTool.d(dependency.top == parent.height)
            }

            with(parent) {
                val bannerImage = findViewById<View>(R.id.banner_image_view)
                val backButton = findViewById<View>(R.id.image_check_pickup_back)!!
                val safeDistancePixel = ScreenUtil().convertDpToPixel(12f,context).roundToInt()
                val normalDistancePixel = ScreenUtil().convertDpToPixel(8f,context).roundToInt()
                val fabContainer = findViewById<View>(R.id.button_fab_container)
                val minValueOfDependencyTop = (parent.height - dependency.height)
                // The ratio is 1 when the sheet is fully expanded, with its top at parent minus
                // sheet height, and 0 at the peek position. For example, with parent 2000, sheet
                // 1900 and peek 1080, a top of 100 gives 1 and a top of 920 gives 1 - 820/820 = 0.
                val offsetRatioBetweenBottomSheet =
                    1f - (dependency.top - minValueOfDependencyTop).toFloat() / (dependency.height - actualPeek)
                val isShowBottomSheet = dependency.top <= minValueOfDependencyTop

                // 調整FAB位置
                fabContainer?.also {
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.also { fabParams ->
                        fabParams.setMargins(0, 0, safeDistancePixel, parent.height - dependency.top + normalDistancePixel)
                        // Assigning the changed params back makes the new margins take effect. A
                        // bottom margin of parent.height - top + 8dp keeps the FAB 8dp above the
                        // sheet's edge.
                        it.layoutParams = fabParams
                    }
                    it.visibility = if (isShowBottomSheet) View.GONE else View.VISIBLE
                    it.alpha = if (isShowBottomSheet) 0f else 1f
                }

                // 調整圖片位置
                bannerImage?.also {
                    bannerImage.layoutParams = (bannerImage.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        setMargins(
                            safeDistancePixel, 0, safeDistancePixel, parent.height - dependency.top + normalDistancePixel
                        )
                    }
                    it.visibility = if (isShowBottomSheet) View.GONE else View.VISIBLE
                    it.alpha = if (isShowBottomSheet) 0f else 1f
                }

                backButton.apply {
                    (this.layoutParams as CoordinatorLayout.LayoutParams).setMargins(
                        safeDistancePixel, ScreenUtil().convertDpToPixel(48f,context).roundToInt(), 0, 0
                    )
                    this.alpha = 1f
                    // The back button stays visible until the sheet is 80% open. With the numbers
                    // above, it shows while the top is greater than 100 + 0.2 × 820 = 264.
                    this.visibility = if (offsetRatioBetweenBottomSheet < HIDE_THRESHOLD) View.VISIBLE else View.GONE
                }

                // dependency位於收合高度以下時平移child
                if (dependency.top >= actualPeek) {
                    val value = dependency.top - parent.height

                    // The child moves by top minus parent height, which is zero or negative, only
                    // when the sheet's top equals its own height. True is returned for any top at
                    // or below actualPeek.
                    if (dependency.top == dependency.height) {
                        child.translationY = value.toFloat()
                        LogTool.e(value.toString())
                    }
                    return true
                }

            }

        }
        return false
    }

    companion object {
        private const val HIDE_THRESHOLD = 0.8f
    }
}
