/*
 * Extends BaseResult with a QuotationObj list under Data and one QuotationObj under JobIdQd;
 * neither has a default, so direct construction needs both.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.QuotationObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class QuotationMakeResult(
    /** Data  */
    @SerializedName("Data") val data: MutableList<QuotationObj>, @SerializedName("JobIdQd") val jobIdQd: QuotationObj
) : BaseResult()
