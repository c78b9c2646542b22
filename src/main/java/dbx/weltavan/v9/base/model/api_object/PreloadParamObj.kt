/*
 * Holds preload settings parsed from JSON by Gson, each property bound to its JSON key through
 * SerializedName, and Serializable so the object can travel as a Java-serialized value.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a nullable val defaulting to null, so a key absent from the JSON leaves that
 * property null and callers must check before use.
 */
data class PreloadParamObj(
    @SerializedName("MemPwdLenMin")
    val memPwdLenMin: Int? = null,
    @SerializedName("MemPwdLenMax")
    val memPwdLenMax: Int? = null,
    @SerializedName("ShowUnfinishedRecordDays")
    val showUnfinishedRecordDays: Int? = null,
    @SerializedName("ShowRecordMonths")
    val showRecordMonths: Int? = null,
    @SerializedName("ShowRecordQty")
    val showRecordQty: Int? = null,
    @SerializedName("RemindOnAddrTooFarDistance")
    val remindOnAddrTooFarDistance: Int? = null,
    @SerializedName("SinoPacImageUrl")
    val sinopacImageUrl: String? = null,
    @SerializedName("WebServiceHub55688")
    val webServiceHub55688: String? = null,
    @SerializedName("GlobalBusinessHost")
    val globalBusinessHost: String? = null
) : Serializable
