/*
 * Request with two optional properties declared in the class body rather than a constructor, so
 * both start null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

class LinkCreditCardListRequest: BaseRequest(){
    @SerializedName("SourceId")
    var sourceId: Int? = null
    @SerializedName("Version")
    var version: String? = null
}
