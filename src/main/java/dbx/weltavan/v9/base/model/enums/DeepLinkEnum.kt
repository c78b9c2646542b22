/*
 * Holds lowercase path strings for deep links into the life section.
 */
package dbx.weltavan.v9.base.model.enums

enum class DeepLinkEnum(val value: String) {
    LIFE("life"),
    LIFE_HOUSE("life_house"),
    LIFE_MEMBER("life_member"),
    LIFE_MEMBER_COUPONS("life_member_coupons"),
    LIFE_MEMBER_ORDERS("life_member_orders")
}
