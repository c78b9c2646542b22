/*
 * Turns feature flags, provider login data and upload results into expense-report view models.
 * createDefaultItems builds the starting rows, and applyProviderLoginState or applyNeedLoginState
 * then lays login state over that list. Both return new lists built with copy instead of changing
 * the input. The remaining functions map an upload error code, a resend refusal or an upload
 * success to bottom-sheet, toast or notice models. The object keeps no fields, so its functions
 * can be called in any order.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import com.weltavan.appapi.utils.RetrofitResultException
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.ProviderObj
import dbx.weltavan.v9.base.model.enums.ExpenseReportProviderStatus
import dbx.weltavan.v9.base.model.enums.State

object ExpenseReportUiStateMapper {

    /**
     * Returns two or three rows in a fixed order: SAP_CONCUR, then SEND_PROOF only when
     * showSendRideProofFlag is true, then SCREENSHOT. For example, (true, false) gives two enabled
     * rows.
     */
    fun createDefaultItems(
        expenseReportSwitchFlag: Boolean,
        showSendRideProofFlag: Boolean,
    ): List<ExpenseReportUIModel> = buildList {
        add(
            ExpenseReportUIModel(
                title = R.string.business_ride_btn_title_sap_concur,
                iconDrawableRes = R.drawable.icon_concur,
                isEnabled = expenseReportSwitchFlag,
                expenseReportType = ExpenseReportType.SAP_CONCUR,
            )
        )
        if (showSendRideProofFlag) {
            add(
                ExpenseReportUIModel(
                    title = R.string.business_ride_btn_title_send_proof,
                    iconDrawableRes = R.drawable.icon_send,
                    isEnabled = expenseReportSwitchFlag,
                    expenseReportType = ExpenseReportType.SEND_PROOF,
                )
            )
        }
        // SCREENSHOT leaves isEnabled at its default of true, so it stays usable even when
        // expenseReportSwitchFlag is false.
        add(
            ExpenseReportUIModel(
                title = R.string.business_ride_btn_title_trip_screenshot,
                iconDrawableRes = R.drawable.icon_screen,
                expenseReportType = ExpenseReportType.SCREENSHOT,
            )
        )
    }

    fun applyProviderLoginState(
        currentItems: List<ExpenseReportUIModel>,
        providerObjList: List<ProviderObj>?,
    ): List<ExpenseReportUIModel> {
        // A null or empty provider list falls back to the needLogin defaults instead of leaving
        // the rows untouched.
        if (providerObjList.isNullOrEmpty()) {
            return applyNeedLoginState(currentItems)
        }
        // If several providers share a code, associate keeps the status of the last one.
        val statusByProviderCode = providerObjList.associate { it.providerCode to it.status }
        return currentItems.map { item ->
            val value = item.expenseReportType.value
            // Rows whose type value matches no providerCode are returned unchanged. For example, a
            // list holding only SapConcur leaves SEND_PROOF and SCREENSHOT as they were.
            if (statusByProviderCode.containsKey(value)) {
                val status = statusByProviderCode[value]
                item.copy(
                    itemMessageResId = if (status != ExpenseReportProviderStatus.CONNECTED.value) {
                        R.string.business_ride_btn_title_login_use
                    } else {
                        null
                    },
                    loginExpenseReportServiceState = status,
                )
            } else {
                item
            }
        }
    }

    /**
     * Marks every needLogin row as NOT_CONNECTED with the login prompt; among the current types
     * that is only SAP_CONCUR. Other rows pass through.
     */
    fun applyNeedLoginState(
        currentItems: List<ExpenseReportUIModel>,
    ): List<ExpenseReportUIModel> {
        return currentItems.map { item ->
            if (item.expenseReportType.needLogin) {
                item.copy(
                    itemMessageResId = R.string.business_ride_btn_title_login_use,
                    loginExpenseReportServiceState = ExpenseReportProviderStatus.NOT_CONNECTED.value,
                )
            } else {
                item
            }
        }
    }

    fun createUploadTripErrorUiModel(
        errorMsg: String,
        code: Int,
    ): ExpenseReportErrorUiModel {
        // The code picks the presentation. Connection failure and already-uploaded get fixed
        // bottom sheets that pass the SAP_CONCUR title as the description format argument, and an
        // IO error becomes a toast. errorMsg is ignored in these three cases.
        return when (code) {
            State.THIRD_PARTY_SERVICE_CONNECTION_FAILURE.value -> {
                ExpenseReportErrorUiModel.BottomSheet(
                    ExpenseReportBottomSheetUIModel(
                        showDialog = true,
                        titleResId = R.string.business_ride_alert_title_trip_upload_failed,
                        descResId = R.string.business_ride_alert_content_upload_failed,
                        descFormatArgResId = R.string.business_ride_btn_title_sap_concur,
                        primaryBtnTitleResId = R.string.alert_button_IKnow,
                    )
                )
            }

            RetrofitResultException.IO_ERROR -> {
                ExpenseReportErrorUiModel.Toast(
                    R.string.business_ride_title_upload_failed
                )
            }

            State.ITINERARY_ALREADY_UPLOADED.value -> {
                ExpenseReportErrorUiModel.BottomSheet(
                    ExpenseReportBottomSheetUIModel(
                        showDialog = true,
                        titleResId = R.string.business_ride_alert_title_trip_uploaded,
                        descResId = R.string.business_ride_alert_content_trip_uploaded,
                        descFormatArgResId = R.string.business_ride_btn_title_sap_concur,
                        primaryBtnTitleResId = R.string.alert_button_IKnow,
                    )
                )
            }

            else -> {
                // Any other code shows errorMsg itself as the description under a generic title.
                ExpenseReportErrorUiModel.BottomSheet(
                    ExpenseReportBottomSheetUIModel(
                        showDialog = true,
                        titleResId = R.string.callCarNotify_alertTitle_notify,
                        descText = errorMsg,
                        primaryBtnTitleResId = R.string.alert_button_confirm,
                    )
                )
            }
        }
    }

    fun createResendNotAllowedDialog(
        email: String,
    ): ExpenseReportBottomSheetUIModel {
        // The email is shown in the sheet through descText.
        return ExpenseReportBottomSheetUIModel(
            showDialog = true,
            titleResId = R.string.ride_certificate_alert_title_resend_not_allowed,
            descResId = R.string.ride_certificate_alert_content_resend_not_allowed,
            descText = email,
            primaryBtnTitleResId = R.string.alert_button_IKnow,
        )
    }

    /**
     * Takes no input; the notice always names the same title resource the SAP_CONCUR row uses.
     */
    fun createUploadTripSuccessNotice(): ExpenseReportSuccessNoticeUIModel {
        return ExpenseReportSuccessNoticeUIModel(
            showNotice = true,
            providerNameResId = R.string.business_ride_btn_title_sap_concur,
        )
    }
}
