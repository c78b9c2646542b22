/*
 * Immutable Gson model of a bound card: its name, its number and a nested NCPMObj detail, each
 * nullable and defaulting to null.
 */
package com.weltavan.appapi.data.models.credit.obj

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj
import java.io.Serializable

data class BindCardDataObj(@SerializedName("CardName")
                           val cardName: String? = null,

                           @SerializedName("CardNumber")
                           val cardNumber: String? = null,

                           @SerializedName("CreditCardDetail")
                           val creditCardDetail: NCPMObj? = null) : Serializable
