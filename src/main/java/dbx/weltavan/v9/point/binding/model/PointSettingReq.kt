/*
 * Request body for point settings: type starts null, the discount and reward flags default to
 * false, and discountType defaults to 0.
 */
package dbx.weltavan.v9.point.binding.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

class PointSettingReq(
        @SerializedName("Type")
        var type: Int? = null,
        @SerializedName("IsDiscount")
        var isDiscount: Boolean? = false,
        @SerializedName("DiscountType")
        var discountType: Int? = 0,
        @SerializedName("IsReward")
        var isReward: Boolean? = false) : BaseRequest() {
    init {
        // Runs on every construction, after the constructor properties are assigned.
        this.setKeyToken()
    }
}
