/*
 * Builds analytics events for the housekeeping booking and payment flow and hands them to
 * MixpanelManager. Most event functions copy fields from a HouseBookingObj, and sometimes a
 * CouponObj, NCPMObj or HCSolutionPriceObj, into a fresh map of property names to values, then
 * send that map once under a fixed event name. Missing fields become an empty string or a fixed
 * fallback, so the keys stay the same from one event to the next. Most functions that take a
 * booking return without sending when a required argument is null, but the payment fail and
 * success events always send. Two private helpers turn option lists and coupons into display
 * strings.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.analytics.mixpanel.model.MixpanelInvoiceType
import dbx.weltavan.v9.analytics.mixpanel.model.getInvoiceTypeToString
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.HCSolutionPriceObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OptionsObj
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj

/**
 * Sends house_reserved with plan, city, district and the chosen extra options. A null booking
 * sends nothing, and each missing nested field is sent as an empty string.
 */
fun setMixpanelEventHouseReserved(houseBookingObj: HouseBookingObj?) {
    if (houseBookingObj == null) return

    val calculationMap = mutableMapOf<String, Any>()

    val selectedPlan = houseBookingObj.selectedSolution?.subName ?: ""
    calculationMap["selected_plan"] = selectedPlan

    val cityName = houseBookingObj.selectedCity?.cityName ?: ""
    calculationMap["city"] = cityName

    val district = houseBookingObj.selectedDistrict?.districtName ?: ""
    calculationMap["district"] = district

    calculationMap["special_set"] = converseSelectedAdvance(houseBookingObj.selectedAdvance)

    MixpanelManager.sendEventWithMultiProperties(
        "house_reserved",
        calculationMap
    )
}

/**
 * Joins the optionText of each option in list order with slashes, so texts A and B give "A/B". A
 * null or empty list gives an empty string, and joinToString writes a null optionText as the text
 * "null".
 */
private fun converseSelectedAdvance(selectedAdvance: List<OptionsObj>?): String {
    val optionTexts = mutableListOf<String?>()
    selectedAdvance?.let {
        it.forEach { optionObj ->
            optionTexts.add(optionObj.optionText)
        }
    }
    return optionTexts.joinToString("/")
}

/**
 * The plan sub-name is passed through unchanged as the only property of house_edited_plan.
 */
fun setMixpanelEventHouseEditPlan(subName: String) {
    MixpanelManager.sendEventWithProperties(
        "house_edited_plan",
        "selected_plan",
        subName
    )
}

fun setMixpanelEventHouseChosenDate(houseBookingObj: HouseBookingObj?) {
    if (houseBookingObj == null) return

    val calculationMap = mutableMapOf<String, Any>()

    // Every hyphen becomes a slash, so a stored YYYY-MM-DD is sent as YYYY/MM/DD; the later events
    // apply the same rule.
    val date = houseBookingObj.date?.replace("-", "/") ?: ""
    val selectedPlan = houseBookingObj.selectedSolution?.subName ?: ""

    calculationMap["selected_plan"] = selectedPlan
    calculationMap["service_date"] = date

    MixpanelManager.sendEventWithMultiProperties(
        "house_chosen_date",
        calculationMap
    )
}

/**
 * Sends the same plan and reformatted date as house_chosen_date, plus the time string unchanged.
 */
fun setMixpanelEventHouseChosenTime(houseBookingObj: HouseBookingObj?) {
    if (houseBookingObj == null) return

    val calculationMap = mutableMapOf<String, Any>()

    val date = houseBookingObj.date?.replace("-", "/") ?: ""
    val time = houseBookingObj.time ?: ""
    val selectedPlan = houseBookingObj.selectedSolution?.subName ?: ""

    calculationMap["selected_plan"] = selectedPlan
    calculationMap["service_date"] = date
    calculationMap["service_time"] = time

    MixpanelManager.sendEventWithMultiProperties(
        "house_chosen_time",
        calculationMap
    )
}

/**
 * Sends the eight-key booking summary. house_paid and house_paid_sent build the same eight keys,
 * so a new booking field has to be added in all three to keep the events alike.
 */
fun setMixpanelEventHouseNextStep(houseBookingObj: HouseBookingObj?) {
    if (houseBookingObj == null) return
    val calculationMap = mutableMapOf<String, Any>()

    val selectedPlan = houseBookingObj.selectedSolution?.subName ?: ""
    val city = houseBookingObj.selectedCity?.cityName ?: ""
    val district = houseBookingObj.selectedDistrict?.districtName ?: ""
    val address = houseBookingObj.address ?: ""
    val date = houseBookingObj.date?.replace("-", "/") ?: ""
    val time = houseBookingObj.time ?: ""
    val appointHK = houseBookingObj.hKName ?: ""
    val note = houseBookingObj.note ?: ""

    calculationMap["selected_plan"] = selectedPlan
    calculationMap["city"] = city
    calculationMap["district"] = district
    calculationMap["address"] = address
    calculationMap["service_date"] = date
    calculationMap["service_time"] = time
    calculationMap["appoint_housekeeper"] = appointHK
    calculationMap["note"] = note

    MixpanelManager.sendEventWithMultiProperties(
        "house_next_step",
        calculationMap
    )
}

