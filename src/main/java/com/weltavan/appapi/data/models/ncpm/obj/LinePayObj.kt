/*
 * Top-level LINE Pay reply as Gson reads it: a return code, a message and a nested Info block.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each field is a nullable var, left null when its key is absent.
 */
data class LinePayObj(
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("ReturnMessage")
    var returnMessage: String? = null,
    @SerializedName("Info")
    var info: LinePayInfoObj? = null,
) : Serializable
