/*
 * Request carrying a list of CoBranderCardType integers, which is null until set.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

class AutoBindRequest : BaseRequest() {
    @SerializedName("CoBranderCardType")
    var coBranderCardType: List<Int>? = null
}
