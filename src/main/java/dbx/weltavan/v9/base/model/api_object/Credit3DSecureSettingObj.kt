/*
 * Holds a list of credit type strings and an integer payment limit, both mutable and nullable,
 * read by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Credit3DSecureSettingObj(
    @SerializedName("CreditType")
    var creditType: List<String>? = null,

    @SerializedName("PaymentLimit")
    var paymentLimit: Int? = null


): Serializable{
}
