/*
 * Holds deep-link path strings, each exposed through value.
 */
package dbx.weltavan.v9.base.model.enums

enum class DeeplinkPath(val value: String) {

    /*自訂 自行指定頁面*/
    DEEPLINK_BU_DYNAMIC("deeplink_bu_dynamic"),

    /*url**/
    DEEPLINK("deeplink_"),

    /**
     * 首頁 *
     */
    DEEPLINK_LIFE("deeplink_Life"),
    /**
     * Matching is on exact strings; these use a capital "Life", unlike DeepLinkEnum's lowercase
     * values.
     */
    LIFE_HOUSE_CLEAN("deeplink_Life_house_clean"),
    LIFE_MEMBER("deeplink_Life_member"),
    LIFE_MEMBER_COUPONS("deeplink_Life_member_coupons"),
    LIFE_MEMBER_CLEAN_ORDERS("deeplink_Life_member_clean_orders")
}
