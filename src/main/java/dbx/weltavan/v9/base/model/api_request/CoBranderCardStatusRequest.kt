/*
 * Carries card type codes under the CoBranderCardType key, and the list is null until a caller
 * fills it.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

class CoBranderCardStatusRequest : BaseRequest() {

    @SerializedName("CoBranderCardType")
    var coBranderCardType: MutableList<Int>? = null

}
