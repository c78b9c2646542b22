/*
 * Carries nullable profile fields for a user update, each mapped by Gson to an upper-case JSON
 * key.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * As a data class, equals and copy() cover only these fields, not BaseRequest state.
 */
data class UpdateUserRequest(

    @SerializedName("REGSRC")
    var regsrc: String? = null,

    @SerializedName("NEWCUSTPIN")
    var newCustPin: String? = null,

    @SerializedName("CUSTNAME")
    var custName: String? = null,

    @SerializedName("SEX")
    var sex: String? = null,

    @SerializedName("EMAIL")
    var email: String? = null,

    @SerializedName("BIRTHDAY")
    var birthday: String? = null,

    @SerializedName("LASTNAME")
    var lastName: String? = null,

    @SerializedName("FIRSTNAME")
    var firstName: String? = null

) : BaseRequest() {

    init {
        // Runs on each construction, copy() included.
        setKeyToken()
    }

}
