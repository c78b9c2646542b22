/*
 * Stores one icon URL for each promotional badge and looks up the URL for a badge key string.
 */
package dbx.weltavan.v9.car.new_ride_setting.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 叫車卡片徽章圖標配置
 * 對應 config 中的 car_card_promo_badge_* 欄位
 */
data class CarCardPromoBadgeIcons(
    @SerializedName("car_card_promo_badge_fast")
    var car_card_promo_badge_fast: String? = null,

    @SerializedName("car_card_promo_badge_frequent")
    var car_card_promo_badge_frequent: String? = null,

    @SerializedName("car_card_promo_badge_hot")
    var car_card_promo_badge_hot: String? = null,

    @SerializedName("car_card_promo_badge_recommended")
    var car_card_promo_badge_recommended: String? = null
) : Serializable {
    /**
     * 根據 promoBadge key 取得對應的圖標 URL
     *
     * @param promoBadgeKey 徽章 key（如 "car_card_promo_badge_fast"）
     * @return 對應的圖標 URL，若找不到則返回 null
     */
    fun getIconUrlByKey(promoBadgeKey: String?): String? {
        // Needs an exact, case-sensitive match on the serialized field names, so a null, unknown
        // or differently cased key gives null. For example, "car_card_promo_badge_hot" returns the
        // stored hot URL, which is itself null if the config lacked it.
        return when (promoBadgeKey) {
            "car_card_promo_badge_fast" -> car_card_promo_badge_fast
            "car_card_promo_badge_hot" -> car_card_promo_badge_hot
            "car_card_promo_badge_frequent" -> car_card_promo_badge_frequent
            "car_card_promo_badge_recommended" -> car_card_promo_badge_recommended
            else -> null
        }
    }

    /**
     * These values repeat, as separate literals, the strings matched in getIconUrlByKey and used
     * in the SerializedName annotations. Renaming a key means changing all three places.
     */
    companion object {
        // 圖標 key 常量
        const val KEY_FAST = "car_card_promo_badge_fast"
        const val KEY_HOT = "car_card_promo_badge_hot"
        const val KEY_FREQUENT = "car_card_promo_badge_frequent"
        const val KEY_RECOMMENDED = "car_card_promo_badge_recommended"
    }
}
