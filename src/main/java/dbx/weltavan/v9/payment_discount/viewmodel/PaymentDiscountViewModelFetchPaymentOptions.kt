/*
 * Fetches the bound payment options, plus the in-car ones when showInCarPayments is set, as
 * concurrent jobs in the caller's scope. Only after every job finishes does it recheck the current
 * selection or fall back to the default option.
 */
package dbx.weltavan.v9.payment_discount.viewmodel

import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 *  取支付與折價卷 - fetchPaymentOptions()
 */
internal suspend fun PaymentDiscountViewModel.fetchPaymentOptionsBlock(
    scope: CoroutineScope,
    showInCarPayments: Boolean,
    defaultPaymentOption: PaymentOptionType,
    orderInfoSvcType: OrderInfoSvcType?
) {
    try {
        val boundJob = scope.launch { launchBoundPaymentApi() }
        val inCarJob = if (showInCarPayments) {
            scope.launch { launchInCarPaymentApi(orderInfoSvcType) }
        } else {
            null
        }
        // Waiting first means the selection step sees the fully loaded option lists.
        if (showInCarPayments) {
            joinAll(boundJob, inCarJob!!)
        } else {
            boundJob.join()
        }
        // 已有選擇的支付方式則檢查其是否仍有效，否則選預設支付方式
        if (_uiState.value.selectedPayment != null) {
            validateCurrentSelectedPayment()
        } else {
            selectDefaultPayment(defaultPaymentOption)
        }
    } catch (e: Exception) {
        // join does not rethrow a launched job's failure, so this catch reports errors from
        // waiting or selecting.
        _loadingState.value = ApiLoadingState.Error(e.message)
    }
}
