/*
 * Immutable Gson model for one card-linking entry: an integer card type, icon, title and subtitle
 * text, a URL, and flags for enablement and a command icon.
 */
package com.weltavan.appapi.data.models.credit.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable with a null default, so a missing JSON key leaves it null, and the
 * Boolean? flags need explicit null handling rather than plain if-tests.
 */
data class LinkCreditCardObj(@SerializedName("CardType")
                             val cardType: Int? = null,

                             @SerializedName("Icon")
                             val icon: String? = null,

                             @SerializedName("Title")
                             val title: String? = null,

                             @SerializedName("SubTitle")
                             val subTitle: String? = null,

                             @SerializedName("IsCommand")
                             val isCommand: Boolean? = null,

                             @SerializedName("CommandIconUrl")
                             val commandIconUrl: String? = null,

                             @SerializedName("IsEnable")
                             val isEnable: Boolean? = null,

                             @SerializedName("Url")
                             val url: String? = null) : Serializable
