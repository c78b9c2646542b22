/*
 * Extension functions on Fragment that send results through the Fragment Result API: each packs
 * its arguments into a Bundle and posts it on the parent fragment manager under a request key, so
 * any listener registered there with the same key receives it. Many functions share one request
 * key and differ only in the entry name, so a listener must check which entry is present. A result
 * posted while no listener is active is held until one registers, and a later post with the same
 * key replaces it, so posts in a row on a shared key can drop earlier ones. Some functions first
 * check attachment and saved state and silently skip sending; the others post unconditionally.
 */
package dbx.weltavan.v9.car.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.DonationOrgObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * Posts a position together with an optional location on the CallCarMap key, where a null location
 * is stored as a null entry. The isAdded check has to come first because reading
 * parentFragmentManager from a detached fragment throws IllegalStateException. When the manager is
 * destroyed or its state is saved the result is dropped, not queued.
 */
fun Fragment.setResultFocusPosition(position: Int, gisGeocodeObj: GISGeocodeObj?) {
    if (!isAdded) return
    if (parentFragmentManager.isDestroyed || parentFragmentManager.isStateSaved) return
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_POSITION to position,
        FragmentConstants.CallCarMap.KEY_CHOOSE_LOCATION to gisGeocodeObj
    ))
}

/**
 * Uses the same guards as setResultFocusPosition, so a detached or state-saved fragment sends
 * nothing.
 */
fun Fragment.setMapMoveModeResult(mode: Int) {
    if (!isAdded) return
    if (parentFragmentManager.isDestroyed || parentFragmentManager.isStateSaved) return
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_MAP_MOVE_MODE to mode
    ))
}

/**
 * Has no attachment guard, so the caller must make sure the fragment is attached. The quote-marker
 * flag defaults to false, which means that entry is always present.
 */
fun Fragment.sentUserCallCarData(
    editRecyclerModelList: List<EditAddedViewModel>,
    isOnlyAddQuoteMarker: Boolean = false
) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA to editRecyclerModelList,
        FragmentConstants.CallCarMap.KEY_ONLY_ADD_QUOTE_MARKER to isOnlyAddQuoteMarker
    ))
}

/**
 * Shares KEY_USER_CALL_CAR_DATA with sentUserCallCarData, and the listener tells the two apart by
 * KEY_IS_JAPAN_CALL_CAR, which only this function sets (always to true), along with the two
 * padding values.
 */
fun Fragment.sentJapanCallCarData(
    editRecyclerModelList: List<EditAddedViewModel>,
    mapTopPadding: Int,
    mapBottomPadding: Int,
) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA to editRecyclerModelList,
        FragmentConstants.CallCarMap.KEY_IS_JAPAN_CALL_CAR to true,
        FragmentConstants.CallCarMap.KEY_JAPAN_CALL_CAR_MAP_TOP_PADDING to mapTopPadding,
        FragmentConstants.CallCarMap.KEY_JAPAN_CALL_CAR_MAP_BOTTOM_PADDING to mapBottomPadding,
    ))
}

/**
 * Posts on the CallCarChose key, not the CallCarMap key that most of the map functions use.
 */
fun Fragment.setIsUserMovingMap(isMoving: Boolean) =
    setFragmentResult(FragmentConstants.CallCarChose.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarChose.KEY_IS_MOVING_MAP to isMoving
    ))

/**
 * Uses the same guard pattern as setResultFocusPosition before sending the new bottom padding.
 */
fun Fragment.setMapBottomPadding(bottomPadding: Int) {
    if (!isAdded) return
    if (parentFragmentManager.isDestroyed || parentFragmentManager.isStateSaved) return
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_MODIFY_MAP_PADDING to bottomPadding
    ))
}

fun Fragment.moveMapPosition(gisGeocodeObj: GISGeocodeObj) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_MOVE_MAP_POSITION to gisGeocodeObj
    ))
}

/**
 * The padding is stored as a Float, so the listener has to read it as a float and not as an int.
 */
fun Fragment.moveMapLocationButton(paddingBottom: Float) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_MOVE_MAP_LOCATION_BUTTON to paddingBottom
    ))
}

