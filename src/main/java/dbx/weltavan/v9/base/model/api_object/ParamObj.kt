/*
 * Holds a set of values decoded from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName. Every property is nullable and defaults to null, so a key missing from
 * the payload leaves that property null, and callers must check for null before use.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class ParamObj(
        @SerializedName("MessageToIVECheck")
        val messageToIVECheck: Int? = null,
        @SerializedName("TMBeaconCheck")
        val tMBeaconCheck: Boolean? = null,
        @SerializedName("NoticeApproachDistanceA")
        val noticeApproachDistanceA: Int? = null,
        @SerializedName("DispatchQuery")
        val dispatchQuery: Int? = null,
        @SerializedName("DispatchQueryState1")
        val dispatchQueryState1: Int? = null,
        @SerializedName("MyTabPublishMsg")
        val myTabPublishMsg: String? = null,
        @SerializedName("MaxFavoriteAddr")
        val maxFavoriteAddr: Int? = null,
        @SerializedName("OrderCompApiTimeout")
        val orderCompApiTimeout: Int? = null,
        @SerializedName("ElderlyCardOn")
        val elderlyCardOn: Boolean? = null,
        @SerializedName("NoticeApproachDistanceI")
        val noticeApproachDistanceI: Int? = null,
        @SerializedName("BookingJobETATitle")
        val bookingJobETATitle: String? = null
)
