/*
 * Request body naming a transaction by TransactionNo; setKeyToken runs on every construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class ServiceReceiptDelRequest(
    @SerializedName("TransactionNo")
    var transactionNo: String? = null
) : BaseRequest() {
    init {
        setKeyToken()
    }
}
