/*
 * Request body with a car ID, an update time and an unfinished flag; its init calls BaseRequest's
 * setKeyToken on every construction, copies included.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class CallTaxiDataRequest(
    @SerializedName("CarID")
    var carID: String? = null,
    @SerializedName("UpdateTime")
    var upDateTime: String? = null,
    @SerializedName("ContainUnfinished")
    var containUnfinished: Boolean? = false
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
