/*
 * Maps coupon states to integer codes, 1 to 4, plus 999 for a format error.
 */
package dbx.weltavan.v9.base.model.api_object

enum class CouponStatus(val value:Int?){
    COUPON_EXCHANGED(1), //您已兌換此優惠券
    COUPON_EXCHANGEABLE(2),// "您可使用此優惠券"
    COUPON_NOT_IN_PERIOD(3),

    COUPON_EXPIRED(4),
    COUPON_FORMAT_ERROR(999)

}
