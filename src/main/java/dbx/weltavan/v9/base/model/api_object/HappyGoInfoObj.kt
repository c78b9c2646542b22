/*
 * Holds account, mobile, ID number and an integer DiscountType under Gson keys; all fields are
 * nullable vars, settable after construction.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HappyGoInfoObj(
    @SerializedName("CustAcct")
    var custAcct: String? = null,
    @SerializedName("Mobile")
    var mobile: String? = null,
    @SerializedName("IDNo")
    var idNo: String? = null,
    @SerializedName("DiscountType")
    var discountType: Int? = null
) : Serializable
