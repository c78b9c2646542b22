/*
 * Carries the OrderId and JobId strings Gson reads from a response; each stays null when its key
 * is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderResultObj(
    @SerializedName("OrderId")
    val orderId: String? = null,

    @SerializedName("JobId")
    val jobId: String? = null
) : Serializable
