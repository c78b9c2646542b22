/*
 * Gson-mapped job service code and fixed-price flag, both null when their keys are absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class ServiceTypeObj(
    @SerializedName("JobService")
    val jobService: Int? = null,
    @SerializedName("IsFixedPrice")
    val isFixedPrice:Boolean?=null
)
