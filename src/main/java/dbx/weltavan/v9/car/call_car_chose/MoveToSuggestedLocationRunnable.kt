/*
 * Clears the list controller's ride-setting flag and hides the bottom list. It then asks the map
 * fragment, when present, to apply the move from the original to the target suggested location.
 */
package dbx.weltavan.v9.car.call_car_chose

import android.view.View

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

class MoveToSuggestedLocationRunnable(
    private val view: View,
    private val fragment: CallCarChoseFragment,
    private val originalLocation: GISGeocodeObj,
    private val targetLocation: GISGeocodeObj,
    private val isFromHomeCommonLocationClicked: Boolean
) : Runnable {
    override fun run() {
        fragment.listBehaviorController.goToRideSetting = false
        fragment.listBehaviorController.setBehaviorHidden()
        fragment.getCallCarMapFragment()?.applySuggestedLocation(originalLocation, targetLocation, isFromHomeCommonLocationClicked)
    }
}
