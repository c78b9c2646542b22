/*
 * Deeplink action keys; every value begins with the "deeplink_" prefix, followed by a longer
 * target path.
 */
package dbx.weltavan.v9.base.model.enums

enum class DeeplinkActionType(val value: String) {
    DEEPLINK("deeplink_"),  // 進首頁
    DEEPLINK_LIFE("deeplink_Life"),  // 服務總覽
    LIFE_HOUSE_CLEAN("deeplink_Life_house_clean"),
    LIFE_MEMBER("deeplink_Life_member"),// 我的台灣好服務
    LIFE_MEMBER_COUPONS("deeplink_Life_member_coupons"), // 優惠券頁面
    LIFE_MEMBER_CLEAN_ORDERS("deeplink_Life_member_clean_orders")// 訂單清單頁面
}
