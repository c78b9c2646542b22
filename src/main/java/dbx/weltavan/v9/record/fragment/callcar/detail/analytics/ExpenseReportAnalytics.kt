/*
 * Stateless wrapper that forwards business-expense screen events to top-level analytics functions,
 * sometimes passing arguments in a different order than it receives them. Two methods work
 * something out before reporting. The Concur binding event looks up the SAP Concur provider's
 * status by its code. The upload event turns a numeric state into a BusinessExpenseUploadStatus
 * and sends that status's string. Nothing is stored between calls, so the methods can be called in
 * any order.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.analytics

import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForBusinessExpenseUpload
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForBusinessExpensePageViewed
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForConcurUploadClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForConcurBound
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForTripReceiptClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForRetryLaterPopupViewed
import dbx.weltavan.v9.base.model.api_object.ProviderObj
import dbx.weltavan.v9.base.model.enums.ExpenseReportProviderStatus
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportType

class ExpenseReportAnalytics constructor(

) {


    fun setAnalyticsEventBusinessExpensePageViewed(
        jobId: String,
        expenseReportSwitchFlag: Boolean

    ) {

        // The callee takes the flag before jobId, which is the reverse of this method's parameter
        // order.
        setAnalyticsEventForBusinessExpensePageViewed(expenseReportSwitchFlag, jobId)

    }

    fun setAnalyticsEventConcurUploadClicked(
        isExpenseStatus: Boolean,
        jobId: String
    ) {

        setAnalyticsEventForConcurUploadClicked(isExpenseStatus, jobId)

    }

    /** 查看電子發票明細 */
    fun setAnalyticsEventTripReceiptClicked(
        finalFare: Int,
        jobId: String
    ) {

        // Arguments are passed as jobId then fare, the reverse of this method's parameters; the
        // same holds for the retry popup event below.
        setAnalyticsEventForTripReceiptClicked(jobId, finalFare)

    }

    /** 查看 稍後再試 視窗頁面 */
    fun setAnalyticsEventRetryLaterPopupViewed(
        finalFare: Int,
        jobId: String
    ) {

        setAnalyticsEventForRetryLaterPopupViewed(jobId, finalFare)

    }

    fun setAnalyticsEventConcurBound(
        providerObjList: List<ProviderObj>?
    ) {

        providerObjList
            ?.takeIf { it.isNotEmpty() }
            ?.let {

                // associate keeps the last entry for a repeated provider code, so a duplicated
                // code reports the status of its final occurrence.
                val map: Map<String?, Int?> = it.associate { obj ->
                    obj.providerCode to obj.status
                }

                val status: Int? = map[ExpenseReportType.SAP_CONCUR.value]
                // A missing SAP Concur entry or a null status never equals CONNECTED, so either
                // one reports not connected.
                val isExpenseReportConnected = (status == ExpenseReportProviderStatus.CONNECTED.value)

                setAnalyticsEventForConcurBound(isExpenseReportConnected)

            } ?: run {

            // A null or empty provider list also reports not connected.
            setAnalyticsEventForConcurBound(false)

        }

    }

    fun setAnalyticsEventBusinessExpenseUpload(
        expenseReportType: ExpenseReportType,
        providerObjList: List<ProviderObj>?,
        isExpenseStatus: Boolean,
        jobId: String,
        state: Int
    ) {

        val providerCode = getBusinessExpenseProvider(providerObjList, expenseReportType)

        val businessExpenseUploadStatus = toBusinessExpenseUploadStatus(state)
        val value = businessExpenseUploadStatus.value

        setAnalyticsEventForBusinessExpenseUpload(providerCode, isExpenseStatus, jobId, value)

    }

    private fun getBusinessExpenseProvider(
        providerObjList: List<ProviderObj>?,
        expenseReportType: ExpenseReportType
    ): String {

        // By the find condition, a matched code equals expenseReportType.value, so the result is
        // that value whether or not the list contains the provider.
        val firtProvider = providerObjList?.find {

            it.providerCode == expenseReportType.value

        }

        return firtProvider?.providerCode ?: expenseReportType.value
    }

    private fun toBusinessExpenseUploadStatus(state: Int): BusinessExpenseUploadStatus {

        // Example: a state equal to State.SUCCESS.value gives SUCCESS, one equal to
        // ITINERARY_ALREADY_UPLOADED gives ALREADY_UPLOADED, and any other number falls through to
        // FAILED.
        return if (state == State.SUCCESS.value) {

            BusinessExpenseUploadStatus.SUCCESS

        } else if (state == State.ITINERARY_ALREADY_UPLOADED.value) {

            BusinessExpenseUploadStatus.ALREADY_UPLOADED

        } else {

            BusinessExpenseUploadStatus.FAILED
        }


    }

    fun setAnalyticsEventCloseClicked() {

        setAnalyticsEventForCloseClicked()

    }

}
