/*
 * Builds analytics events, and some user-profile properties, for payment screens and passes them
 * to MixpanelManager. Each public function sends under one fixed event name, and it handles null
 * input in one of two ways: it sends an empty string or omits the property, or it sends no event
 * at all. The add and delete functions for bound payments also rebuild the set of bound pay types
 * through transformBoundTypeList and write it to the profile as bound_list, along with a
 * bound_payment flag. The functions share no state, so they can be called in any order.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.analytics.mixpanel.model.getMixpanelServiceTypeName
import dbx.weltavan.v9.base.model.api_object.BoundPayType
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.base.type.PaymentViewType

/**
 * service_type is converted through CallCarType.transferToMixpanelValue. A null paymentType is
 * sent as an empty string, so both properties are always present.
 */
fun setMixpanelEventForPaymentEdit(serviceType: Int, paymentType: Int?) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("service_type", CallCarType.transferToMixpanelValue(serviceType))
        put("payment_type", paymentType ?: "")
    }
    MixpanelManager.sendEventWithMultiProperties("payment_edited",
        properties)
}

/**
 * Sends the event with the new card's pay type, then rebuilds bound_list from the whole list
 * passed in. This path only ever writes bound_payment as true; an empty or null list writes
 * bound_list but sends no bound_payment value.
 */
fun setMixpanelEventForPaymentAdded(newCardPayType: String,
    boundPaymentCardList: List<NCPMObj>?) {
    MixpanelManager.sendEventWithProperties("bound_payment_added",
        "bound_type", newCardPayType)

    // Duplicate pay types collapse. For example, two cards of pay type "A" and one of "B" give the
    // set {"A", "B"}.
    val boundTypeList = transformBoundTypeList(boundPaymentCardList)
    MixpanelManager.setProfile("bound_list", boundTypeList)

    if (boundTypeList.isNotEmpty()) {
        MixpanelManager.setProfile("bound_payment", true)
    }
}

/**
 * Drops the deleted card from the list by paymentID before rebuilding bound_list. Unlike the add
 * path, it writes bound_payment as either true or false.
 */
fun setMixpanelEventForPaymentDeleted(
    ncpmObj: NCPMObj?,
    boundPaymentObjList: List<NCPMObj>?) {

    MixpanelManager.sendEvent("bound_payment_deleted")

    // If ncpmObj is null, only entries whose paymentID equals null are removed. A null list stays
    // null, which gives an empty set and bound_payment false.
    val filteredPaymentObjList = boundPaymentObjList?.filter {
        it.paymentID != ncpmObj?.paymentID
    }

    val boundTypeList = transformBoundTypeList(filteredPaymentObjList)
    MixpanelManager.setProfile("bound_list", boundTypeList)
    if (boundTypeList.isNotEmpty()) {
        MixpanelManager.setProfile("bound_payment", true)
    } else {
        MixpanelManager.setProfile("bound_payment", false)
    }
}

fun setMixpanelEventForBoundExpiredReadClicked() {
    MixpanelManager.sendEvent("bound_expired_read_clicked")
}

fun setMixpanelEventForBoundExpiredCancelClicked() {
    MixpanelManager.sendEvent("bound_expired_cancel_clicked")
}

/**
 * A null title sends nothing, but an empty title is still sent. The detail-viewed function below
 * follows the same rule.
 */
fun setMixpanelEventForNotificationDeleted(notificationTitle: String?) {
    notificationTitle?.let {
        MixpanelManager.sendEventWithProperties("notification_deleted",
            "article_name", notificationTitle)
    }
}

fun setMixpanelEventForNotificationDetailViewed(notificationTitle: String?) {
    notificationTitle?.let {
        MixpanelManager.sendEventWithProperties("notification_detail_viewed",
            "article_name", notificationTitle)
    }
}

fun setMixpanelEventForPaymentBoundLinePayClick() {
    MixpanelManager.sendEvent("payment_bound_linepay_click")
}

/**
 * Uses the same add_bound_payment_clicked event as setMixpanelEventForAddBoundClick, but sends the
 * raw Int card type, or "" when it is null, instead of a converted label.
 */
fun setMixpanelEventForAddBoundPaymentClicked(cardType: Int?) {
    MixpanelManager.sendEventWithProperties("add_bound_payment_clicked",
        "card_type", cardType ?: "")
}

fun setMixpanelEventForDefaultPaymentSwitchClick(switchStatus: Boolean) {
    MixpanelManager.sendEventWithProperties("default_payment_switch_click",
        "switch_status", switchStatus)
}

/**
 * A null status sends no event. The HappyGo, CTBC and AsiaMiles viewed functions below follow the
 * same pattern, each with its own event name.
 */
fun setMixpanelEventForTPointViewed(pointStatus: Boolean?) {
    pointStatus?.let {
        MixpanelManager.sendEventWithProperties("T_point_viewed",
            "point_status", pointStatus)
    }
}

fun setMixpanelEventForHappyGoPointViewed(pointStatus: Boolean?) {
    pointStatus?.let {
        MixpanelManager.sendEventWithProperties("happygo_point_viewed",
            "point_status", pointStatus)
    }
}

