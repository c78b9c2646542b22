/*
 * Navigates from the passenger-data screen back to the address chooser or forward to the call-car
 * page. Both transactions go through the fragment's activity with commitAllowingStateLoss. Neither
 * does anything once unregister has cleared the fragment or while the fragment has no activity.
 */
package dbx.weltavan.v9.japancallcar.passengerdata

import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment

class JapanCallCarDataRouter(fragment: JapanCallCarDataFragment) : JapanCallCarDataContract.Router {

    private var fragment: JapanCallCarDataFragment? = fragment

    override fun startEditAddress(
        chooseCarStatus: Boolean,
        currentCallCarType: Int,
        callCarGISGeocodeObjList: ArrayList<EditAddedViewModel>,
        isForEditAddress: Boolean
    ) {
        // Entries without locationInfo are skipped, so three entries with a null middle one give a
        // two-element list.
        val gisGeoCoList = ArrayList<GISGeocodeObj>()
        for (item in callCarGISGeocodeObjList) {
            item.locationInfo?.let { gisGeoCoList.add(it) }
        }

        val targetFragment = JapanCallCarChoseFragment.startEditAddressPage(
            chooseCarStatus, currentCallCarType,
            gisGeoCoList, isForEditAddress
        )

        fragment?.activity?.apply {
            // The top entry is popped first, so the chooser replaces the data page instead of
            // stacking on it.
            supportFragmentManager.popBackStack()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, targetFragment)
                .addToBackStack(JapanCallCarChoseFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }

    override fun startCallCarPage(callCarType: Int, orderCompObj: OrderCompObj) {
        fragment?.activity?.apply {
            val bundle = Bundle().apply {
                putSerializable("CALL_CAR_TYPE", CallCarType.valueOf(callCarType))
                putSerializable("CALL_CAR_OBJECT", orderCompObj)
            }
            val callCarFragment = CallCarFragment().apply {
                arguments = bundle
            }

            // The call-car page is added on top without a pop, so going back returns to the
            // passenger-data page.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, callCarFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun unregister() {
        fragment = null
    }
}
