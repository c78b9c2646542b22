/*
 * Extends BaseResult with an ExpenseReportProvidersObj parsed from JSON key Data, null when that
 * key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ExpenseReportProvidersObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class ProvidersResult(
    @SerializedName("Data") val data: ExpenseReportProvidersObj? = null
) : BaseResult()
