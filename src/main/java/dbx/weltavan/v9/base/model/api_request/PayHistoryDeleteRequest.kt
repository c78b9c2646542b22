/*
 * Request naming one transaction by its number under the TransactionNo key; setKeyToken runs on
 * each construction.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

@Keep
data class PayHistoryDeleteRequest(
    @SerializedName("TransactionNo")
    var transactionNo: String? = null
) : BaseRequest() {
    init {
        setKeyToken()
    }
}
