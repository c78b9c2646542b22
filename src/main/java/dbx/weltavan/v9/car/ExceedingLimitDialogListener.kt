/*
 * Handles the buttons of an airport-ride alert dialog. Confirm applies the stored passenger number
 * and baggage count to the ride-settings view and selects the AirportDiversifiedBusiness service.
 * The negative and close buttons instead reopen the flight-info dialog with the same booking time,
 * airport info and callback. All work is done on the CallCarMapFragment that is passed in, through
 * its binding and presenter.
 */
package dbx.weltavan.v9.car

import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportChangeTo6pClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportEditNumberClicked
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

/**
 * isShownInRideSetting chooses between updating the ride-settings view directly and the longer
 * path that first inserts an auto remark and runs onConfirm.
 */
class ExceedingLimitDialogListener(
    private val isShownInRideSetting: Boolean,
    private val callCarMapFragment: CallCarMapFragment,
    private val number: Int,
    private val baggageQty: Int,
    private val onConfirm: () -> Unit,
    private val bookingTime: String,
    private val airportInfo: AirportInfoObj
) : AlertPatternDialogFragment.OnActionClickListener {
    override fun onConfirmClick() {
        setMixpanelEventForAirportChangeTo6pClicked()
        if (isShownInRideSetting){
            callCarMapFragment.binding.viewRideSettings.setFlightInfo(number, baggageQty)
            callCarMapFragment.binding.viewRideSettings.selectExTaxiJobService(OrderInfoSvcType.AirportDiversifiedBusiness)
        } else {
            // Everything below runs only when insertAutoRemarkToRideSettings calls back. onConfirm
            // runs first, then the view is shown, filled with the number, baggage and AIRPORT_TAXI
            // booking time, scrolled to the vehicle type, and the service is selected.
            callCarMapFragment.insertAutoRemarkToRideSettings {
                onConfirm.invoke()
                callCarMapFragment.showRideSettingsView(false)
                callCarMapFragment.binding.viewRideSettings.setFlightInfo(number = number, baggageQty = baggageQty)
                callCarMapFragment.binding.viewRideSettings.setBookingTime(bookingTime, CallCarType.AIRPORT_TAXI)
                callCarMapFragment.presenter.handleScrollToSpecificVehicleType(OrderInfoSvcType.AirportDiversifiedBusiness)
                callCarMapFragment.binding.viewRideSettings.selectExTaxiJobService(OrderInfoSvcType.AirportDiversifiedBusiness)
            }
        }
    }

    override fun onSubActionClick() {

    }

    /**
     * onConfirm is not run here; it is only handed to the flight-info dialog as
     * onPrepareRideSettings.
     */
    override fun onNegativeActionClick() {
        setMixpanelEventForAirportEditNumberClicked()
        callCarMapFragment.showSetFlightInfoDialog(
            bookingTime,
            isShownInRideSettings = isShownInRideSetting,
            airportInfo = airportInfo,
            onPrepareRideSettings = onConfirm
        )
    }

    /**
     * Close acts like the negative button, apart from the analytics event it logs.
     */
    override fun onCloseClick() {
        setAnalyticsEventForCloseClicked()
        callCarMapFragment.showSetFlightInfoDialog(
            bookingTime,
            isShownInRideSettings = isShownInRideSetting,
            airportInfo = airportInfo,
            onPrepareRideSettings = onConfirm
        )
    }

    override fun onMessageLinkUrlClick() {

    }
}
