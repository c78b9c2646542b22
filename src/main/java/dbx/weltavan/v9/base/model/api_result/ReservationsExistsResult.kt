/*
 * Gson model of a response whose "Data" key carries a nullable yes/no answer.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Null means "Data" was absent, which differs from false.
 */
data class ReservationsExistsResult(
    @SerializedName("Data")
    val data: Boolean? = null
) : BaseResult()
