/*
 * Requests co-brand card status and stops on a non-success state, showing the returned message if
 * there is one. On success, the SINOPAC entry of the returned map chooses a bottom sheet or a
 * SinoPac page launch. isOptionClicked controls the loading flag and every branch except
 * AUTO_BINDING. Any exception clears loading and shows a network error.
 */
package com.business.globalexpress.ui.addpayment

import com.weltavan.appapi.data.models.base.enum_.State
import com.weltavan.appapi.data.models.credit.request.CoBranderCardType
import com.weltavan.appapi.data.models.credit.result.NCPMStatusType
import com.weltavan.appapi.utils.NetworkErrorUtil
import com.weltavan.appapi.utils.helper.CreditHelper
import kotlinx.coroutines.flow.update

/**
 * 檢查卡片狀態並根據卡片狀態呼叫不同sheet
 */
internal suspend fun AddPaymentViewModel.checkCardStatusCoroutine(isOptionClicked: Boolean) {
    try {
        // 顯示loading
        if (isOptionClicked) _uiState.update { it.copy(isLoading = true) }
        val response = CreditHelper.postCoBranderCardStatus()
        val state = response.body()?.result?.state// 檢查認證狀態
        val msg = response.body()?.result?.msg//回傳的錯誤訊息
        // Loading is cleared before the state check, so the early return below never leaves it
        // set.
        if (isOptionClicked) _uiState.update { it.copy(isLoading = false) }
        val list = response.body()?.data

        // A null state counts as failure, and a failure without msg returns silently.
        if (state == null || state != State.SUCCESS.value) {
            msg?.let {
                showNotifySheet(it)
            }
            return
        }

        // 取得永豐卡片狀態並根據卡片狀態去處理
        val sinopacStatus = (list as MutableMap<Int, Int>)[CoBranderCardType.SINOPAC.value]

        // A status missing from the map, or any other value, matches no branch and does nothing.
        when (sinopacStatus) {
            // This is the only branch that runs even when isOptionClicked is false.
            NCPMStatusType.AUTO_BINDING.value -> {
                // 進行繫結申請
                showSheet(AddPaymentBottomSheetType.BindCardSheetAddPayment)
            }
            NCPMStatusType.UNACTIVATED.value -> {
                if (isOptionClicked) showSheet(AddPaymentBottomSheetType.ShowUnactivatedCardSheetAddPayment)
            }
            NCPMStatusType.OTP.value -> {
                if (isOptionClicked) {
                    //導到永豐金頁面
                    notifyLaunchSinoPacMainPage()
                }
            }
            NCPMStatusType.APPLYING.value -> {
                if (isOptionClicked) showSheet(AddPaymentBottomSheetType.ShowCardApplyingSheetAddPayment)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showErrorMessage(
            NetworkErrorUtil.getNetworkErrorCode(e),
            NetworkErrorUtil.checkNetworkErrorType(e)
        )
        // Loading is cleared whatever isOptionClicked is, because the exception may come before it
        // was reset.
        _uiState.update { it.copy(isLoading = false) }
    }
}
