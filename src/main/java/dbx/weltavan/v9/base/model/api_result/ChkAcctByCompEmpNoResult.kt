/*
 * Gson-mapped response whose "al" key holds a list of AccountList entries, null when absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AccountList

data class ChkAcctByCompEmpNoResult(
    @SerializedName("al")
    var al: List<AccountList>? = null
) : SigningBaseResult()
