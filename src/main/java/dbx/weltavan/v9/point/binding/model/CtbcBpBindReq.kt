/*
 * Body for the CTBC bind call. Gson writes each field under its @SerializedName key and leaves out
 * null fields unless its instance serializes nulls.
 */
package dbx.weltavan.v9.point.binding.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

class CtbcBpBindReq(
        @SerializedName("Birthday")
        var birthday: String? = null,
        @SerializedName("CardNumber")
        var cardNumber: String? = null,
        @SerializedName("CTBCMember")
        var ctbcMember: String? = null,
        @SerializedName("ID")
        var id: String? = null) : BaseRequest()
