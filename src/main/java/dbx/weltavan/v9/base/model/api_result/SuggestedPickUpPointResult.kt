/*
 * Response model that Gson fills with a SuggestedPickUpPointObj from the Data key, alongside the
 * fields BaseResult provides. data stays null when Data is missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.SuggestedPickUpPointObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class SuggestedPickUpPointResult(

    @SerializedName("Data")
    val data: SuggestedPickUpPointObj? = null,
): BaseResult()
