/*
 * Decides whether a reservation has anything to show in its ride-information section and in its
 * payment-information section. Each check tests fields one by one and returns true at the first
 * one that is set. If rideReserve or paymentReserve is null, every safe call yields null and that
 * check returns false.
 */
@file:JvmName("ReserveObjKt")

package dbx.weltavan.v9.base.model.api_object

// 檢查是否需要顯示"乘車資訊"
fun ReserveObj.isRideInformationHasValue() : Boolean {
    //顯示人數
    if (this.rideReserve?.people != null) return true

    //顯示行李
    if (this.rideReserve?.bag != null) return true

    //引擎排氣量
    if (this.rideReserve?.engineDisplacement?.isNotEmpty() == true) return true

    //姓名
    if (this.rideReserve?.name?.isNotEmpty() == true) return true

    //連絡電話
    if (this.rideReserve?.phone?.isNotEmpty() == true) return true

    //備註
    if (this.rideReserve?.remark?.isNotEmpty() == true) return true

    // 其他選項
    if (this.rideReserve?.specialDemand != null) return true

    //預定時間
    if (this.rideReserve?.serviceTime?.isNotEmpty() == true) return true

    // Reached only when every ride field is null or an empty string, which includes the case where
    // rideReserve itself is null.
    return false
}

// 檢查是否需要顯示"付款資訊"
fun ReserveObj.isPaymentInformationHasValue() : Boolean {
    // 預估車資
    if (this.paymentReserve?.estimate?.isNotEmpty() == true) return true

    // 繳費方式
    if (this.paymentReserve?.paymentMethod?.isNotEmpty() == true) return true

    // 可使用coupon 或 有折扣
    if (this.paymentReserve?.coupon == true
        || this.paymentReserve?.discount.isNullOrEmpty().not()
    ) return true

    // A coupon that is false or null, with a null or empty discount, falls through to here.
    return false
}
