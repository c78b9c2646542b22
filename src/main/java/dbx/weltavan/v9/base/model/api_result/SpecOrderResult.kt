/*
 * Holds an API response made of yes-or-no order options, which Gson fills by matching each JSON
 * key named in SerializedName to its Kotlin property.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. A key
 * missing from the JSON therefore leaves its property null, and callers must handle that apart
 * from an explicit false. Being a data class, its equality and copy cover all nineteen flags.
 */
data class SpecOrderResult(
    @SerializedName("Trunk")
    val trunk: Boolean? = null,
    @SerializedName("Coupon")
    val coupon: Boolean? = null,
    @SerializedName("ElectricalConn")
    val electricalConn: Boolean? = null,
    @SerializedName("BabyTeam")
    val babyTeam: Boolean? = null,
    @SerializedName("AirportDropOff")
    val airportDropOff: Boolean? = null,
    @SerializedName("DriveAgent")
    val driveAgent: Boolean? = null,
    @SerializedName("AirCleaner")
    val airCleaner: Boolean? = null,
    @SerializedName("ResponseNoCar")
    val responseNoCar: Boolean? = null,
    @SerializedName("DeliverGoods")
    val deliverGoods: Boolean? = null,
    @SerializedName("WheelChair")
    val wheelChair: Boolean? = null,
    @SerializedName("MemoNoChat")
    val memoNoChat: Boolean? = null,
    @SerializedName("MoveHouse")
    val moveHouse: Boolean? = null,
    @SerializedName("MemoNeedAssist")
    val memoNeedAssist: Boolean? = null,
    @SerializedName("PhoneCharging")
    val phoneCharging: Boolean? = null,
    @SerializedName("MemoNoRouteSpecified")
    val memoNoRouteSpecified: Boolean? = null,
    @SerializedName("MemoUseNavigation")
    val memoUseNavigation: Boolean? = null,
    @SerializedName("VIP")
    val vIP: Boolean? = null,
    @SerializedName("Pet")
    val pet: Boolean? = null,
    @SerializedName("WomenDriver")
    val womenDriver: Boolean? = null,
)
