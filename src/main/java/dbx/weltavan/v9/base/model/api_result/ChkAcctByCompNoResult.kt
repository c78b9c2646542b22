/*
 * Response carrying one nullable integer from the "factor" key, atop SigningBaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

data class ChkAcctByCompNoResult(
    @SerializedName("factor")
    var factor: Int? = null
) : SigningBaseResult()
