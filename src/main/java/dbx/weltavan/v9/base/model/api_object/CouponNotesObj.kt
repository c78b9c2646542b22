/*
 * Carries coupon notes as text, a photo string and a nested Life55688ResultObj, each left null
 * when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CouponNotesObj(
    @SerializedName("CouponNotesText")
    val couponNotesText:String? = null,

    @SerializedName("CouponNotesPhoto")
    val couponNotesPhoto:String? = null,

    @SerializedName("Life55688Result")
    val life55688Result:Life55688ResultObj? = null

):Serializable
