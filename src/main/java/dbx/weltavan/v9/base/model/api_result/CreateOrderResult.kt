/*
 * Carries a create-order response that Gson fills from the short JSON keys named in each
 * annotation.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.Cl

/**
 * Absent keys leave their fields null.
 */
data class CreateOrderResult(

        @SerializedName("oi") var oi: String? = null,
        @SerializedName("dn") var dn: String? = null,
        @SerializedName("di") var di: String? = null,
        @SerializedName("tf") var tf: String? = null,
        @SerializedName("cl") var cl: List<Cl>? = null

) : SigningBaseResult()
