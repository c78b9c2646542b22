/*
 * Holds one nullable string per help topic, filled from a JSON object whose keys are given by each
 * field's SerializedName, so the Kotlin names can change without breaking parsing. Because every
 * constructor parameter defaults to null, Kotlin also emits a no-argument constructor, which Gson
 * can use, and any key absent from the JSON leaves its field null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must handle null for every topic. The fields are mutable vars and the class is
 * Serializable, so a parsed instance can be written through Java serialization, for example into
 * an Intent or Bundle, as long as every field stays a String.
 */
data class GetHelpPageObj(
    @SerializedName("Taxi") var taxi: String? = null,
    @SerializedName("DiversifiedTaxi") var diversifiedTaxi: String? = null,
    @SerializedName("Prepriced") var prepriced: String? = null,
    @SerializedName("DesignatedDriver") var designatedDriver: String? = null,
    @SerializedName("HourlyDriver") var hourlyDriver: String? = null,
    @SerializedName("Mover") var mover: String? = null,
    @SerializedName("Jumpstart") var jumpstart: String? = null,
    @SerializedName("Happygo") var happygo: String? = null,
    @SerializedName("Points") var points: String? = null,
    @SerializedName("FemaleDriver") var femaleDriver: String? = null,
    @SerializedName("UsbCharger") var usbCharger: String? = null,
    @SerializedName("SafetySeat") var safetySeat: String? = null,
    @SerializedName("ServiceLine") var serviceLine: String? = null,
    @SerializedName("Privacy") var privacy: String? = null,
    @SerializedName("DesignatedDriverContract") var designatedDriverContract: String? = null,
    @SerializedName("Fares") var fares: String? = null,
    @SerializedName("Specials") var specials: String? = null,
    @SerializedName("Lottery") var lottery: String? = null,
    @SerializedName("LocationIssue") var locationIssue: String? = null,
    @SerializedName("CtbcRewards") var ctbcRewards: String? = null,
    @SerializedName("SinopacRewards") var sinopacRewards: String? = null,

    @SerializedName("SmsIssue") var smsIssue: String? = null,
    @SerializedName("FAQ") var faq: String? = null,
    @SerializedName("GreenVehicle") var greenVehicle: String? = null,
    @SerializedName("FastPriority") var fastPriority: String? = null,
    @SerializedName("ApplyRideCredit") var applyRideCredit: String? = null,
    @SerializedName("ShowClientLocation") var showClientLocation: String? = null,
    @SerializedName("CancelRide") var cancelRide: String? = null,
    @SerializedName("Airport") var airport: String? = null
) : Serializable
