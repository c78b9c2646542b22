/*
 * Receives a parsed response where Gson puts the JSON "Data" object into data, or leaves data null
 * when absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HKServiceDateTimesRespObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetHKServiceDateTimeResult(

    @SerializedName("Data")
    val data: HKServiceDateTimesRespObj? = null

) : BaseResult()
