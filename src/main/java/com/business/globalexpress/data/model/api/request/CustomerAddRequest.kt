/*
 * Holds the data needed to add a customer account, as a Gson request body. Each property is
 * written under the JSON key named in its SerializedName, and those keys mix upper-case and
 * camel-case spellings.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * No property is nullable and none has a default, so every value must be given when an instance is
 * built. sex is the only number; all other fields are strings.
 */
data class CustomerAddRequest(
    @SerializedName("ADDRESS") val address: String,
    @SerializedName("ADDRZIP") val addrZip: String,
    @SerializedName("BIRTHDAY") val birthday: String,
    @SerializedName("ContactAddr") val contactAddr: String,
    @SerializedName("ContactName") val contactName: String,
    @SerializedName("ContactTel") val contactTel: String,
    @SerializedName("CustAcct") val custAcct: String,
    @SerializedName("CustName") val custName: String,
    @SerializedName("CustPwd") val custPwd: String,
    @SerializedName("EMAIL") val email: String,
    @SerializedName("IdNumber") val idNumber: String,
    @SerializedName("oneID") val oneID: String,
    @SerializedName("SEX") val sex: Int,
) : BaseRequest()
