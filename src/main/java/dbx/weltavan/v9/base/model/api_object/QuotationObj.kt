/*
 * Gson reads a quotation's JSON keys into nullable fields, so any key the payload lacks stays null
 * rather than failing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, this class does not implement Serializable.
 */
data class QuotationObj(

    @SerializedName("QID")
    val qid: String? = null,

    @SerializedName("RootSvc")
    val rootSvc: Int? = null,

    @SerializedName("Distance")
    val distance: Int? = null,

    @SerializedName("Duration")
    val duration: Int? = null,

    @SerializedName("Expires")
    val expires: Long? = null,

    @SerializedName("Fee")
    val fee: Int? = null,

    @SerializedName("Rate")
    val rate: Double? = null,

    @SerializedName("Fare")
    val fare: Int? = null,

    @SerializedName("GoogleJson")
    val googleJson: String? = null,


)
