/*
 * Data class with two nullable integers that default to null and are written as NID and Ttype.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class NotiTrackRequest(
    @SerializedName("NID")
    var nid: Int? = null,
    @SerializedName("Ttype")
    var tType: Int? = null

) : BaseRequest()