fun setMixpanelEventForCTBCPointViewed(pointStatus: Boolean?) {
    pointStatus?.let {
        MixpanelManager.sendEventWithProperties("ctbc_point_viewed",
            "point_status", pointStatus)
    }
}

fun setMixpanelEventForAsiaMilesPointViewed(pointStatus: Boolean?) {
    pointStatus?.let {
        MixpanelManager.sendEventWithProperties("asiamiles_point_viewed",
            "point_status", pointStatus)
    }
}

/**
 * A null switch status sends nothing, while false is still sent.
 */
fun setMixpanelEventForAutoDiscountSwitchClicked(switchStatus: Boolean?) {
    switchStatus?.let {
        MixpanelManager.sendEventWithProperties("autodiscount_switch_clicked",
            "switch_status", switchStatus)
    }
}

/**
 * point_type carries the name exactly as given; only null suppresses the event.
 */
fun setMixpanelEventForPointRemoved(pointName: String?) {
    pointName?.let {
        MixpanelManager.sendEventWithProperties("point_removed",
            "point_type", pointName)
    }
}

fun setMixpanelEventForCTBCPointIntroViewed() {
    MixpanelManager.sendEvent("ctbc_point_intro_viewed")
}

fun setMixpanelEventForHappyGoPointIntroViewed() {
    MixpanelManager.sendEvent("happygo_point_intro_viewed")
}

fun setMixpanelEventForTPointDetailViewed() {
    MixpanelManager.sendEvent("T_point_detail_viewed")
}

fun setMixpanelEventForTPointIntroViewed() {
    MixpanelManager.sendEvent("T_point_intro_viewed")
}

fun setMixpanelEventCouponViewedForDesignatedDriver() {
    MixpanelManager.sendEvent("coupon_viewed")
}

fun setMixpanelEventForCouponScanned() {
    MixpanelManager.sendEvent("coupon_scanned")
}

fun setMixpanelEventForCouponDetailViewed() {
    MixpanelManager.sendEvent("coupon_detail_viewed")
}

fun setMixpanelEventForBoundPaymentViewed() {
    MixpanelManager.sendEvent("bound_payment_viewed")
}

fun setMixpanelEventForAddBoundPaymentViewed() {
    MixpanelManager.sendEvent("add_bound_payment_viewed")
}

fun setMixpanelEventForPaymentAddedClicked() {
    MixpanelManager.sendEvent("payment_added_clicked")
}

/**
 * service_type is the name returned by getMixpanelServiceTypeName for the raw Int, and reserve is
 * sent as a Boolean.
 */
fun setMixpanelEventForPaymentSettingViewed(
    currentCallCarType: Int?,
    isReserve: Boolean,
) {
    val callCarType = getMixpanelServiceTypeName(currentCallCarType)
    val properties = mutableMapOf<String, Any?>().apply {
        put("service_type", callCarType)
        put("reserve", isReserve)
    }
    MixpanelManager.sendEventWithMultiProperties("payment_setting_viewed",
        properties)
}

/**
 * A booking service type forces service_type to CallCarType.BOOKING_TAXI and sets reserve to true,
 * whatever callCarType is. For any other svcType, including null, the value is callCarType's
 * value, or null if callCarType is null, and reserve is false.
 */
fun setMixpanelEventForPaymentSettingViewed(
    callCarType: CallCarType?,
    svcType: SvcType?,
) {
    val isReserve = svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
    val serviceType = if (isReserve) {
        CallCarType.BOOKING_TAXI.value
    } else {
        callCarType?.value
    }
    setMixpanelEventForPaymentSettingViewed(serviceType,
        isReserve)
}

/**
 * Gathers the non-null payType of each entry. toMutableSet drops duplicates and keeps the order in
 * which each value was first seen. A null list, or one where every payType is null, gives an empty
 * set.
 */
private fun transformBoundTypeList(boundPaymentObjList: List<NCPMObj>?): MutableSet<String> {
    val boundTypeList = mutableListOf<String>()
    boundPaymentObjList?.forEach { ncpmObj ->
        ncpmObj.payType?.let {
            boundTypeList.add(it)
        }
    }
    return boundTypeList.toMutableSet()
}

/**
 * input_fare is left out entirely when finalFare is null, while bonus_tips and discount_used are
 * always sent.
 */
fun setMixpanelEventForUserPaymentClicked(
    bonusTips: Int,
    finalFare: Int?,
    discountUsed: Boolean,
) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("bonus_tips", bonusTips)
        finalFare?.let { put("input_fare", it) }
        put("discount_used", discountUsed)
    }
    MixpanelManager.sendEventWithMultiProperties("user_payment_clicked",
        properties)
}

/**
 * page_type is one of two fixed labels, for the SENIOR_EASY_CARD or PREGNANCY_CAR payment id. Any
 * other id, including null, sends an empty string.
 */
