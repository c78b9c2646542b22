/*
 * Three StatementObj lists read by Gson (agent, passenger, hourly); unlike its sibling models it
 * is not Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class ExtraDetailObj(

    @SerializedName("AgentDetail")
    val agentDetail: List<StatementObj>? = null,

    @SerializedName("PassengerDetail")
    val passengerDetail: List<StatementObj>? = null,

    @SerializedName("HourlyDetail")
    val hourlyDetail: List<StatementObj>? = null
)
