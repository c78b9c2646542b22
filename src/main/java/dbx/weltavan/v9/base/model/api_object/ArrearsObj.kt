package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so every nested type, including each ArrearsDetailsObj in the list, must also be
 * Serializable for Java serialization to succeed.
 */
data class ArrearsObj(

    /**
     * Corporate details
     */
    @SerializedName("ArrearsDetails")
    val arrearsDetails: List<ArrearsDetailsObj>? = null,

    /**
     * Corporate amount deducted
     */
    @SerializedName("TotalAmount")
    val totalAmount: Int? = null,

    /**
     * Whether to call a car service after a corporate arrears is generated.
     * -1:Not allowed to hail a taxi
     *  0:Can hail a taxi
     */
    @SerializedName("IsTaxiAvailable")
    val isTaxiAvailable: Int? = null

):Serializable
