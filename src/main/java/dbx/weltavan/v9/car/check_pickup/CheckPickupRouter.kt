/*
 * Performs navigation for the pickup-check fragment through its host activity. It opens the
 * call-car chooser by packing arguments into a Bundle and adding the fragment on top of
 * fragment_container. It pops the back stack and starts the favourite-address activity. Each
 * method does nothing if the fragment is no longer attached to an activity.
 */
package dbx.weltavan.v9.car.check_pickup

import android.content.Intent
import android.os.Bundle
import android.transition.Fade

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment
import dbx.weltavan.v9.mine.favor.FavorV9Activity

class CheckPickupRouter(private val fragment: CheckPickupFragment) :
    CheckPickupContract.Router {

    override fun startCallCarChoseFragment(chooseCarStatus: Boolean, callCarType: Int, gisGeocodeObj: GISGeocodeObj?, commonLocationType: Int?, destination: GISGeocodeObj?, backStack: CallCarChoseBackStack, isFromWhereDoYouWantToGo: Boolean) {
        // A detached fragment has no activity, so navigation is dropped quietly.
        val activity = fragment.activity ?: return

        val callCarChoseFragment = CallCarChoseFragment.newInstance()
        val bundle = Bundle()

        bundle.putInt("KEY_BACK_STACK", backStack.value)
        bundle.putInt("KEY_CALL_CAR_TYPE", callCarType)
        bundle.putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarStatus)

        // Optional values are written only when present, so the receiver has to treat a missing
        // key as absent.
        if (gisGeocodeObj != null)
            bundle.putSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", gisGeocodeObj)

        if (commonLocationType != null) {
            bundle.putInt("common_location_type", commonLocationType)
        }

        if (destination != null)
            bundle.putSerializable("KEY_CALL_CAR_LOCATED_DESTINATION", destination)

        bundle.putBoolean("isFromWhereDoYouWantToGo", isFromWhereDoYouWantToGo)

        callCarChoseFragment.enterTransition = Fade()
        // The fragment is tagged with the enum constant name, such as CHECK_PICKUP, so it can be
        // looked up by that tag.
        val tag = backStack.name

        callCarChoseFragment.arguments = bundle
        // add keeps the current fragment below the new one, and addToBackStack lets popBackStack
        // remove it again. commitAllowingStateLoss commits even after state is saved, and that
        // transaction may be lost if the activity is recreated.
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, callCarChoseFragment, tag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun popBackStack() {
        fragment.activity?.supportFragmentManager?.popBackStack()
    }

    /*--- 常用地址 ---*/
    private fun startFavoritePage(type: Int, isFromCommonLocation: Boolean) {
        val activity = fragment.activity ?: return
        val intent = Intent()
        val bundle = Bundle()
        // 執行 startFavoritePage 函式表示是從 commonLocation 呼叫
        intent.setClass(activity, FavorV9Activity::class.java)
        bundle.putInt("FAVOR_DIRECT_NAVIGATION", type)
        bundle.putBoolean("FAVOR_DIRECT_NAVIGATION_FROM_COMMON_LOCATION", isFromCommonLocation)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun launchFavorPage(type: Int) {
        // Favourite pages opened from here always carry the from-common-location flag set to true.
        startFavoritePage(type, true)
    }
}
