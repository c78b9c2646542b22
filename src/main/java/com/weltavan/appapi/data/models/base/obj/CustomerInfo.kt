/*
 * Holds a customer profile decoded from JSON by Gson, with each property bound to its wire key
 * through @SerializedName. Every property is nullable and defaults to null, so a missing key
 * leaves null instead of failing the decode. Serializable lets the whole object be written with
 * Java serialization.
 */
package com.weltavan.appapi.data.models.base.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * lets the defaults apply when Gson decodes. Only sex, email, birthday, aDYN and custName can be
 * reassigned after decoding.
 */
data class CustomerInfo(
    @SerializedName("CustAcct") val customerAccount: String? = null,
    @SerializedName("Salary") val salary: String? = null,
    @SerializedName("HappyGoInfo") val happyGoInfo: List<Any>? = null,
    @SerializedName("VIPSDate") val vipsDate: String? = null,
    @SerializedName("SEX") var sex: String? = null,
    @SerializedName("VIPEDate") val vIPEDate: String? = null,
    @SerializedName("ShowBackPhone") val showBackPhone: Boolean? = null,
    @SerializedName("EMAIL") var email: String? = null,
    @SerializedName("ReferCode") val referCode: String? = null,
    @SerializedName("Education") val education: String? = null,
    @SerializedName("WishInfo") val wishInfo: String? = null,
    @SerializedName("Job") val job: String? = null,
    @SerializedName("IsCreditBanned") val isCreditBanned: Boolean? = null,
    @SerializedName("Marriage") val marriage: String? = null,
    @SerializedName("BIRTHDAY") var birthday: String? = null,
    @SerializedName("CID") val cID: Int? = null,
    @SerializedName("ADYN") var aDYN: String? = null,
    @SerializedName("NotArrivalNotice") val notArrivalNotice: Boolean? = null,
    @SerializedName("DiscountOpts") val discountOpts: List<Any>? = null,
    @SerializedName("DiscountOpts2nd") val discountOpts2nd: List<Any>? = null,
    @SerializedName("CtbcBpInfo") val ctbcBpInfo: List<Any>? = null,
    @SerializedName("CustName") var custName: String? = null,
    @SerializedName("JobType") val jobType: String? = null,
    @SerializedName("BannedStatus") val bannedStatus: Int? = null,
    @SerializedName("VIPLv") val vipLv: Int? = null,
    @SerializedName("CAliasId") val cAliasId: Long? = null
) : Serializable
