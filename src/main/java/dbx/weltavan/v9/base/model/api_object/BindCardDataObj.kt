/*
 * Describes a bound card by name and number with an optional NCPMObj detail; every field is
 * nullable, and the class is Serializable so it can travel as one object.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BindCardDataObj(
    @SerializedName("CardName")
    val cardName: String? = null,
    @SerializedName("CardNumber")
    val cardNumber: String? = null,
    @SerializedName("CreditCardDetail")
    val creditCardDetail: NCPMObj? = null
) : Serializable
