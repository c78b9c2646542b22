/*
 * Describes one point program setting that Gson maps from JSON: list and detail texts with icon
 * links, discount and reward flags, and isOnline, which classifies the numeric type through
 * PointType.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.enums.PointType
import java.io.Serializable

class PointSettingObj(
    @SerializedName("Type")
    var type: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("ListIconLink")
    var listIconLink: String? = null,
    @SerializedName("ListExplain")
    var listExplain: String? = null,
    @SerializedName("DetIconLink")
    var detIconLink: String? = null,
    @SerializedName("DetTitle")
    var detTitle: String? = null,
    @SerializedName("DetExplainText")
    var detExplainText: String? = null,
    @SerializedName("DetExplainLink")
    var detExplainLink: String? = null,
    @SerializedName("IsEnable")
    var isEnable: Boolean? = null,

    //是否可以折抵車資
    @SerializedName("IsDiscount")
    var isDiscount: Boolean? = null,

    //是否回饋 點數
    @SerializedName("IsReward")
    var isReward: Boolean? = null,

    //折抵文字
    @SerializedName("DiscountText")
    var discountText: String? = null
) : Serializable {
    /**
     * Converts type with PointType.valueOf. Every constant listed maps to true, so the result is
     * false only when type is null or valueOf yields null.
     */
    fun isOnline(): Boolean {
        return type?.let {
            when (PointType.valueOf(it)) {
                PointType.HAPPY_GO -> true
                PointType.CTBC -> true
                PointType.ASIA_MILES -> true
                PointType.SinoPac -> true
                // The when has no else, so these four constants must cover PointType, and a new
                // constant will not compile until it gets a branch here.
                null -> false
            }
        } == true
    }
}
