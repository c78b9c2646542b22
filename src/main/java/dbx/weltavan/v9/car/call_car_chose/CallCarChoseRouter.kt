/*
 * Performs the screen's two navigations for the presenter through the fragment's activity. One
 * replaces the current screen with CheckPickupFragment, carrying the chosen locations as
 * arguments. The other opens FavorV9Activity through a result launcher supplied by the caller.
 * Both skip navigation when the fragment has no activity.
 */
package dbx.weltavan.v9.car.call_car_chose

import android.content.Intent
import android.os.Bundle
import android.transition.Fade

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOriginSettingViewed
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.mine.favor.FavorV9Activity

class CallCarChoseRouter(private val fragment: Fragment) : CallCarChoseContract.Router {
    override fun startCheckPickupFragment(
        chooseCarType: Boolean,
        addressCallCarType: Int,
        result: GISGeocodeObj?,
        commonLocationType: Int?,
        destination: GISGeocodeObj?,
        isFromWhereDoYouWantToGo: Boolean
    ) {
        // The analytics event is sent before the activity check, so it fires even when no
        // navigation happens.
        setMixpanelEventForOriginSettingViewed()
        fragment.activity?.supportFragmentManager?.let {
            it.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    CheckPickupFragment.newInstance().apply {
                        enterTransition = Fade()
                        arguments = Bundle().apply {
                            putInt("KEY_CALL_CAR_TYPE", addressCallCarType)
                            putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarType)
                            putSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", result)
                            // The common location type and the destination are put only when
                            // non-null, so the receiving fragment must treat those keys as
                            // optional.
                            commonLocationType?.let { it1 -> putInt("common_location_type", it1) }
                            destination?.let { putSerializable("KEY_CALL_CAR_LOCATED_DESTINATION", it) }
                            putBoolean("isFromWhereDoYouWantToGo", isFromWhereDoYouWantToGo)
                        }
                    },
                    "CheckPickupFragment"
                )
                .addToBackStack(null).commitAllowingStateLoss()
        }
    }

    override fun launchFavorPage(
        addressCallCarType: Int,
        launcher: ActivityResultLauncher<Intent>
    ) {
        fragment.activity?.let {
            val intent = Intent(it, FavorV9Activity::class.java).apply {
                // The extras pass the car type and mark the launch as coming from the
                // common-location list. The result returns through the launcher's registered
                // callback.
                putExtra("FAVOR_DIRECT_NAVIGATION", addressCallCarType)
                putExtra("FAVOR_DIRECT_NAVIGATION_FROM_COMMON_LOCATION", true)
            }
            launcher.launch(intent)
        }
    }
}
