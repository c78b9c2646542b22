/*
 * Carries a response payload: the @SerializedName mapping binds JSON "Data" to data, which
 * defaults to null when absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.DonationOrgListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetDonationOrgListResult(

    @SerializedName("Data")
    val data: DonationOrgListObj? = null

) : BaseResult()
