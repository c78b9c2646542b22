/*
 * Extends BaseResult with the TransactionNo string; it is declared var, so it can be reassigned
 * after parsing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class QrCodePayLaunchResult(
    @SerializedName("TransactionNo") var transactionNo: String? = null
) : BaseResult()
