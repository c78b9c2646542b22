/*
 * Holds a member's profile as nullable strings mapped by Gson; every field defaults to null, so
 * keys missing from the JSON stay null.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class MemberInfoObj(
    @SerializedName("Birthday") val birthday: String? = null,
    @SerializedName("ContactAddr") val contactAddr: String? = null,
    @SerializedName("ContactName") val contactName: String? = null,
    @SerializedName("ContactTel") val contactTel: String? = null,
    @SerializedName("CustAcct") val custAcct: String? = null,
    @SerializedName("CustName") val custName: String? = null,
    @SerializedName("Email") val email: String? = null,
    @SerializedName("Sex") val sex: String? = null,
)
