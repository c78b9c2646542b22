/*
 * Opens the screens around the ride-setting flow by adding fragments to R.id.fragment_container in
 * the host's activity, usually hiding the calling fragment and pushing each change onto the back
 * stack so Back returns to it. Each fragment-opening method quietly does nothing if the host
 * fragment no longer has an activity. Transactions use commitAllowingStateLoss, so they still run
 * after the activity saved its state, and the change can be lost if that state is later restored.
 * showRideSetting and hideRideSetting work on a RideSettingFragment that startRideSetting added
 * earlier, and find it by tag.
 */
package dbx.weltavan.v9.car.new_ride_setting

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmArgs
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmFragment
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.ride_settings.multiple_setting.MultipleSettingFragment
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel
import dbx.weltavan.v9.ride_settings.reservationpool.NewReservationDescriptionFragment
import dbx.weltavan.v9.ride_settings.special_requirement.TravelRemarkFragment
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel

object RideSettingNavigator {

    /**
     * Used by showRideSetting and hideRideSetting to find the page; they only find it while this
     * string equals the class-name tag that startRideSetting uses.
     */
    private const val TAG = "dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment"

    /**
     * 顯示訂車設定
     */
    fun startRideSetting(
        host: Fragment,
        args: RideSettingArgs,
        hideCaller: Boolean = true
    ) {
        val fm = host.activity?.supportFragmentManager ?: return

        val tag = RideSettingFragment::class.java.name
        // If a RideSettingFragment is already attached, nothing is added, so repeated taps cannot
        // stack a second copy.
        val existed = fm.findFragmentByTag(tag)
        if (existed != null && existed.isAdded) {
            return
        }

        val page = RideSettingFragment.newInstance(args)

        fm.beginTransaction()
            .add(R.id.fragment_container, page, tag)
            .apply { if (hideCaller) hide(host) }
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * 顯示 RideSetting（若已存在則直接顯示）
     */
    fun showRideSetting(fm: FragmentManager) {
        val fragment = fm.findFragmentByTag(TAG)
        // Only a hidden fragment is shown, so calling this when the page is missing or already
        // visible does nothing.
        if (fragment != null && fragment.isHidden) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 隱藏 RideSetting（若存在）
     */
    fun hideRideSetting(fm: FragmentManager) {
        val fragment = fm.findFragmentByTag(TAG)
        // Only a visible fragment is hidden; a missing page is ignored.
        if (fragment != null && !fragment.isHidden) {
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }

    /** =======================
     * 開啟搜尋司機畫面
     * ======================= */
    fun startCallCarFragment(
        host: Fragment,
        params: CallCarParams
    ) {
        val bundle = Bundle().apply {
            // Converts the parameter's type to a CallCarType through its value; a null type is
            // stored as null.
            putSerializable("CALL_CAR_TYPE", params.callCarType?.let { CallCarType.Companion.valueOf(it.value) })
            putSerializable("CALL_CAR_OBJECT", params.orderCompObj)
            putSerializable("BOTTOM_TIP", params.fee)
            putSerializable("TIP_INCREASE_UNIT", params.tipIncreaseUnit)
            putSerializable("CALL_CAR_VEHICLE_OBJECT", params.vehicleObj)
            putSerializable("CALL_CAR_ACTION", params.callCarAction)
        }

        // The bundle is built before the host check, so it is thrown away when the host has no
        // activity.
        val fragment = CallCarFragment().apply { arguments = bundle }

        val fm = host.activity?.supportFragmentManager ?: return
        // No tag is given, so this page cannot be found later with findFragmentByTag, and each
        // call adds another instance.
        fm.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .hide(host)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    fun startPickupConfirm(
        host: Fragment,
        args: PickupConfirmArgs
    ) {
        val activity = host.activity ?: return
        val fm: FragmentManager = activity.supportFragmentManager ?: return

        val tag = PickupConfirmFragment::class.java.name
        val existed = fm.findFragmentByTag(tag)
        // Like startRideSetting, a PickupConfirmFragment that is already added blocks a second
        // one.
        if (existed != null && existed.isAdded) return

        val page = PickupConfirmFragment.newInstance(args)

        fm.beginTransaction()
            .add(R.id.fragment_container, page, tag)
            .hide(host)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    fun showTravelRemark(
        host: Fragment,
        carMode: OrderInfoSvcType?,
        selectRemarkData: TravelRemarkUIModel? = null,
        callCarType: CallCarType? = null,
        isReserve: Boolean = false
    ) {
        val fm: FragmentManager = host.activity?.supportFragmentManager ?: return
        val tag = TravelRemarkFragment::class.java.name

        // There is no check for an existing TravelRemarkFragment, so each call adds a new page
        // under the same tag.
        val page = TravelRemarkFragment.newInstance(
            carMode = carMode,
            selectRemarkData = selectRemarkData,
            callCarType = callCarType,
            isReserve = isReserve
        )

        fm.beginTransaction().apply {
            hide(host)
            // Custom animations apply only to operations added after this call, so the hide above
            // is not animated, while the add slides in from the right and slides back out when
            // popped.
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            add(R.id.fragment_container, page, tag)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }


    fun showMultipleSetting(
        host: Fragment,
        multipleSettingUIModel: MultipleSettingUIModel?
    ) {
        val fm: FragmentManager = host.activity?.supportFragmentManager ?: return

        val tag = MultipleSettingFragment::class.java.name   // ✅ 用 fragment 自己的 class name 當 tag
        val page = MultipleSettingFragment.newInstance(multipleSettingUIModel)

        // Same ordering as showTravelRemark: the host hides at once and only the new page is
        // animated.
        fm.beginTransaction().apply {
            hide(host)
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            add(R.id.fragment_container, page, tag)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    fun showReservationHintPage(host: Fragment) {
        val fm: FragmentManager = host.activity?.supportFragmentManager ?: return

        val tag = NewReservationDescriptionFragment::class.java.name   // ✅ 用 fragment 自己的 class name 當 tag
        // The source type tells the description page that it was opened from ride settings.
        val page = NewReservationDescriptionFragment.newInstance(NewReservationDescriptionFragment.SourceType.RIDE_SETTING)

        // No custom animations are set here, so this page appears without the slide transition.
        fm.beginTransaction().apply {
            hide(host)
            add(R.id.fragment_container, page, tag)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    fun showInfoIconToHelperPage(context: Context?) {
        // A null context does nothing.
        context?.let {
            val helperPageKey = HelperPagePrefs()
                .getGetHelpPageObjURL(HelperPagePrefsKey.TAXI_KEY)
            // The launch needs an Activity; any other Context, such as an application context,
            // returns without opening the help page.
            val activity = it as? Activity ?: return
            WebViewV9Activity.launch(activity, helperPageKey)
        }
    }
}
