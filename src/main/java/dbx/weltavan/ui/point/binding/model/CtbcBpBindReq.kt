/*
 * Request body for binding a CTBC card. It adds birthday, card number, member flag and ID to the
 * base dispatch request, and Gson serializes them under the names given.
 */
package dbx.weltavan.ui.point.binding.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq

class CtbcBpBindReq(
    @SerializedName("Birthday")
    var birthday:String?=null,

    @SerializedName("CardNumber")
    var cardNumber:String?=null,

    @SerializedName("CTBCMember")
    var ctbcMember:String?=null,

    @SerializedName("ID")
    var id:String?=null
): DispatchBaseReq()
