/*
 * Holds a confirmation rule read from JSON: an id, a title, message template text, a close time in
 * seconds and a list of ConfirmBtnObj buttons.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class ConfirmRuleObj(

    @SerializedName("ConfirmRuleId")
    var confirmRuleId: Int? = null,

    @SerializedName("MsgTitle")
    var msgTitle: String? = null,

    @SerializedName("MsgTemplate")
    var msgTemplate: String? = null,

    @SerializedName("CloseSec")
    var closeSec: Int? = null,

    @SerializedName("ConfirmBtn")
    var confirmBtn: List<ConfirmBtnObj>? = null
) : BaseRequest()
