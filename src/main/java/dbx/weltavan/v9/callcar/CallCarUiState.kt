/*
 * An immutable data class that holds the state of the call-car screen: the step, titles, vehicle
 * list and selected vehicle, order and job, fee data, booking flags and the pickup map position.
 * Every field has a default, so a bare instance is a valid starting state. Its only logic decides
 * whether the fee block shows, based on the selected vehicle, the fee and the add-fee flag.
 */
package dbx.weltavan.v9.callcar

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.SearchFeeInfo
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.model.FeeGlobalConfigModel
import dbx.weltavan.v9.car.model.CallCarAction

/**
 * call car ui state
 */
data class CallCarUiState(
    val currentStep: Int = 1,
    val titleId: Int? = null,
    val descId: Int? = null,
    val isOrderEx: Boolean = false,
    val vehicleObjList: List<VehicleObj>? = null,
    val callCarType: CallCarType? = null,
    val orderCompObj: OrderCompObj? = null,
    val jobId: String? = null,
    val currentVehicleObj: VehicleObj? = null,
    val searchFeeInfo: SearchFeeInfo? = null,
    val airportName: String? = null,
    val currentFee: Int? = null,
    val feeConfig: FeeGlobalConfigModel? = null,//加價設定的參數

    val isAddFeeEnabled: Boolean = false,
    val callCarAction: CallCarAction? = null,
    val isBookingCar: Boolean = false,
    val isMoreCar: Boolean = false,
    val pickupPosition: LatLng = LatLng(23.46999, 120.95726),
    val pickupTitleId: Int = R.string.common_title_pick_on_point,
    val dropOffTitleId: Int = R.string.common_title_drop_off_point,
) {
    /**
     * 是否顯示費用區塊：需有選定車種，且有非零的currentFee或已開啟加價
     */
    fun isShowFeeBlock(): Boolean {
        // Example: with a vehicle selected, a currentFee of 0 and isAddFeeEnabled false, this
        // returns false. The same case with isAddFeeEnabled true returns true. With no vehicle
        // selected it returns false whatever the fee.
        return if (currentVehicleObj == null) false else (currentFee != null && currentFee != 0) || isAddFeeEnabled
    }
}
