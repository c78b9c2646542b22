/*
 * Request body for a job trace, sent under the IVENO, IsNeedCarsAzimuth, JobId and sTime keys.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * The azimuth flag defaults to true, while the other three fields default to null.
 */
data class JobTraceRequest(
    @SerializedName("IVENO")
    var iveno: String?=null ,

    @SerializedName("IsNeedCarsAzimuth")
  var isNeedCarsAzimuth:Boolean?=true,

    @SerializedName("JobId")
    var jobId:String?=null,

    @SerializedName("sTime")
    var sTime:String?=null): BaseRequest()
