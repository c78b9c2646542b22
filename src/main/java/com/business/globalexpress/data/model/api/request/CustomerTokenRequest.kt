/*
 * Request body for customer token calls, sent as JSON through Gson. Every field is optional except
 * caller, which has a fixed default.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * The order of these parameters matters: getFromUserData fills the first six by position, so cID
 * stays null and caller keeps its default.
 */
data class CustomerTokenRequest(
    @SerializedName("UserId")
    val userID: String? = null,
    @SerializedName("KeyToken")
    val keyToken: String? = null,
    @SerializedName("AccessToken")
    val accessToken: String? = null,
    @SerializedName("Signature")
    val signature: String? = null,
    @SerializedName("OrderSignature")
    val orderSignature: String? = null,
    @SerializedName("CAliasId")
    val cAliasId: Long? = null,
    @SerializedName("Cid")
    val cID: Int? = null,
    @SerializedName("Caller")
    val caller: String = "APP55688-Android",
) : BaseRequest()