fun Fragment.moveByLocationButton(enabled: Boolean) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_MOVE_MAP_BY_LOCATION_BUTTON to enabled
    ))
}

/**
 * Sends the same list type as updateMarkersFromRideSettingFragment, and only the entry name tells
 * the listener which path the update came from.
 */
fun Fragment.updateMarkers(editRecyclerModelList: List<EditAddedViewModel>) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS to editRecyclerModelList
    ))
}

fun Fragment.updateMarkersFromRideSettingFragment(editRecyclerModelList: List<EditAddedViewModel>) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_FROM_RIDE_SETTING_UPDATE_MARKERS to editRecyclerModelList
    ))
}

/**
 * The entry name is a string literal and not a FragmentConstants key, so the listener has to match
 * that exact text.
 */
fun Fragment.designatedLocationBtnClick(moveType: MapUtil.MapMoveType) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        "KEY_DESIGNATED_LOCATION_BTN_CLICK" to moveType
    ))
}

fun Fragment.setChooseAddressData(gisGeocodeObj: GISGeocodeObj?) {
    setFragmentResult(FragmentConstants.CallCarChose.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS to gisGeocodeObj
    ))
}

/**
 * Both this flag and the after-edit flag are only ever sent as true, so the presence of the entry
 * is the signal.
 */
fun Fragment.setBeforeChooseAddressData() {
    setFragmentResult(FragmentConstants.CallCarChose.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarChose.KEY_BEFORE_EDIT_RECYCLER_ADDRESS to true
    ))
}

fun Fragment.setAfterChooseAddressData() {
    setFragmentResult(FragmentConstants.CallCarChose.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarChose.KEY_AFTER_EDIT_RECYCLER_ADDRESS to true
    ))
}

/**
 * Posts the list and the back-button flag on the DesignatedDrive key, and the function returns
 * whatever setFragmentResult returns.
 */
fun Fragment.sentUserCallCarDataToDesignatedDrive(
    editRecyclerModelList: List<EditAddedViewModel>,
    fromBackBtn: Boolean
) = setFragmentResult(FragmentConstants.DesignatedDrive.REQUEST_KEY, bundleOf(
    FragmentConstants.DesignatedDrive.KEY_USER_CALL_CAR_DATA to editRecyclerModelList,
    FragmentConstants.DesignatedDrive.KEY_IS_FROM_BACK_BTN to fromBackBtn,
))

fun Fragment.setChooseAddressDataToDesignatedDrive() {
    setFragmentResult(FragmentConstants.DesignatedDrive.REQUEST_KEY, bundleOf(
        FragmentConstants.DesignatedDrive.KEY_EDIT_ADDRESS to true
    ))
}

/**
 * The request key and the entry name are the same literal string.
 */
fun Fragment.setMoreServiceClickable() {
    setFragmentResult("CAN_MORE_SERVICE_START", bundleOf(
        "CAN_MORE_SERVICE_START" to true
    ))
}

/**
 * Sends an empty bundle, so the fact that it was delivered is the whole message. checkUnpaidData
 * works the same way.
 */
fun Fragment.updateReservationData() = setFragmentResult("UPDATE_RESERVATION_DATA", bundleOf())

fun Fragment.checkUnpaidData() = setFragmentResult("check_unpaid_data", bundleOf())

/**
 * With the defaults, the job id entry holds null and the signing-cancel flag holds false.
 */
fun Fragment.startSupplementPage(defaultDisplayJobId: String? = null, isBusinessSigningCancel: Boolean = false) {
    setFragmentResult("START_TO_SUPPLEMENT_PAYMENT", bundleOf(
        "default-display-job-id" to defaultDisplayJobId,
        "IS_BUSINESS_SIGNING_CANCEL" to isBusinessSigningCancel
    ))
}

/**
 * This and the following functions up to setCheckPickupAfterChooseAddressData all share the
 * "check-pickup-request-key" key, and each is told apart by its entry name.
 */
