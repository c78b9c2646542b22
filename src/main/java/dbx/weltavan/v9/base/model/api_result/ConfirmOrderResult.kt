/*
 * SigningBaseResult response with four nullable fields; tf parses as Int, while di, ttl and
 * MissionId stay strings.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

data class ConfirmOrderResult(
    @SerializedName("di")
    var di: String? = null,
    @SerializedName("tf")
    var tf: Int? = null,
    @SerializedName("ttl")
    var ttl: String? = null,
    @SerializedName("MissionId")
    var missionId: String? = null,
) : SigningBaseResult()
