/*
 * Gson response model that wraps a ServiceCardListObj under "Data".
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ServiceCardListObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * data is null when the response has no "Data", so callers must check it.
 */
data class ServiceCardsResult(
    @SerializedName("Data")
    val data: ServiceCardListObj? = null
) : BaseResult()
