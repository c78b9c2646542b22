package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Address recommend request.
 *
 * @property keyWord The search keyword.
 * @property lng The longitude of the reference point.
 * @property lat The latitude of the reference point.
 * @property listType The type of list to return.
 */
data class AddressRecommendRequest(

    @SerializedName("KeyWord")
    val keyWord: String? = null,

    @SerializedName("Lng")
    val lng: Double? = null,

    @SerializedName("Lat")
    val lat: Double? = null,

    @SerializedName("ListType")
    val listType: Int? = null

) : BaseRequest()
