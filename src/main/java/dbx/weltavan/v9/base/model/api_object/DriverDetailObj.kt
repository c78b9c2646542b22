/*
 * Gson fills this driver and vehicle record from the JSON keys named in the annotations, and any
 * missing key leaves its field null. The vehicle fields and the service name are var, so callers
 * can overwrite them after parsing, while the other fields stay read-only. Badges nest as
 * DriverInfoCertificationObj items, which are Serializable too, so the whole record can be
 * serialized.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DriverDetailObj(
    @SerializedName("CarNo")
    var carNo: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("CarLicNum")
    var carLicNum: String? = null,
    @SerializedName("PortraitData")
    val portraitData: String? = null,
    @SerializedName("Rate")
    val rate: Int? = null,
    @SerializedName("CarColor")
    var carColor: String? = null,
    @SerializedName("IsRefuse")
    val isRefuse: Boolean? = null,
    @SerializedName("IsFavorite")
    val isFavorite: Boolean? = null,
    @SerializedName("CanRate")
    val canRate: Boolean? = null,
    @SerializedName("CarType")
    var carType: String? = null,
    @SerializedName("ServiceName")
    var serviceName: String? = null,
    @SerializedName("CarMark")
    var carMark: String? = null,
    @SerializedName("CarDoors")
    var carDoors: Int? = null,
    @SerializedName("CarIconUrl")
    val carIconUrl: String? = null,
    @SerializedName("CarGroup")
    var carGroup: String? = null,
    @SerializedName("AgentBadge")
    val agentBadge: MutableList<DriverInfoCertificationObj>? = null,
    @SerializedName("Stars")
    val stars: Double? = null,
    @SerializedName("CellPhone")
    val cellPhone: String? = null
) : Serializable
