/*
 * Holds a birthday and an ID string, both null until assigned, sent as Birthday and ID.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class CertificationRequest: BaseRequest() {

    @SerializedName("Birthday")
    var birthday: String? = null

    @SerializedName("ID")
    var id: String? = null


}