/**
 * Builds the same map as house_next_step; only the event name differs.
 */
fun setMixpanelEventHousePaid(houseBookingObj: HouseBookingObj?) {
    if (houseBookingObj == null) return
    val calculationMap = mutableMapOf<String, Any>()

    val selectedPlan = houseBookingObj.selectedSolution?.subName ?: ""
    val city = houseBookingObj.selectedCity?.cityName ?: ""
    val district = houseBookingObj.selectedDistrict?.districtName ?: ""
    val address = houseBookingObj.address ?: ""
    val date = houseBookingObj.date?.replace("-", "/") ?: ""
    val time = houseBookingObj.time ?: ""
    val appointHK = houseBookingObj.hKName ?: ""
    val note = houseBookingObj.note ?: ""

    calculationMap["selected_plan"] = selectedPlan
    calculationMap["city"] = city
    calculationMap["district"] = district
    calculationMap["address"] = address
    calculationMap["service_date"] = date
    calculationMap["service_time"] = time
    calculationMap["appoint_housekeeper"] = appointHK
    calculationMap["note"] = note

    MixpanelManager.sendEventWithMultiProperties(
        "house_paid",
        calculationMap
    )
}

/**
 * pay_type comes from the argument, but service_type is always the fixed literal below.
 */
fun setMixpanelEventPaymentEdited(ncpmObj: NCPMObj?) {
    if (ncpmObj == null) return

    val calculationMap = mutableMapOf<String, Any>()
    val payType = ncpmObj.payType ?: ""
    val serviceType = "居家清潔"

    calculationMap["pay_type"] = payType
    calculationMap["service_type"] = serviceType

    MixpanelManager.sendEventWithMultiProperties(
        "payment_edited",
        calculationMap
    )
}

/**
 * Needs both a coupon and a booking. discount_amount comes from convertDiscountAmount, so it holds
 * a fixed price, a percentage label or an empty string.
 */
fun setMixpanelEventHouseCouponUsed(couponObj: CouponObj?, houseBookingObj: HouseBookingObj?) {
    if (couponObj == null || houseBookingObj == null) return

    val calculationMap = mutableMapOf<String, Any>()

    val time = houseBookingObj.time ?: ""
    val selectedCoupon = couponObj.couponCode ?: ""
    val discountAmount = convertDiscountAmount(couponObj)
    val selectedPlan = houseBookingObj.selectedSolution?.subName ?: ""

    calculationMap["service_time"] = time
    calculationMap["selected_coupon"] = selectedCoupon
    calculationMap["discount_amount"] = discountAmount
    calculationMap["selected_plan"] = selectedPlan

    MixpanelManager.sendEventWithMultiProperties(
        "house_coupon_used",
        calculationMap
    )
}

/**
 * Only the booking and the payment method are required. A null coupon gives coupon false and an
 * empty code, and a null price object makes the coupon price 0.
 */
fun setMixpanelEventHousePaidSent(houseBookingObj: HouseBookingObj?,
                                   couponObj: CouponObj?,
                                   ncpmObj: NCPMObj?,
                                   hcSolutionPriceObj: HCSolutionPriceObj?) {
    if (houseBookingObj == null || ncpmObj == null) return
    val calculationMap = mutableMapOf<String, Any>()

    val selectedPlan = houseBookingObj.selectedSolution?.subName ?: ""
    val city = houseBookingObj.selectedCity?.cityName ?: ""
    val district = houseBookingObj.selectedDistrict?.districtName ?: ""
    val address = houseBookingObj.address ?: ""
    val date = houseBookingObj.date?.replace("-", "/") ?: ""
    val time = houseBookingObj.time ?: ""
    val appointHK = houseBookingObj.hKName ?: ""
    val note = houseBookingObj.note ?: ""

    val coupon = couponObj != null
    val selectedCoupon = couponObj?.couponCode ?: ""
    val couponPrice = hcSolutionPriceObj?.couponPrice ?: 0
    // details_amount rebuilds the price before the coupon as finalPrice plus couponPrice, and
    // details_discount_amount is finalPrice itself. For finalPrice 900 and couponPrice 100 the
    // event gets "1000", 100 and "900". A null finalPrice makes both strings the text "null".
    val totalPrice = houseBookingObj.finalPrice?.plus(couponPrice)
    val discountAmount = houseBookingObj.finalPrice
    // A null invoice type falls back to MixpanelInvoiceType.UNKNOWN.value before
    // getInvoiceTypeToString turns it into the receipt_type label.
    val receiptType = getInvoiceTypeToString(houseBookingObj.invoiceObj.invoiceType ?: MixpanelInvoiceType.UNKNOWN.value)
    val payType = ncpmObj.payType ?: ""

    calculationMap["selected_plan"] = selectedPlan
    calculationMap["city"] = city
    calculationMap["district"] = district
    calculationMap["address"] = address
    calculationMap["service_date"] = date
    calculationMap["service_time"] = time
    calculationMap["appoint_housekeeper"] = appointHK
    calculationMap["note"] = note
    calculationMap["coupon"] = coupon
    calculationMap["selected_coupon"] = selectedCoupon
    calculationMap["details_amount"] = totalPrice.toString()
    calculationMap["details_discount"] = couponPrice
    calculationMap["details_discount_amount"] = discountAmount.toString()
    calculationMap["receipt_type"] = receiptType
    calculationMap["pay_type"] = payType

    MixpanelManager.sendEventWithMultiProperties(
        "house_paid_sent",
        calculationMap
    )
}

