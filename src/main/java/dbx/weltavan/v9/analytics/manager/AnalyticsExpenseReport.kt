/*
 * Sends expense-report events through AnalyticsManager to all providers. Each event carries
 * is_expense_status and jobid from createExpenseReportPropertiesMap, and the upload event adds its
 * provider and uploaded status to that map before sending.
 */
package dbx.weltavan.v9.analytics.manager

fun setAnalyticsEventForBusinessExpenseEntryClicked(
    isExpenseStatus: Boolean,
    jobId: String,
) {
    AnalyticsManager.sendEventWithMultiProperties(
        eventName = "business_expense_entry_clicked",
        propertiesMap = createExpenseReportPropertiesMap(
            isExpenseStatus = isExpenseStatus,
            jobId = jobId,
        ),
    )
}

fun setAnalyticsEventForBusinessExpensePageViewed(
    isExpenseStatus: Boolean,
    jobId: String,
) {
    AnalyticsManager.sendEventWithMultiProperties(
        eventName = "business_expense_page_viewed",
        propertiesMap = createExpenseReportPropertiesMap(
            isExpenseStatus = isExpenseStatus,
            jobId = jobId,
        ),
    )
}

fun setAnalyticsEventForConcurUploadClicked(
    isExpenseStatus: Boolean,
    jobId: String,
) {
    AnalyticsManager.sendEventWithMultiProperties(
        eventName = "concur_upload_clicked",
        propertiesMap = createExpenseReportPropertiesMap(
            isExpenseStatus = isExpenseStatus,
            jobId = jobId,
        ),
    )
}

fun setAnalyticsEventForBusinessExpenseUpload(
    businessExpenseProvider: String,
    isExpenseStatus: Boolean,
    jobId: String,
    uploadedStatus: String,
) {
    AnalyticsManager.sendEventWithMultiProperties(
        eventName = "business_expense_upload",
        propertiesMap = createExpenseReportPropertiesMap(
            isExpenseStatus = isExpenseStatus,
            jobId = jobId,
        ).apply {
            // The helper returns a fresh map on each call, so these two puts affect only this
            // upload event's properties.
            put("business_expense_provider", businessExpenseProvider)
            put("uploaded_status", uploadedStatus)
        },
    )
}

/**
 * Returns a new MutableMap on each call so callers can add keys without touching another event's
 * map; the job key is written as jobid, with no underscore.
 */
private fun createExpenseReportPropertiesMap(
    isExpenseStatus: Boolean,
    jobId: String,
): MutableMap<String, Any> {
    return mutableMapOf(
        "is_expense_status" to isExpenseStatus,
        "jobid" to jobId,
    )
}
