/*
 * A CoordinatorLayout behavior that links a toolbar container to a sibling sheet driven by
 * BottomSheetBehavior. On each sheet move it resizes the sheet to fill the space below the child
 * and sets margins that hold the motion scene, the optional multitask row and the pickup-back
 * image above the sheet's peek. It then fades these views by a factor taken from the sheet's top,
 * its expanded position and the peek height. When the sheet's top equals its height, it also
 * shifts the child and the floating views vertically.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dbx.weltavan.R
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import kotlin.math.roundToInt

/**
 * 對應地圖 loading / wait Toolbar
 */
class RideCarToolbarBehavior<V : ViewGroup>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {


    /**
     * Only siblings whose CoordinatorLayout params carry a BottomSheetBehavior count, so layout
     * work runs just for bottom-sheet movement.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean =
        dependency.layoutParams is CoordinatorLayout.LayoutParams &&
                (dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior is BottomSheetBehavior<*>

    /**
     * Every view is looked up by id and every margin and alpha is recomputed on each call, so
     * nothing is cached between sheet moves.
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        // Non-sheet views return false, telling CoordinatorLayout the child was not changed.
        if (layoutDependsOn(parent, child, dependency)) {

            /** 抓物件*/
            val mBehavior = (dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior
            val peekHeight: Int? = (mBehavior as BottomSheetBehavior<*>?)?.peekHeight
            val params = dependency.layoutParams as CoordinatorLayout.LayoutParams
            // Example: parent 2000 px and child 200 px give a sheet height of 1800 px.
            params.height = (parent.height - child.height)
            dependency.layoutParams = params

            // The behavior check above keeps this non-null; it also smart-casts peekHeight to Int.
            // A negative peek such as PEEK_HEIGHT_AUTO (-1) falls back to 9/16 of the parent, so a
            // parent of 1600 gives 900.
            checkNotNull(peekHeight)

            //有資料就採用，沒有就做預設
            val actualPeek = if (peekHeight >= 0) peekHeight else (parent.height * 1.0 / 16 * 9).toInt()

            // Diagnostic logging gated on a fixed pixel value of the sheet's top; it changes no
            // layout.
            if (dependency.top >= 1650) {
                LogTool.d("peekHeight:$peekHeight , parent:${parent.height} , child:${child.height} , dependency:${dependency.height}")
                LogTool.d("dependency.top:${dependency.top}")
                LogTool.d("actualPeek:$actualPeek")
                LogTool.d("dependency.height:${dependency.height}")
                LogTool.d(dependency.top == parent.height)
                LogTool.d(dependency.top == parent.height)
            }

            /**
             * toolbar 特效
             *  顯示于收合時狀態
             *
             *
             */

            val mapToolbar = child.findViewById<Toolbar>(R.id.mapToolbar)
            // The context is cast with as?, so a non-Activity context passes null.
            mapToolbar.setStatusBarPadding(dependency.context as? Activity)
            // Both motion_scene and image_check_pickup_back are typed non-null and must be in the
            // layout; only rl_multitask may be absent.
            val motion_scene = parent.findViewById<View>(R.id.motion_scene_ride_action)
            val rl_multitask = parent.findViewById<View?>(R.id.rl_multitask)
            val image_check_pickup_back = parent.findViewById<View>(R.id.image_check_pickup_back)
            // A bottom margin of peek plus 12dp keeps the motion scene above the collapsed sheet;
            // if 12dp converts to 36 px, a peek of 900 gives 936.
            val motionSceneParams = motion_scene.layoutParams as CoordinatorLayout.LayoutParams
            motionSceneParams.setMargins(0,
                0,
                ScreenUtil().convertDpToPixel(
                    12f,
                    WeltaVanApplication.getContext()
                ).roundToInt(),
                actualPeek + ScreenUtil().convertDpToPixel(
                    12f,
                    WeltaVanApplication.getContext()
                ).roundToInt()
            )

            // The pickup-back image's margins do not depend on the sheet.
            val pickupBackParams = image_check_pickup_back.layoutParams as CoordinatorLayout.LayoutParams
            pickupBackParams.setMargins(
                ScreenUtil().convertDpToPixel(
                    12f,
                    WeltaVanApplication.getContext()
                ).roundToInt(),
                ScreenUtil().convertDpToPixel(
                    48f,
                    WeltaVanApplication.getContext()
                ).roundToInt(),
                0, 0
            )

            // Same bottom offset as the motion scene, but on the left edge.
            if (rl_multitask != null) {
                val multitaskParams = rl_multitask.layoutParams as CoordinatorLayout.LayoutParams
                multitaskParams.setMargins(
                    ScreenUtil().convertDpToPixel(
                        12f,
                        WeltaVanApplication.getContext()
                    ).roundToInt(),
                    0,
                    0,
                    actualPeek + ScreenUtil().convertDpToPixel(
                        12f,
                        WeltaVanApplication.getContext()
                    ).roundToInt()
                )

            }


            /** 變動中 */
            val maxHeight = parent.height - dependency.height
            // Example: parent 2000, sheet 1800, peek 900 give maxHeight 200; a top of 200 yields
            // 0, and a top of 1100 (sheet at peek) yields 1.0.
            val expandedPercentageFactor =
                (dependency.top - maxHeight).toFloat() / (dependency.height - actualPeek).toFloat()
            // The toolbar is opaque at the peek and transparent when the sheet's top reaches
            // maxHeight.
            mapToolbar.alpha = 1.0f - expandedPercentageFactor

            // This reduces to 10·factor − 9, so the multitask row shows only in the last tenth:
            // 0.95 gives 0.5, and anything up to 0.9 clamps to 0.
            var alpha2Value = 1.0f - (1.0f - expandedPercentageFactor) * 10
            alpha2Value = if (alpha2Value <= 0.00f) {
                0.00f
            } else if (alpha2Value >= 1.00f) {
                1.00f
            } else {
                alpha2Value
            }

            if (rl_multitask != null) {
                rl_multitask.alpha = alpha2Value
            }

            // The alpha equals the factor; at exactly 0 the image becomes GONE.
            image_check_pickup_back.alpha = 1.0f - (1.0f - expandedPercentageFactor)
            image_check_pickup_back.visibility =
                if (image_check_pickup_back.alpha == 0.0f) View.GONE else View.VISIBLE

            // The motion scene fades with the factor, but its visibility is never changed.
            motion_scene.alpha = 1.0f - (1.0f - expandedPercentageFactor)
            dependency.context.let {
                mapToolbar.visibility =
                    if (mapToolbar.alpha == 0.0f) View.GONE else View.VISIBLE
            }

            /**
             * TranslationY && scroll 特效
             *  顯示于收合時狀態
             *
             *
             */
            if (dependency.top >= actualPeek) {
                val transitionY = dependency.top - parent.height

                // Example: with sheet height 1800 and parent 2000, a top of 1800 gives −200. The
                // child moves up 200 px and the motion scene down 200 px, less the multitask row's
                // layout height while that row is visible.
                if (dependency.top == dependency.height) {
                    child.translationY = transitionY.toFloat()
                    LogTool.e(transitionY.toString())

                    if (rl_multitask != null) {
                        if (rl_multitask.visibility == View.VISIBLE) {
                            motion_scene.translationY =
                                -transitionY.toFloat() - rl_multitask.layoutParams.height
                            rl_multitask.translationY =
                                -transitionY.toFloat() - rl_multitask.layoutParams.height
                        } else {
                            motion_scene.translationY = -transitionY.toFloat()
                        }
                    } else {
                        motion_scene.translationY = -transitionY.toFloat()
                    }

                }

                // True whenever the top is at or below actualPeek, even if no translation was
                // applied.
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }
}
