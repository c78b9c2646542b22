/*
 * Holds one ride reservation as Gson maps it to and from JSON, each property bound to a
 * capitalized JSON key by @SerializedName on its backing field. Every property is nullable and
 * defaults to null, so an absent key leaves it null. Times and sizes such as serviceTime and
 * engineDisplacement stay raw strings, with no parsing here.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class it derives equals, hashCode and copy from all sixteen properties; specialDemand
 * may hold null entries as well as being null itself.
 */
data class RideReserveObj(
    @field:SerializedName("People")
    val people: Int? = null,
    @field:SerializedName("Bag")
    val bag: Int? = null,
    @field:SerializedName("EngineDisplacement")
    val engineDisplacement: String? = null,
    @field:SerializedName("Name")
    val name: String? = null,
    @field:SerializedName("Phone")
    val phone: String? = null,
    @field:SerializedName("Remark")
    val remark: String? = null,
    @field:SerializedName("SpecialDemand")
    val specialDemand: List<String?>? = null,
    @field:SerializedName("ServiceTime")
    val serviceTime: String? = null,
    @field:SerializedName("FlightNumber")
    val flightNumber: String? = null,
    @field:SerializedName("AdditionalServiceNote")
    val additionalServiceNote: String? = null,
    @field:SerializedName("WebViewUrl")
    val webViewUrl: String? = null,
    @field:SerializedName("Under20Luggage")
    val under20Luggage: Int? = null,
    @field:SerializedName("Age21To29Luggage")
    val age21To29Luggage: Int? = null,
    @field:SerializedName("RearFacingSeat")
    val rearFacingSeat: Int? = null,
    @field:SerializedName("ForwardFacingSeat")
    val forwardFacingSeat: Int? = null,
    @field:SerializedName("BoosterSeat")
    val boosterSeat: Int? = null

) : Serializable
