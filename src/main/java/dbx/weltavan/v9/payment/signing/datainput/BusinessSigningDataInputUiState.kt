/*
 * Holds one immutable snapshot of the signing data-input screen: visibility flags, the entered
 * transaction number and reason, the re-pay request and result, and the payment models. Because it
 * is a data class, a changed state can be made with copy(), and two states compare equal field by
 * field.
 */
package dbx.weltavan.v9.payment.signing.datainput

import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_result.RePayResult
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * Every property has a default, so the no-argument constructor gives the starting state: all flags
 * false, all nullable fields null, reason empty and enterType INPUT_TRANSACTION_NUMBER.
 */
data class BusinessSigningDataInputUiState(
    val isShowTransactionNoTextField: Boolean = false,
    val isShowReasonTextField: Boolean = false,
    val isShowTransactionNoErrMsg: Boolean = false,
    val isShowErrorView: Boolean = false,

    val transactionNo: String? = null,
    val chooseReasonList: List<NoteReason>? = null,
    val chooseReason: String? = null,
    val reason: String = "",

    val rePayRequest: RePayRequest? = null,
    val checkTransactionNoSuccess: Boolean = false,

    val postRePayApiSuccess: Boolean = false,
    val showPaymentStatementDialog: Boolean = false,
    val goToPaymentResultPage: Boolean = false,
    val rePayResult: RePayResult? = null,

    val signingPaymentModel: SigningPaymentModel? = null,
    val paymentSuccessModel: PaymentSuccessModel? = null,
    val paymentFailModel: PaymentFailModel? = null,

    val enterType: SigningDataEntranceType = SigningDataEntranceType.INPUT_TRANSACTION_NUMBER

)
