/*
 * Wraps a password for verification and runs the inherited setKeyToken whenever constructed.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class VerifyRequest(

    @SerializedName("Password")
    var password: String? = null

) : BaseRequest() {

    init {
        setKeyToken()
    }


}
