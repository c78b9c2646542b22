/*
 * Extension helpers that let change-trip fragments drive the shared map and the host activity.
 * They find CallCarMapFragment by its class-name tag and reconfigure it when the address list
 * opens or the page is left. Keyboard helpers shift a view by the keyboard height. setLeavePageMap
 * removes every keyboard listener, including those added by registerKeyboardSetting.
 */
package dbx.weltavan.v9.quotation.extension

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.mainpage.MainPageActivity

fun Fragment.hideNavigationView() {
    (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.GONE)
}

fun Fragment.showNavigationView() {
    (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
}

fun Fragment.getCallCarMapFragment(): CallCarMapFragment? {
    // Returns null when the fragment is detached or no CallCarMapFragment was added under that
    // tag.
    return activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment
}

fun Fragment.setV9EditAddressListMap() {
    // Returns early when detached, because the padding conversion needs a Context.
    val context = context ?: return
    getCallCarMapFragment()?.let {
        it.setFragmentToClearMap()
        it.visibleLocationPin(true)
        it.setRideSettingsViewVisible(View.GONE)
        it.resetRideSettingsView()
        it.setMapCameraMoveEnabled(true)
        it.clearMapMarker()
        it.setMyLocationVisibility(false)
        it.setGradientShadowVisible(true)
        it.setGradientShadowSize(CallCarMapFragment.CALL_CAR_CHOSE_SHADOW_SIZE)
    }
    setMapBottomPadding(
        bottomPadding = getMapBottomPadding(context)
    )
}

fun Fragment.registerKeyboardSetting(recyclerView: View?) {
    val activity = activity ?: return
    KeyboardUtils.addKeyboardToggleListener(activity, object : KeyboardUtils.SoftKeyboardToggleListener {
        override fun onToggleSoftKeyboard(isVisible: Boolean, heightDiff: Int) {
            // The translation follows heightDiff directly; for example, 600 px gives translationY
            // -600.
            recyclerView?.translationY = -heightDiff.toFloat()
        }
    })
}

fun removeAllKeyboardToggleListeners() {
    KeyboardUtils.removeAllKeyboardToggleListeners()
}

private fun getMapBottomPadding(context: Context): Int {
    // The dp value is fixed at 0F.
    return ScreenUtil().convertDpToPixel(0F, context).toInt()
}

fun Fragment.setLeavePageMap(vehicles: List<VehicleObj>?) {
    removeAllKeyboardToggleListeners()

    getCallCarMapFragment()?.let {
        it.setCallCarMapDefault()
        it.setRideSettingsViewVisible(View.GONE)
        it.setMyLocationVisibility(true)
        it.setGradientShadowSize(CallCarMapFragment.DEFAULT_SHADOW_SIZE)
        // Without vehicles, the map presenter re-checks the ride instead; since let is inline,
        // this return exits setLeavePageMap itself.
        if (vehicles == null) {
            it.presenter.checkToRide()
            return
        }
        // Runs 100 ms later on the map view, and is skipped entirely if that view is null.
        it.view?.postDelayed({
            it.presenter.successGoToRidePage(vehicles)
        }, 100)
    }
}

fun Fragment.setUpFragmentResultListener(
    initRequestKey: String,
    onFragmentResult: (requestKey: String, result: Bundle) -> Unit
) {
    // This fragment is the lifecycle owner, so results arrive only while it is started, and the
    // listener is cleared on destroy.
    parentFragmentManager.setFragmentResultListener(
        initRequestKey,
        this
    ) { requestKey, result ->
        onFragmentResult.invoke(requestKey, result)
    }
}
