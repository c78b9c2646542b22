/*
 * Describes one service switcher entry: title, button text, drawable id and ride kind, all
 * nullable, mutable and mapped to JSON keys by Gson.
 */
package dbx.weltavan.v9.base.widget.switchRecyclerview.model

import com.google.gson.annotations.SerializedName

data class SwitchViewModel (
    @SerializedName("title")
    var textTitle: String? = null,
    @SerializedName("button_text")
    var buttonText: String? = null,
    @SerializedName("image_icon")
    var imageIcon: Int? = null,
    @SerializedName("call_car_type")
    var currentCallCarType: CallCarType? = null
)
