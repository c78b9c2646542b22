/*
 * Holds one button read from JSON: action type, label and whether it is the default.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfirmBtnObj(

    @SerializedName("ActionType")
    var actionType: String? = null,

    @SerializedName("Label")
    var label: String? = null,

    @SerializedName("IsDefault")
    var isDefault: Boolean? = null
) : Serializable
