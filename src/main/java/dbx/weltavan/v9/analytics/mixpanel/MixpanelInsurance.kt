/*
 * Reports insurance, multi-car list and payment details screen interactions to Mixpanel. Each
 * function sends one fixed event name, and only the taxi completion event carries a property.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForInsuranceEntryClicked() {
    MixpanelManager.sendEvent(
        "insurance_entry_clicked"
    )
}

fun setMixpanelEventForInsuranceBannerClicked() {
    MixpanelManager.sendEvent(
        "insurance_banner_clicked"
    )
}

/**
 * is_insurance carries the Boolean as given, so completed taxi services can be split by insurance.
 */
fun setMixpanelEventForTaxiServiceComplete(isInsurance: Boolean) {
    MixpanelManager.sendEventWithProperties(
        "taxi_service_complete",
        "is_insurance",
        isInsurance
    )
}

fun setMixpanelEventForInsuranceConfirmPopupViewed() {
    MixpanelManager.sendEvent(
        "insurance_confirm_popup_viewed"
    )
}

fun setMixpanelEventForInsuranceUnavailablePopupViewed() {
    MixpanelManager.sendEvent(
        "insurance_unavailable_popup_viewed"
    )
}

fun setMixpanelEventForMultiCarListViewed() {
    MixpanelManager.sendEvent(
        "multi_car_list_viewed"
    )
}

fun setMixpanelEventForPaymentDetailsPageViewed() {
    MixpanelManager.sendEvent(
        "payment_details_page_viewed"
    )
}

fun setMixpanelEventForInsuranceInfoClicked() {
    MixpanelManager.sendEvent(
        "insurance_info_clicked"
    )
}

fun setMixpanelEventForInsuranceInfoPopupViewed() {
    MixpanelManager.sendEvent(
        "insurance_info_popup_viewed"
    )
}