fun setMixpanelEventForSubPaymentPopupViewed(paymentId: Int?) {
    val properties = mutableMapOf<String, Any?>().apply {
        val pageType = when (paymentId) {
            PaymentType.SENIOR_EASY_CARD.paymentId -> {
                "敬老卡"
            }
            PaymentType.PREGNANCY_CAR.paymentId -> {
                "好孕券"
            }
            else -> ""
        }
        put("page_type", pageType)
    }
    MixpanelManager.sendEventWithMultiProperties("payment_popup_viewed",
        properties)
}

/**
 * A null payment type is sent as an empty string, so the property is never missing.
 */
fun setMixpanelEventForSubPaymentPopupClick(paymentType: Int?) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("payment_type", paymentType ?: "")
    }
    MixpanelManager.sendEventWithMultiProperties("payment_popup_clicked",
        properties)
}

fun setMixpanelEventForOnboardPaymentClicked(paymentType: Int?) {
    MixpanelManager.sendEventWithProperties("onboard_payment_clicked",
        "payment_type", paymentType ?: "")
}

/**
 * selected_coupon is added only when isCouponSelected is true, with null sent as "". When it is
 * false, only is_coupon_selected is sent, even if a coupon string was passed.
 */
fun setMixpanelEventForCouponEditClicked(
    isCouponSelected: Boolean,
    selectedCoupon: String?,
) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("is_coupon_selected", isCouponSelected)
        if (isCouponSelected) {
            put("selected_coupon", selectedCoupon ?: "")
        }
    }
    MixpanelManager.sendEventWithMultiProperties("coupon_edit_clicked",
        properties)
}

/**
 * A null view type returns without sending anything.
 */
fun setMixpanelForManualPaymentView(paymentType: PaymentViewType?) {
    paymentType ?: return

    // The when has no else branch, so it must name every PaymentViewType constant. Adding a
    // constant stops this from compiling until a label is given for it.
    val type = when (paymentType) {
        PaymentViewType.CREDIT_CARD_PAY -> "個人"
        PaymentViewType.BUSINESS_SIGNING -> "企簽"
    }

    MixpanelManager.sendEventWithProperties("manual_payment_view",
        "payment_type", type)
}

/**
 * Converts service_type the same way as the payment_edited event. The entry-clicked function below
 * does the same.
 */
fun setMixpanelEventForPaymentExpiredPopupViewed(serviceType: Int) {
    MixpanelManager.sendEventWithProperties(
        "payment_expired_popup_viewed",
        "service_type",
        CallCarType.transferToMixpanelValue(serviceType))
}

fun setMixpanelEventForPaymentSettingEntryClicked(serviceType: Int) {
    MixpanelManager.sendEventWithProperties(
        "payment_setting_entry_clicked",
        "service_type",
        CallCarType.transferToMixpanelValue(serviceType))
}

/**
 * is_card_expired is sent as a Boolean, not as a label.
 */
fun setMixpanelEventForBoundPaymentClicked(isCardExpired: Boolean) {
    MixpanelManager.sendEventWithProperties(
        "bound_payment_clicked",
        "is_card_expired",
        isCardExpired
    )
}

fun setMixpanelEventForBoundPaymentAddClicked() {
    MixpanelManager.sendEvent("bound_payment_add_clicked")
}

fun setMixpanelEventForBoundPaymentPopupViewed() {
    MixpanelManager.sendEvent("bound_payment_popup_viewed")
}

/**
 * A null card type is sent as an empty string, so the event is always sent.
 */
fun setMixpanelEventForBoundPaymentCardClicked(creditCardType: String?) {
    MixpanelManager.sendEventWithProperties(
        "bound_payment_card_clicked",
        "creditcard_type",
        creditCardType ?: ""
    )
}

fun setMixpanelEventForLastPageClicked() {
    MixpanelManager.sendEvent("last_page_clicked")
}

/**
 * 綁定付款：增加付款方式，one helper per option on the add-payment page; card_type names the option.
 */
private fun setMixpanelEventForAddBoundClick(cardType: String) {
    // Sends add_bound_payment_clicked with the String label supplied by one of the wrappers below.
    MixpanelManager.sendEventWithProperties("add_bound_payment_clicked", "card_type", cardType)
}

/**
 * Each wrapper turns a type value into its label with the matching transferToMixpanelValue, from
 * CoBranderCardType or BoundPayType. The union-card wrapper at the end passes a literal label
 * directly instead.
 */
fun setMixpanelEventForAddBound55688Click() =
    setMixpanelEventForAddBoundClick(CoBranderCardType.transferToMixpanelValue(CoBranderCardType.SINOPAC.value))

fun setMixpanelEventForAddBoundCreditCardClick() =
    setMixpanelEventForAddBoundClick(BoundPayType.transferToMixpanelValue(BoundPayType.CREDIT.value))

fun setMixpanelEventForAddBoundLinePayClick() =
    setMixpanelEventForAddBoundClick(BoundPayType.transferToMixpanelValue(BoundPayType.LINE_PAY.value))

fun setMixpanelEventForAddBoundEasyWalletClick() =
    setMixpanelEventForAddBoundClick(BoundPayType.transferToMixpanelValue(BoundPayType.EASY_CARD_PAY.value))

fun setMixpanelEventForAddBoundUnionClick() = setMixpanelEventForAddBoundClick("銀聯卡")
