/*
 * Holds optional special-request flags for an order, each serialized by Gson under its own key.
 * Unset flags stay null rather than false, so "not set" differs from "declined". A companion
 * object shares one Gson instance for two JSON round-trip helpers and a factory that turns a
 * numeric service type into a single-flag object.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import java.io.Serializable

/**
 * 序列化欄位名稱一律使用大寫開頭。
 */
data class SpecOrdObj(
    @SerializedName("Trunk")
    val trunk: Boolean? = null,
    @SerializedName("Pet")
    val pet: Boolean? = null,
    @SerializedName("WheelChair")
    val wheelChair: Boolean? = null,
    @SerializedName("VIP")
    val vip: Boolean? = null,
    @SerializedName("DeliverGoods")
    val deliverGoods: Boolean? = null,
    @SerializedName("MoveHouse")
    var moveHouse: Boolean? = null,
    @SerializedName("DriveAgent")
    var driveAgent: Boolean? = null,
    @SerializedName("WomenDriver")
    val womenDriver: Boolean? = null,
    @SerializedName("ElectricalConn")
    var electricalConn: Boolean? = null,
    @SerializedName("Coupon")
    val coupon: Boolean? = null,

    @SerializedName("AirportDropOff")
    var airportDropOff: Boolean? = null,
    @SerializedName("BabyTeam")
    var babyTeam: Boolean? = null,
    @SerializedName("PhoneCharging")
    val phoneCharging: Boolean? = null,
    @SerializedName("ResponseNoCar")
    val responseNoCar: Boolean? = null,
    @SerializedName("MemoNeedAssist")
    val memoNeedAssist: Boolean? = null,

    @SerializedName("MemoNoRouteSpecified")
    val memoNoRouteSpecified: Boolean? = null,
    @SerializedName("MemoUseNavigation")
    val memoUseNavigation: Boolean? = null,
    @SerializedName("MemoNoChat")
    val memoNoChat: Boolean? = null,
    @SerializedName("AirCleaner")
    val airCleaner: Boolean? = null,
    @SerializedName("MemoNoMusic")
    val memoNoMusic: Boolean? = null,
    @SerializedName("NoRV")
    val noRV: Boolean? = null,
    @SerializedName("GreenEnergy")
    var greenEnergy: Boolean? = null,
    @SerializedName("FastPriority")
    var fastPriority: Boolean? = null,
) : Serializable {

    companion object {
        val gson: Gson = Gson()

        /**
         * Converts by writing the receiver to JSON and reading it back as O, so properties match
         * only by their serialized names and any JSON key with no counterpart in O is dropped.
         * Reified O lets the TypeToken keep generic arguments.
         */
        inline fun <reified I, reified O> I.convert(): O {
            val json = gson.toJson(this)
            val outputType = object : TypeToken<O>() {}.type
            return gson.fromJson(json, outputType)
        }

        /**
         * Gson omits null fields by default, so the map holds only flags that were set, with
         * Boolean values, e.g. SpecOrdObj(pet = true) gives {"Pet"=true}.
         */
        inline fun <reified T> T.serializeToMap(): Map<String, Any> {
            val json = gson.toJson(this)
            val mapType = object : TypeToken<Map<String, Any>>() {}.type
            return gson.fromJson(json, mapType)
        }

        /**
         * Sets at most one flag, e.g. the Moving value yields only moveHouse = true. A null or
         * unmatched serviceType returns an object whose flags are all null.
         */
        fun serviceTypeToSpecOrder(serviceType: Int?): SpecOrdObj {
            return SpecOrdObj().apply {
                when (serviceType) {
                    OrderInfoSvcType.FastPriority.value -> fastPriority = true
                    OrderInfoSvcType.DiversifiedBaby.value -> babyTeam = true
                    OrderInfoSvcType.Moving.value -> moveHouse = true
                    OrderInfoSvcType.JumpStart.value -> electricalConn = true
                }
            }
        }
    }
}
