/*
 * Holds one step's address, contact, remarks, expected time, coordinate and image data, mapped
 * from the server's JSON keys by Gson.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Kotlin emits a no-argument constructor and
 * Gson leaves absent keys null.
 */
data class StepsObj(
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("AddressRemark")
    val addressRemark: String? = null,
    @SerializedName("Remark")
    val remark: String? = null,
    @SerializedName("ExceptTime")
    val exceptTime: String? = null,
    @SerializedName("Contact")
    val contact: String? = null,
    @SerializedName("Contact_Tel")
    val contactTel: String? = null,
    @SerializedName("SpecialContent")
    val specialContent: SpecialObj? = null,
    @SerializedName("Coordinate")
    val coordinate: CoordinateInfo? = null,
    @SerializedName("ImgInfo")
    val imgInfo: String? = null,
    @SerializedName("ImgType")
    val imgType: Int? = null
)
