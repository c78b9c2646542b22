/*
 * Promo code record that Gson fills from the JSON keys type and promoCode, and that can travel as
 * a Serializable.
 */
package dbx.weltavan.v9.mine.promocode.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PromoCodeModel(
    @SerializedName("type")
    val type: Int, // 0:無type 或是另一個type
    @SerializedName("promoCode")
    val promoCode: String,  // 折價卷號碼
    ): Serializable
