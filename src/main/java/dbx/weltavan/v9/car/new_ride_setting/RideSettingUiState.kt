/*
 * Holds one immutable snapshot of the ride-setting screen: the current step, the chosen car type,
 * order and payment data, the setting items with the selected id, and loading and visibility
 * flags. The getters below work out their values from these fields on every read, so they always
 * match the current copy.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.compose.components.commonComponents.ButtonGroupType
import dbx.weltavan.v9.base.compose.components.commonComponents.TimeButtonType
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.new_ride_setting.paymentsetting_uimodel.PaymentSettingUIModel
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel

/**
 * Defaults describe a fresh screen: step 1, the default payment id, a button group with only a
 * primary button, and two empty edit entries. Only subscriptionStatus is a var, so it alone can
 * change without making a copy.
 */
data class RideSettingUiState(
    val currentStep: Int = 1,
    val callCarType: CallCarType? = null,
    val orderCompObj: OrderCompObj? = null,
    val rideSettingItems: List<RideSettingItem> = emptyList(),
    val rideSettingHint: RideSettingHint = RideSettingHint(),
    val reservationManager: ReservationManager? = null,
    val travelRemarkUIModel: TravelRemarkUIModel? = null,
    val isShowRemarkAlready: Boolean = false,
    val multipleSettingUIModel: MultipleSettingUIModel? = null,
    val isShowSelectMultiple: Boolean = false,
    val bookingTime: String? = null,
    val buttonType: ButtonGroupType = ButtonGroupType.ONLY_PRIMARY_BUTTON,
    val timeButtonType: TimeButtonType = TimeButtonType.DEFAULT,
    val isShowInsuranceView: Boolean = false,
    var subscriptionStatus: Int? = null,
    val isShowLocateButton: Boolean = false,
    val showTutorial: Boolean = false,
    val mSelectedPaymentId: Int? = PaymentType.DEFAULT.paymentId,
    val mMobilePaymentInfo: NCPMObj? = null,
    val mPayOptInfoObj: PayOptInfoObj? = null,
    val paymentSettingUIModel: PaymentSettingUIModel = PaymentSettingUIModel(),
    val defaultServiceType: Int? = null,
    val mCurrentTicketObj: TicketObj? = null,
    val paymentOptionMap: Map<Int, List<PayOptInfoObj>>? = null,
    val selectedItemId: String? = null,
    val acceptOtherCheckCarMap: Map<String, Boolean> = emptyMap(),
    val isLoading: Boolean = false,
    val isPickupConfirmLoading: Boolean = false,
    val editAddedViewModelList: List<EditAddedViewModel> = listOf(EditAddedViewModel(), EditAddedViewModel()),
    val isApiUpdated: Boolean = false
) {
    // Elvis binds tighter than the comparison, so this reads as (vehiclesNumber ?: 1) > 1. A
    // missing model counts as one vehicle and gives false, while 3 vehicles gives true.
    val wasMultipleVehicle: Boolean
        get() = multipleSettingUIModel?.vehiclesNumber ?: 1 > 1

    //enable call car button
    val isEnableCallCarButton: Boolean
        get() {
            if (rideSettingItems.isEmpty()) return false
            // The button is enabled when an item whose id matches selectedItemId is not disabled.
            // A disabled match does not stop the search, so with duplicate ids one enabled match
            // is enough; if no item matches, the result is false.
            for (item in rideSettingItems) {
                if (item.id == selectedItemId) {
                    if (!item.isDisable) {
                        return true
                    }
                }
            }
            return false
        }
}
