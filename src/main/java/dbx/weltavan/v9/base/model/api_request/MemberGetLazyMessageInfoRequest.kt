/*
 * Request carrying customer alias and account, both null by default; its init block calls
 * setSignature with DispatchType.CHAT, as the chat token request does.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class MemberGetLazyMessageInfoRequest(

    @SerializedName("CAliasId")
    var cAliasId : Long? = null,
    @SerializedName("CustAcct")
    var custAcct : String? = null
) : BaseRequest() {

    init {
        setSignature(DispatchType.CHAT)
    }
}