fun Fragment.setCheckPickupVisible(visible: Boolean) {
    setFragmentResult("check-pickup-request-key", bundleOf(
        "check-pickup-visible" to visible
    ))
}

fun Fragment.setCheckPickupAddressData(gisGeocodeObj: GISGeocodeObj?) {
    setFragmentResult("check-pickup-request-key", bundleOf(
        "key-edit-address" to gisGeocodeObj
    ))
}

fun Fragment.setBackToCheckPickupAddressData(gisGeocodeObj: GISGeocodeObj?) {
    setFragmentResult("check-pickup-request-key", bundleOf(
        "back-to-check-pickup-address-data" to gisGeocodeObj
    ))
}

/**
 * Reuses the CallCarChose before/after entry names, but posts them under the check-pickup key.
 */
fun Fragment.setCheckPickupBeforeChooseAddressData() =
    setFragmentResult("check-pickup-request-key", bundleOf(
        FragmentConstants.CallCarChose.KEY_BEFORE_EDIT_RECYCLER_ADDRESS to true
    ))

fun Fragment.setCheckPickupAfterChooseAddressData() =
    setFragmentResult("check-pickup-request-key", bundleOf(
        FragmentConstants.CallCarChose.KEY_AFTER_EDIT_RECYCLER_ADDRESS to true
    ))

// Sends the result to the topmost visible fragment of the parent manager.
fun Fragment.setMyLocationVisibilityResult(isVisible: Boolean) {
    // The fragments list is in add order, so lastOrNull picks the most recently added visible
    // sibling. The fragment's type only decides the request key and the entry name, and delivery
    // still goes to whichever listener holds that key. If no visible fragment exists, or it is
    // none of the three types, nothing is sent.
    val lastDestination = parentFragmentManager.fragments.lastOrNull { it.isVisible }
    when (lastDestination) {
        is DesignatedDriveFragment -> setFragmentResult(
            FragmentConstants.DesignatedDrive.REQUEST_KEY,
            bundleOf("show-my-location" to isVisible)
        )
        is CheckPickupFragment -> setFragmentResult(
            "check-pickup-request-key",
            bundleOf("check-pickup-show-my-location" to isVisible)
        )
        is RideSettingFragment -> setFragmentResult(
            FragmentConstants.RideSetting.REQUEST_KEY,
            bundleOf(FragmentConstants.RideSetting.SHOW_MY_LOCATION to isVisible)
        )
    }
}

fun Fragment.paymentSelected(ncpmobj: NCPMObj){
    setFragmentResult("BOUND_PAYMENT_DIALOG_REQUEST_KEY", bundleOf(
        "NCPMOBJ" to ncpmobj
    ))
}

/**
 * useCouponNow defaults to false, and a null selection is stored as a null "coupon-data" entry.
 */
fun Fragment.couponSelected(selection: CouponObj?,useCouponNow :Boolean = false) {
    setFragmentResult("coupon-selection-request", bundleOf(
        "coupon-data" to selection,
        "use_coupon_now" to useCouponNow
    ))
}

/**
 * Writes the same "coupon-data" entry as couponSelected, but under a key chosen by the caller and
 * without the use_coupon_now entry.
 */
fun Fragment.couponSelectedReserve(requestKey:String,couponObj: CouponObj?) {
    setFragmentResult(requestKey, bundleOf(
        "coupon-data" to couponObj,
    ))
}

fun Fragment.donateUnitUpdated(donationOrgObj: DonationOrgObj) {
    setFragmentResult("DONATE_UNIT_REQUEST", bundleOf(
        "DONATE_UNIT" to donationOrgObj
    ))
}

fun Fragment.setCheckPickupAddressDataAndOpenRideSetting(gisGeocodeObj: GISGeocodeObj?) {
    setFragmentResult("check-pickup-request-key", bundleOf(
        "back-to-check-pickup-address-data-and-open-ride-setting" to gisGeocodeObj
    ))
}

/**
 * The caller's bundle is nested whole under one entry, so the listener has to unwrap it to reach
 * its contents.
 */
fun Fragment.backToCheckPickup(bundle: Bundle) {
    setFragmentResult("check-pickup-request-key", bundleOf(
        "key-ride-setting-updated" to bundle
    ))
}

