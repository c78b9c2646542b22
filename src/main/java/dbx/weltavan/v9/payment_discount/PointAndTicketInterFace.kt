package dbx.weltavan.v9.payment_discount

import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * Callbacks for choosing a voucher or applying reward points.
 */
interface PointAndTicketInterFace {
    fun goToVoucher()
    /**
     * Takes a nullable MutableList, the form both implementers (PaymentDiscountFragment and
     * HousePaymentFragment) override.
     */
    fun pointSelected(point: MutableList<RewardPointsModel>?)
}
