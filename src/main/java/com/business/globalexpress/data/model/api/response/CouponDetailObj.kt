/*
 * Holds one titled section of coupon details, with its descriptions read as DescListObj entries
 * from descList.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CouponDetailObj(
    @SerializedName("title")
    val title: String,

    @SerializedName("descList")
    val descList: List<DescListObj>
)
