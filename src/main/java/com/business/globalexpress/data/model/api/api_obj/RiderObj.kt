/*
 * Gson model of a rider's name, sales rep code, phone, car number and picture, each nullable and
 * defaulting to null.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class RiderObj(
    @SerializedName("Employee_Name")
    val employeeName: String? = null,
    @SerializedName("Salesrep_Code")
    val salesrepCode: String? = null,
    @SerializedName("Salesrep_Tel")
    val salesrepTel: String? = null,
    @SerializedName("CarNum")
    val carNum: String? = null,
    @SerializedName("Picture")
    val picture: String? = null
)
