/*
 * Holds one driver's record as parsed from JSON with Gson. Each property is bound to its
 * capitalized key by its annotation, and a key missing from the payload leaves that property null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Java
 * serialization of an instance needs the extensionInfo type to be Serializable as well.
 */
data class DriverInfoObj(
    @SerializedName("CarNo")
    var carNo: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("HomePhone")
    var homePhone: String? = null,
    @SerializedName("CellPhone1")
    var cellPhone1: String? = null,
    @SerializedName("CellPhone2")
    var cellPhone2: String? = null,
    @SerializedName("CarLicNum")
    var carLicNum: String? = null,
    @SerializedName("DeviceCredit")
    var deviceCredit: Boolean? = null,
    @SerializedName("DeviceEasyCard")
    var deviceEasyCard: Boolean? = null,
    @SerializedName("PortraitType")
    var portraitType: Int? = null,
    @SerializedName("PortraitData")
    var portraitData: String? = null,
    @SerializedName("ExtensionInfo")
    var extensionInfo: DexInfoObj? = null,

    @SerializedName("CarColor")
    var carColor : String? = null,
    @SerializedName("CarDoors")
    var carDoors : Int? = null,
    @SerializedName("CompType")
    var compType : Int? = null

): Serializable
