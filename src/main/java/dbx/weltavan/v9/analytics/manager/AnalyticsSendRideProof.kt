package dbx.weltavan.v9.analytics.manager

/**
 * 點擊寄送車證_主按鈕：
 * Mixpanel : trip_receipt_clicked
 *
 * @param jobId job id
 */
fun setAnalyticsEventForTripReceiptClicked(jobId: String, finalFare: Int) {
    // Sends only jobid and final_fare.
    val propertiesMap = createSendRideProofPropertiesMap(jobId, finalFare)
    AnalyticsManager.sendEventWithMultiProperties("trip_receipt_clicked", propertiesMap)
}


/**
 * 顯示「請輸入電子郵件信箱」dialog：
 * Mixpanel : email_required_viewed
 *
 * @param jobId job id
 * @param isEmailSynced 判斷是否在客戶資料已經有 email, true 代表已同步 email
 */
fun setAnalyticsEventForEmailRequiredViewed(jobId: String, finalFare: Int, isEmailSynced: Boolean) {
    val propertiesMap = createSendRideProofPropertiesMap(jobId, finalFare)
    propertiesMap["is_email_synced"] = isEmailSynced
    AnalyticsManager.sendEventWithMultiProperties(
        "email_required_viewed", propertiesMap
    )
}


/**
 * 點選確定輸入信箱 (email_required_confirm_sent)
 *
 * @param jobId jobId
 * @param isEmailSynced 判斷是否在客戶資料已經有 email, true 代表已同步 email
 * @param companyTaxId 統一編號
 */
fun setAnalyticsEventForEmailRequiredConfirmSent(
    jobId: String,
    finalFare: Int,
    isEmailSynced: Boolean,
    companyTaxId: String?,
) {
    val propertiesMap = createSendRideProofPropertiesMap(jobId, finalFare)
    propertiesMap["is_email_synced"] = isEmailSynced

    // company_tax_id is left out only when null; an empty string is still sent.
    companyTaxId?.let {
        propertiesMap["company_tax_id"] = it
    }

    AnalyticsManager.sendEventWithMultiProperties("email_required_confirm_sent", propertiesMap)
}

/**
 * 顯示稍後再發 popup：
 * Mixpanel : retry_later_popup_viewed
 *
 * @param jobId job id
 */
fun setAnalyticsEventForRetryLaterPopupViewed(jobId: String, finalFare: Int) {
    val propertiesMap = createSendRideProofPropertiesMap(jobId, finalFare)
    AnalyticsManager.sendEventWithMultiProperties("retry_later_popup_viewed", propertiesMap)
}

/**
 * Base map for every ride-proof event. It is returned mutable so callers can add is_email_synced
 * or company_tax_id.
 */
private fun createSendRideProofPropertiesMap(jobId: String, finalFare: Int): MutableMap<String, Any> {
    return mutableMapOf(
        "jobid" to jobId,
        "final_fare" to finalFare
    )
}
