/*
 * Turns fare-estimate and coupon data into display text for a fare breakdown. `update` works out a
 * fare mode and an extra-charge flag once, then hands them to private helpers that fill
 * `detailRows`, `warningMessage`, `totalFare` and `totalFareTitle`. Both `update` overloads end in
 * the same body, which overwrites all four properties, so the object holds only the latest result.
 * The helpers read only their arguments and string resources from the given `Context`.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.data

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.AgentBillDetail
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GetTicketInfoObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import java.io.Serializable

/**
 * Properties start empty and are filled in place by `update`. Money amounts are kept as ready-made
 * strings with a dollar prefix, such as "$20".
 */
data class AmountDetailData(
    var totalFare: String? = null,
    var totalFareTitle: String? = null,
    var detailRows: List<AmountDetailRow> = listOf(),
    var warningMessage: String? = null
) : Serializable {

    fun update(
        serviceType: Int?,
        estimatedFaresObj: EstimatedFaresObj?,
        getTicketInfoObj: GetTicketInfoObj?,
        addressState: AmountDetailAddressState,
        context: Context
    ) {
        // This is null when either the estimate or its bill detail is missing, and every helper
        // below accepts that null.
        val billDetail = estimatedFaresObj?.agentBillDetail
        // Fare mode and extra charge are worked out once, before any property is set, so the rows,
        // total and title all use the same values.
        val fareMode = getFareMode(serviceType, billDetail)
        val isExtraCharge = isExtraCharge(estimatedFaresObj, billDetail)
        val displayableTotalFare = getDisplayableTotalFare(estimatedFaresObj, getTicketInfoObj)
        detailRows = buildDetailRows(
            context = context,
            billDetail = billDetail,
            ticketInfo = getTicketInfoObj,
            fareMode = fareMode,
            isHasDropOffAddress = addressState.isHasDropOffAddress
        )
        warningMessage = getWarningMessage(context, isExtraCharge)
        totalFare = getTotalFare(
            fareMode = fareMode,
            isHasDropOffAddress = addressState.isHasDropOffAddress,
            displayableTotalFare = displayableTotalFare
        )
        totalFareTitle = getTotalFareTitle(
            context = context,
            fareMode = fareMode,
            addressState = addressState,
            isExtraCharge = isExtraCharge
        )
    }

    // The pick-up address is treated as always present here.
    fun update(
        serviceType: Int?,
        estimatedFaresObj: EstimatedFaresObj?,
        getTicketInfoObj: GetTicketInfoObj?,
        isHasDropOffAddress: Boolean,
        context: Context
    ) {
        // Because pick-up is passed as true, the placeholder branch in `getTotalFareTitle`, which
        // needs both addresses absent, cannot be reached through this overload.
        update(
            serviceType = serviceType,
            estimatedFaresObj = estimatedFaresObj,
            getTicketInfoObj = getTicketInfoObj,
            addressState = AmountDetailAddressState(
                isHasPickUpAddress = true,
                isHasDropOffAddress = isHasDropOffAddress
            ),
            context = context
        )
    }

    private fun buildDetailRows(
        context: Context,
        billDetail: AgentBillDetail?,
        ticketInfo: GetTicketInfoObj?,
        fareMode: FareMode,
        isHasDropOffAddress: Boolean
    ): List<AmountDetailRow> {
        return buildList {
            // A null, zero or negative basic fare adds no row. For example, if the peak-adjusted
            // fare is null and `basicFare` is 20, the row reads "$20". It is titled as a chauffeur
            // service fee in hourly mode and as a base fare otherwise.
            billDetail?.getDisplayBasicFare()?.takeIf { it > 0 }?.let { basicFare ->
                add(
                    AmountDetailRow(
                        title = context.getString(
                            if (fareMode == FareMode.HOURLY) {
                                R.string.pay_detail_title_chauffeur_service_fee
                            } else {
                                R.string.pay_detail_title_base_fare
                            }
                        ),
                        amount = "$$basicFare"
                    )
                )
            }
            // The distance row appears only in mile mode with a drop-off. Unlike the other rows,
            // `exceedFare` is not checked for > 0, so a zero still shows as "$0".
            if (fareMode != FareMode.HOURLY && isHasDropOffAddress) {
                billDetail?.exceedFare?.let { distanceFare ->
                    add(
                        AmountDetailRow(
                            title = context.getString(R.string.pay_detail_title_distance_fare),
                            amount = "$$distanceFare"
                        )
                    )
                }
            }
            // The same `bonusFare` also makes `isExtraCharge` true, so a surcharge row always
            // comes with the extra-charge warning and title.
            billDetail?.bonusFare?.takeIf { it > 0 }?.let { fixedFare ->
                add(
                    AmountDetailRow(
                        title = context.getString(R.string.pay_detail_title_fixed_surcharge),
                        amount = "$$fixedFare"
                    )
                )
            }
            billDetail?.platformFee?.takeIf { it > 0 }?.let { platformFee ->
                add(
                    AmountDetailRow(
                        title = context.getString(R.string.pay_detail_title_platform_fee),
                        amount = "$$platformFee"
                    )
                )
            }
            // A missing ticket or discount counts as 0 and adds no coupon row. A discount of 10
            // shows as "- 10%" when `isPercent` is true, and as "- $10" otherwise.
            val discount = ticketInfo?.discount ?: 0
            if (discount > 0) {
                add(
                    AmountDetailRow(
                        title = context.getString(R.string.common_title_coupons),
                        amount = if (ticketInfo?.isPercent == true) {
                            "- ${discount}%"
                        } else {
                            "- $$discount"
                        }
                    )
                )
            }
        }
    }

    private fun getWarningMessage(
        context: Context,
        isExtraCharge: Boolean
    ): String? {
        // Returning null clears any warning left from an earlier update.
        return if (isExtraCharge) {
            context.getString(R.string.super_app_help_driver_alert_content_warning_extra_fee_and_rate)
        } else {
            null
        }
    }

    private fun getDisplayableTotalFare(
        estimatedFaresObj: EstimatedFaresObj?,
        ticketInfo: GetTicketInfoObj?
    ): String? {
        val payableFare = ticketInfo?.payableFares
        val fareA = estimatedFaresObj?.fareA
        return when {
            // The ticket's payable fare wins even at 0, so a fully covered ride shows "$0". The
            // estimate's `fareA` is used only when it is positive. For example, payable null and
            // `fareA` 0 give null.
            payableFare != null && payableFare >= 0 -> "$$payableFare"
            fareA != null && fareA > 0 -> "$$fareA"
            else -> null
        }
    }

    private fun getTotalFare(
        fareMode: FareMode,
        isHasDropOffAddress: Boolean,
        displayableTotalFare: String?
    ): String? {
        // In mile mode with no drop-off, this returns null even when a fare was computed.
        val shouldDisplayTotalFare = fareMode == FareMode.HOURLY || isHasDropOffAddress
        return if (shouldDisplayTotalFare) displayableTotalFare else null
    }

    private fun getTotalFareTitle(
        context: Context,
        fareMode: FareMode,
        addressState: AmountDetailAddressState,
        isExtraCharge: Boolean
    ): String {
        // The first matching branch wins. An hourly ride with neither address gets the placeholder
        // title. A mile ride with pick-up but no drop-off falls to the per-mile texts, picking the
        // extra-fee one when `isExtraCharge` is set.
        return when {
            !addressState.isHasPickUpAddress && !addressState.isHasDropOffAddress -> {
                context.getString(R.string.super_app_help_driver_placeholder_fee)
            }

            fareMode == FareMode.HOURLY || addressState.isHasDropOffAddress -> {
                context.getString(
                    if (isExtraCharge) {
                        R.string.super_app_help_driver_title_estimated_fare_extra_fee
                    } else {
                        R.string.super_app_help_driver_title_estimated_fare
                    }
                )
            }

            isExtraCharge -> {
                context.getString(R.string.super_app_help_driver_alert_content_estimated_extra_fee_by_mile)
            }

            else -> {
                context.getString(R.string.super_app_help_driver_alert_content_estimated_by_mile)
            }
        }
    }

    private fun getFareMode(serviceType: Int?, billDetail: AgentBillDetail?): FareMode {
        // Either an `agentType` equal to 1 or the hourly service type gives `HOURLY`. With both
        // missing, the result is `MILE`.
        val isHourlyType = billDetail?.agentType == 1
        val isDesignatedDriverForHour =
            serviceType == OrderInfoSvcType.DesignatedDriverForHour.value
        return if (isHourlyType || isDesignatedDriverForHour) {
            FareMode.HOURLY
        } else {
            FareMode.MILE
        }
    }

    private fun isExtraCharge(
        estimatedFaresObj: EstimatedFaresObj?,
        billDetail: AgentBillDetail?
    ): Boolean {
        // Any one condition is enough. Missing values default to neutral values (a 1.0 ratio, a 0
        // fee), so with all inputs null the result is false, while a `rate` of 1.2 alone gives
        // true.
        return (estimatedFaresObj?.rate ?: 1.0) > 1.0 ||
               (estimatedFaresObj?.speciallyServiceFee ?: 0) > 0 ||
               (billDetail?.peakRatio ?: 1.0) > 1.0 ||
               (billDetail?.bonusFare ?: 0) > 0
    }

    private fun AgentBillDetail.getDisplayBasicFare(): Int? {
        // The peak-adjusted basic fare is preferred, and the raw `basicFare` is used only when it
        // is null.
        return basicFareAfterPeakRatio ?: basicFare
    }

    /**
     * Private, so callers only see its effects through the rows, total and title.
     */
    private enum class FareMode {
        MILE,
        HOURLY
    }
}
