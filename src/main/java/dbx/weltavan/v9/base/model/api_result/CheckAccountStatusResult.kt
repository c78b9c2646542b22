/*
 * SigningBaseResult subclass mapping the JSON key "al" to a mutable list of AccountList entries.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.AccountList

data class CheckAccountStatusResult(
    @SerializedName("al")
    var al: List<AccountList>? = null
) : SigningBaseResult()
