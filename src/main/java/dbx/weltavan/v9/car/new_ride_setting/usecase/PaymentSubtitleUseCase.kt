/*
 * Turns a snapshot of ride payment state into a string resource and a display style for the
 * payment subtitle. decidePaymentSubtitle tests its cases in a fixed order: several vehicles, an
 * unselected default payment, an unbound non-booking payment, an expired card, and then ticket and
 * points state. The first case that matches decides the result. Private helpers split out the
 * ticket and points branches. The class keeps no state, so each call depends only on its input.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingPaymentType

/**
 * PaymentSubtitleUseCase
 *
 * 只回答付款 subtitle / 警告文案。
 */
class PaymentSubtitleUseCase {

    /**
     * Warning is returned when no payment is selected or the card is expired, Highlight when a
     * ticket or points discount applies, and Normal in every other case.
     */
    enum class PaymentSubtitleStyle {
        Normal,
        Highlight,
        Warning
    }

    data class PaymentSubtitleResult(
        val textResId: Int,
        val style: PaymentSubtitleStyle
    )

    /**
     * When vehiclesNumber is above 1, every other field is ignored except multiplePaymentType,
     * which is read only in that case; ticketAvailable is read only when ticketSelected is true.
     */
    data class PaymentSubtitleInput(
        val vehiclesNumber: Int,
        val selectedPaymentId: Int?,
        val callCarType: CallCarType?,
        val isBoundPayment: Boolean,
        val hasPoints: Boolean,
        val ticketSelected: Boolean,
        val ticketAvailable: Boolean,
        val isCardExpired: Boolean,
        val multiplePaymentType: MultipleSettingPaymentType?
    )

    fun decidePaymentSubtitle(
        input: PaymentSubtitleInput
    ): PaymentSubtitleResult {

        /**
         * This check runs first, so a multi-vehicle input always gets a Normal result; for
         * example, vehiclesNumber 2 with isCardExpired true still yields the multi-vehicle text,
         * not the overdue warning.
         */
        if (input.vehiclesNumber > 1) {
            return decideMultipleVehicleSubtitle(input)
        }

        if (input.selectedPaymentId == PaymentType.DEFAULT.paymentId) {
            return PaymentSubtitleResult(
                textResId = R.string.ride_settings_payment_please_select,
                style = PaymentSubtitleStyle.Warning
            )
        }

        /**
         * This check comes before the expiry check, so an unbound, non-booking payment with an
         * expired card gets the Normal no-discount text instead of the overdue Warning.
         */
        if (isUnboundAndNotBooking(input)) {
            return PaymentSubtitleResult(
                textResId = R.string.payment_title_no_discount,
                style = PaymentSubtitleStyle.Normal
            )
        }

        if (input.isCardExpired) {
            return PaymentSubtitleResult(
                textResId = R.string.pay_title_overdue,
                style = PaymentSubtitleStyle.Warning
            )
        }

        /**
         * Reached only for a single vehicle with a selected, bound (or booking) payment and a card
         * that is not expired.
         */
        return if (input.ticketSelected) {
            decideTicketSelectedSubtitle(input)
        } else {
            decideTicketUnselectedSubtitle(input)
        }
    }

    /**
     * A null callCarType does not equal BOOKING_TAXI, so an unbound payment with an unknown call
     * type counts as unbound and not booking.
     */
    private fun isUnboundAndNotBooking(
        input: PaymentSubtitleInput
    ): Boolean {
        return !input.isBoundPayment &&
                input.callCarType != CallCarType.BOOKING_TAXI
    }

    private fun decideTicketSelectedSubtitle(
        input: PaymentSubtitleInput
    ): PaymentSubtitleResult {

        return if (input.ticketAvailable) {
            PaymentSubtitleResult(
                textResId = R.string.common_hint_discount_selected,
                style = PaymentSubtitleStyle.Highlight
            )
        } else {
            decideUnavailableTicketSubtitle(input)
        }
    }

    /**
     * A ticket is selected but cannot be used: points, if present, take over as the highlighted
     * discount.
     */
    private fun decideUnavailableTicketSubtitle(
        input: PaymentSubtitleInput
    ): PaymentSubtitleResult {

        return if (!input.hasPoints) {
            PaymentSubtitleResult(
                textResId = R.string.ride_settings_payment_coupon_can_not_be_used,
                style = PaymentSubtitleStyle.Normal
            )
        } else {
            PaymentSubtitleResult(
                textResId = R.string.ride_settings_trip_complete_points_discount,
                style = PaymentSubtitleStyle.Highlight
            )
        }
    }

    /**
     * This returns the same points result as the unavailable-ticket branch when hasPoints is true;
     * the two branches differ only in the text shown without points.
     */
    private fun decideTicketUnselectedSubtitle(
        input: PaymentSubtitleInput
    ): PaymentSubtitleResult {

        return if (!input.hasPoints) {
            PaymentSubtitleResult(
                textResId = R.string.ride_settings_ticket_unselected,
                style = PaymentSubtitleStyle.Normal
            )
        } else {
            PaymentSubtitleResult(
                textResId = R.string.ride_settings_trip_complete_points_discount,
                style = PaymentSubtitleStyle.Highlight
            )
        }
    }

    private fun decideMultipleVehicleSubtitle(
        input: PaymentSubtitleInput
    ): PaymentSubtitleResult {

        // Any value other than CASH, including null, gives the no-discount text.
        val textResId = if (
            input.multiplePaymentType == MultipleSettingPaymentType.CASH
        ) {
            R.string.ride_settings_more_multiple_discuss_with_driver
        } else {
            R.string.payment_title_no_discount
        }

        return PaymentSubtitleResult(
            textResId = textResId,
            style = PaymentSubtitleStyle.Normal
        )
    }
}
