/*
 * Describes one stored credit card decoded by Gson from JSON keys such as CT and BankCode, with
 * every property nullable and defaulting to null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable, a whole card can be written with Java serialization.
 */
data class NCPMCreditCardObj (
  @SerializedName("CT")
  var ct : String? = null ,

  @SerializedName("Default")
  var default : Boolean? = null ,

  @SerializedName("CreditType")
  var creditType : String? = null ,

  @SerializedName("SpecCard")
  var specCard : Int? = null ,

  @SerializedName("InvalidCard")
  var invalidCard : Boolean? = null ,

  @SerializedName("CardImage")
  var cardImage : String? = null ,

  @SerializedName("BankCode")
  var bankCode : String? = null

) : Serializable
