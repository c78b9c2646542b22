/*
 * Gson reads the JSON object under Text as a string-to-string map, null when absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class LanguageResult(
    @SerializedName("Text") val text : Map<String,String>? = null):BaseResult()
