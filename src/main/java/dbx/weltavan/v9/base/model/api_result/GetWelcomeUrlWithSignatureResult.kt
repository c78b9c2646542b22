/*
 * Holds a reply parsed by Gson, whose "Data" object becomes WelcomeUrlSignatureObj, a type found
 * in this same package.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetWelcomeUrlWithSignatureResult(
    @SerializedName("Data")
    val data: WelcomeUrlSignatureObj? = null
) : BaseResult()
