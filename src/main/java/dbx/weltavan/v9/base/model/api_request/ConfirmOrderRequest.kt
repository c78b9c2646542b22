/*
 * Order confirmation body with a transaction number, a phone and an optional pre-payment note, all
 * nullable.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

/**
 * The parent is SigningBaseRequest, not BaseRequest, and each JSON key comes from its
 * SerializedName.
 */
data class ConfirmOrderRequest(
    @SerializedName("TransactionNo")
    var transactionNo: String? = null,
    @SerializedName("Phone")
    var phone: String? = null,
    @SerializedName("NoteReasonBeforePayment")
    var noteReasonBeforePayment: String? = null,
) : SigningBaseRequest()
