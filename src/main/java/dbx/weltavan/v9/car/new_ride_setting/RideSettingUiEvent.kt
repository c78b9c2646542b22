/*
 * Defines the closed set of events a ride-setting screen can receive: plain objects act as bare
 * signals, while data classes carry the values to show and lambdas the receiver calls when the
 * user decides. Because the class is sealed, a `when` over it can be exhaustive without an else
 * branch, and adding a subtype makes such a `when` fail to compile until it is handled.
 */
package dbx.weltavan.v9.car.new_ride_setting

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.analytics.mixpanel.OrderSentContext
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmType
import dbx.weltavan.v9.car.pickup_confirm.PickupFareQuoteData

sealed class RideSettingUiEvent {
    /**
     * Objects are singletons with no payload, so each firing of one event passes the same
     * instance.
     */
    object EditPickup : RideSettingUiEvent()
    object EditDropOff : RideSettingUiEvent()

    /**
     * Lambdas compare by reference in the generated equals, so two dialog events built from
     * separate lambdas are never equal.
     */
    data class ShowNoSelectPaymentDialog(
        val onGoPaymentSetting: () -> Unit
    ) : RideSettingUiEvent()

    data class ShowOnlyForBoundPaymentDialog(
        val onGoPaymentSetting: () -> Unit
    ) : RideSettingUiEvent()

    data class ShowInsuranceConfirmDialog(
        val onConfirm: () -> Unit,
        val onDecline: () -> Unit
    ) : RideSettingUiEvent()

    data class ShowInsuranceUnavailableDialog(
        val onConfirm: () -> Unit,
        val onDecline: () -> Unit
    ) : RideSettingUiEvent()

    data class ShowConfirmLocationDialog(
        val currentLatLng: LatLng,
        val userChooseLatLng: LatLng,
        val distanceMeter: Float,
        val locationType: String,
        val pickupLatLng: LatLng,
        val onConfirm: () -> Unit,
        val onEditPickupLocation: () -> Unit,
        val onEditDropOffLocation: () -> Unit
    ) : RideSettingUiEvent()

    object ShowBoundPaymentExpiredDialog : RideSettingUiEvent()

    /**
     * suggestedPickup is the only parameter with a default, so it alone may be omitted; the other
     * nullable fields must still be passed, even as null.
     */
    data class OpenPickupConfirm(
        val type: PickupConfirmType,
        val suggestedPickup: GISGeocodeObj? = null,
        val fareQuoteData: PickupFareQuoteData,
        val callCarType: CallCarType?,
        val orderCompObj: OrderCompObj,
        val estimatedFee: Int?,
        val increaseUnit: Int?,
        val callCarAction: CallCarAction?,
        val orderSentContext: OrderSentContext
    ) : RideSettingUiEvent()

    /**
     * Carries the same callCarType, orderCompObj, estimatedFee, increaseUnit and callCarAction
     * fields as OpenPickupConfirm, without the confirmation-specific values.
     */
    data class StartCallCar(
        val callCarType: CallCarType?,
        val orderCompObj: OrderCompObj,
        val estimatedFee: Int?,
        val increaseUnit: Int?,
        val callCarAction: CallCarAction?
    ) : RideSettingUiEvent()

    data class ShowErrorMessageDialog(
        val message: String
    ) : RideSettingUiEvent()

    data class ShowPickupConfirmErrorDialog(
        val message: String
    ) : RideSettingUiEvent()

    object NavigatePaymentSetting : RideSettingUiEvent()

    object RefreshMapSetting : RideSettingUiEvent()

    data class ShowRateDialog(
        val rate: Double,
        val onConfirm: () -> Unit
    ) : RideSettingUiEvent()

    /**
     * The route string is nullable, so a receiver must handle null before using it.
     */
    data class DrawRouteOnMap(val routeJsonString: String?): RideSettingUiEvent()

}
