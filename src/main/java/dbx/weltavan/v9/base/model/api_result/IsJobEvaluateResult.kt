/*
 * Gson fills two nullable flags from IsEvaluate and CanEvaluate; each stays null when its key is
 * missing or null.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class IsJobEvaluateResult(
    @SerializedName("IsEvaluate") var isEvaluate : Boolean? = null,
    @SerializedName("CanEvaluate") var canEvaluate : Boolean? = null
    ):BaseResult()
