/*
 * SigningBaseResult response of six nullable fields, including a list of Cl items.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.Cl

/**
 * Here tf is a String, unlike ConfirmOrderResult's Int tf.
 */
data class CreateOrderByMobileResult(
    @SerializedName("oi")
    var oi: String? = null,
    @SerializedName("dn")
    var dn: String? = null,
    @SerializedName("di")
    var di: String? = null,
    @SerializedName("tf")
    var tf: String? = null,
    @SerializedName("cl")
    var cl: List<Cl>? = null,
    @SerializedName("MissionId")
    var missionId: String? = null
) : SigningBaseResult()