fun Fragment.backToCallCarChose(bundle: Bundle) {
    setFragmentResult(FragmentConstants.CallCarChose.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarChose.KEY_RIDE_SETTING_UPDATED to bundle
    ))
}

/**
 * Every argument may be null and is stored as a null entry. If the position is null and is read
 * back with getInt, it comes out as 0, just like a real position of 0, so telling the two apart
 * takes containsKey plus get or a null check.
 */
fun Fragment.sentPaymentSelection(
    selectedTicket: TicketObj?,
    ticketList: ArrayList<TicketObj>?,
    selectedPoint: List<RewardPointsModel>?,
    selectedBoundPayment: NCPMObj?,
    selectedOtherPayment: PayOptInfoObj?,
    selectedOtherPaymentPosition: Int?
) {
    setFragmentResult("PAYMENT_DISCOUNT_FRAGMENT_REQUEST", bundleOf(
        "KEY_SELECTED_TICKET" to selectedTicket,
        "KEY_TICKET_LIST" to ticketList,
        "KEY_SELECTED_POINT" to selectedPoint,
        "KEY_SELECTED_BOUND_PAYMENT" to selectedBoundPayment,
        "KEY_SELECTED_OTHER_PAYMENT" to selectedOtherPayment,
        "KEY_SELECTED_OTHER_PAYMENT_POS" to selectedOtherPaymentPosition
    ))
}

/**
 * Uses the same ticket entry names as sentPaymentSelection, but on the VOUCHER_FRAGMENT_REQUEST
 * key.
 */
fun Fragment.ticketSelection(selectedTicket: TicketObj?, ticketObjList: ArrayList<TicketObj>?) {
    setFragmentResult("VOUCHER_FRAGMENT_REQUEST", bundleOf(
        "KEY_SELECTED_TICKET" to selectedTicket,
        "KEY_TICKET_LIST" to ticketObjList
    ))
}

/**
 * Nests the given bundle under KEY_TO_SUPPERAPP_RIDE_CAR, and sentAgainCallCarData nests one under
 * KEY_TO_CALL_CAR, both on the CallCarMap key.
 */
fun Fragment.sentCallCarData(bundle: Bundle) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_TO_SUPPERAPP_RIDE_CAR to bundle
    ))
}

fun Fragment.sentAgainCallCarData(bundle: Bundle) {
    setFragmentResult(FragmentConstants.CallCarMap.REQUEST_KEY, bundleOf(
        FragmentConstants.CallCarMap.KEY_TO_CALL_CAR to bundle
    ))
}

fun Fragment.backToSetting(houseBookingObj: HouseBookingObj) {
    setFragmentResult(FragmentConstants.CleanSetting.REQUEST_KEY, bundleOf(
        FragmentConstants.CleanSetting.SETTING_DATA to houseBookingObj
    ))
}

/**
 * Reuses the CleanSetting.SETTING_DATA entry name under the "BACK_FROM_BOOKING" key. A null
 * booking is stored as null, and the plan index is always included.
 */
fun Fragment.backToHKHome(houseBookingObj: HouseBookingObj?,selectedPlanIndex: Int) {
    setFragmentResult("BACK_FROM_BOOKING", bundleOf(
        FragmentConstants.CleanSetting.SETTING_DATA to houseBookingObj,
        "SELECTED_PLAN_INDEX" to selectedPlanIndex
    ))
}

/**
 * Copying into a new ArrayList makes the value Serializable whatever List implementation the
 * caller passes, so bundleOf accepts it. It also means later changes to the caller's list don't
 * reach the posted bundle.
 */
fun Fragment.setCallCarChoseAddressUpdateToRideSetting(editRecyclerModelList: List<EditAddedViewModel>) {
    setFragmentResult(FragmentConstants.RideSetting.REQUEST_KEY, bundleOf(
        FragmentConstants.RideSetting.KEY_CALL_CAR_CHOSE_ADDRESS_UPDATE to ArrayList(
            editRecyclerModelList
        )
    ))
}