/**
 * A positive couponPrice wins and is returned as its plain number string, so 100 gives "100".
 * Otherwise discountPercentage is scaled by 100, truncated by toInt, and shortened by one digit
 * when it ends in zero: 0.5 gives 50, then 5, so "5折", while 0.75 stays "75折". A null coupon, or a
 * coupon with no positive price and no percentage, gives an empty string.
 */
private fun convertDiscountAmount(couponObj: CouponObj?):String {
    if (couponObj != null) {
        couponObj.couponPrice?.let {
            if (it > 0) return it.toString()
        }
        couponObj.discountPercentage?.let {
            val percent = (it * 100).toInt()
            val intPercent = if (percent % 10 == 0) {
                percent / 10
            } else {
                percent
            }
            return "${intPercent}折"
        }
    }

    return ""
}

/**
 * Sends even when both arguments are null, using an empty pay type and plan and the label for
 * MixpanelInvoiceType.UNKNOWN.value.
 */
fun setMixpanelEventHousePaidFail(houseBookingObj: HouseBookingObj?, ncpmObj: NCPMObj?) {
    val calculationMap = mutableMapOf<String, Any>()

    val payType = ncpmObj?.payType ?: ""
    val selectedPlan = houseBookingObj?.selectedSolution?.subName ?: ""
    val receiptType = getInvoiceTypeToString(houseBookingObj?.invoiceObj?.invoiceType ?: MixpanelInvoiceType.UNKNOWN.value)

    calculationMap["pay_type"] = payType
    calculationMap["selected_plan"] = selectedPlan
    calculationMap["receipt_type"] = receiptType

    MixpanelManager.sendEventWithMultiProperties(
        "house_paid_fail",
        calculationMap
    )
}

/**
 * Always sends the same three properties as the fail event.
 */
fun setMixpanelEventHousePaidSuccess(houseBookingObj: HouseBookingObj?, ncpmObj: NCPMObj?) {
    val calculationMap = mutableMapOf<String, Any>()

    val payType = ncpmObj?.payType ?: ""
    val selectedPlan = houseBookingObj?.selectedSolution?.subName ?: ""
    // When the booking, its invoice or its type is absent, the literal 99 is passed to
    // getInvoiceTypeToString.
    val receiptType = getInvoiceTypeToString(houseBookingObj?.invoiceObj?.invoiceType ?: 99)

    calculationMap["pay_type"] = payType
    calculationMap["selected_plan"] = selectedPlan
    calculationMap["receipt_type"] = receiptType

    MixpanelManager.sendEventWithMultiProperties(
        "house_paid_success",
        calculationMap
    )
}

/**
 * This and the later parameterless functions each send one bare event name with no properties.
 */
fun setMixpanelEventPaymentSettingViewed() {
    MixpanelManager.sendEvent(
        "payment_setting_viewed"
    )
}

fun setMixpanelEventHouseProfile() {
    MixpanelManager.sendEvent(
        "house_profile"
    )
}

fun setMixpanelEventHouseHistoricalViewed() {
    MixpanelManager.sendEvent(
        "house_historical_viewed"
    )
}

fun setMixpanelEventCouponViewedForHouseKeeping() {
    MixpanelManager.sendEvent(
        "house_coupon_viewed"
    )
}

/**
 * A null coupon sends nothing, while a null code is sent as an empty added_coupon.
 */
fun setMixpanelEventHouseCouponAdded(couponObj: CouponObj?) {
    if (couponObj == null) return

    MixpanelManager.sendEventWithProperties(
        "house_coupon_added",
        "added_coupon",
        couponObj.couponCode ?: ""
    )
}


fun setMixpanelEventHouseOrderViewed() {
    MixpanelManager.sendEvent(
        "house_order_viewed"
    )
}

fun setMixpanelEventBillingExplained() {
    MixpanelManager.sendEvent(
        "billing_explained"
    )
}

fun setMixpanelEventHouseBackClicked() {
    MixpanelManager.sendEvent(
        "house_back_clicked"
    )
}

fun setMixpanelEventReservationExplained() {
    MixpanelManager.sendEvent(
        "reservation_explained"
    )
}
