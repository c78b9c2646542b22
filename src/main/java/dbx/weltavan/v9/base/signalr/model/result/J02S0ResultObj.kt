/*
 * Gson-mapped job result holding its id, the IVENO value and two status codes; every field
 * defaults to null.
 */
package dbx.weltavan.v9.base.signalr.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * jobStatusExt is typed Long, unlike the Int jobStatus, so it can hold values beyond Int range.
 */
data class J02S0ResultObj(@SerializedName("JobId")
                          val jobId: String? = null,
                          @SerializedName("IVENO")
                          val iveNo: String? = null,
                          @SerializedName("JobStatus")
                          val jobStatus: Int? = null,
                          @SerializedName("JobStatusExt")
                          val jobStatusExt: Long? = null) : Serializable
