/*
 * Pair of nullable URL strings keyed Web and App, the type of both paymentUrl and regKey.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LinePayPaymentUrlObj(

        @SerializedName("Web")
        val web: String? = null,
        @SerializedName("App")
        val app: String? = null

) : Serializable
