/*
 * Response model that holds a list of SuggestMsgTypeObj read from Data. The list is a reassignable
 * var and null when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.SuggestMsgTypeObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class SuggestionMsgTypeListResult(

    @SerializedName("Data")
    var data: List<SuggestMsgTypeObj>? = null
): BaseResult()
