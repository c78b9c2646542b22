/*
 * Holds the screen state for entering supplementary payment data: visibility and validation flags
 * for the transaction number, a reason list with the chosen reason and a note, the request sent to
 * the backend and its result, and the models for the success and failure screens.
 */
package dbx.weltavan.v9.payment.signing.supplement

import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_result.RePayResult
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * Every property has a default, so calling the constructor with no arguments gives the starting
 * state, with flags false, the note empty and the data fields null. Because this is a data class,
 * copy() can change single fields, and two states are equal only when all their fields match.
 */
data class BusinessSupplementDataInputUiState(
    // 交易編號
    val isShowTransactionNoTextField:Boolean = false,
    val isShowTransactionNoErrMsg:Boolean = false,
    // 錯誤頁
    val isShowErrorView:Boolean = false,

    // 交易編號
    val transactionNo: String? = null,
    // 選擇原因
    val chooseReasonList: List<NoteReason>? = null,
    val noteReasonType: NoteReasonType = NoteReasonType.NONE,
    val chooseReason: String? = null,
    val note: String = "",


    // 發送給後端的用來補款的資料
    val rePayRequest: RePayRequest? = null,

    // 交易編號合法判定
    val checkTransactionNoSuccess:Boolean = false,
    // 補款發送請求成功
    val postRePayApiSuccess:Boolean = false,
    // 後端回應的 backModel
    val rePayResult: RePayResult? = null,
    // 成功/失敗 畫面的資料
    val paymentSuccessModel: PaymentSuccessModel? = null,
    val paymentFailModel: PaymentFailModel? = null,


    val isShowBackConfirmDialog:Boolean = false
)
