/*
 * Holds one consumption record from JSON: points, consumer detail, event time and description, all
 * nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsumptionDetailObj(

    @SerializedName("Point")
    var point: String? = null,

    @SerializedName("ConsumerDetail")
    var consumerDetail: String? = null,

    @SerializedName("EventTime")
    var eventTime: Long? = null,

    @SerializedName("Description")
    var description: String? = null
) : Serializable
