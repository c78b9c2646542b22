/*
 * Carries one ride's details parsed from JSON by Gson, with nested main and extra detail objects
 * and the amount kept as a string.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any JSON key that is absent stays null.
 */
data class RideContentObj(
    @SerializedName("ServiceType")
    val serviceType: Int? = null,

    @SerializedName("ServiceName")
    val serviceName: String? = null,

    @SerializedName("BookTime")
    val bookTime: String? = null,

    @SerializedName("Amount")
    val amount: String? = null,

    @SerializedName("MainDetail")
    val mainDetail: List<MainDetailObj>? = null,

    @SerializedName("ExtraDetail")
    val extraDetail: ExtraDetailObj? = null,

    @SerializedName("Remark")
    val remark: String? = null
)
