/*
 * Gson-mapped Easy Card Pay response with a return code and message, with the link details nested
 * in Data.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EasyCardPayObj(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("ReturnMsg")
    val returnMsg: String? = null,
    @SerializedName("Data")
    val data: EasyCardPayDataObj? = null
): Serializable
