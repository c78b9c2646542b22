/*
 * Renders one ride option row in a RecyclerView list. It maps the fare object's integer mode to an
 * OrderInfoSvcType to choose the car icon, label, badges, rate line, fee line and fare texts. The
 * caller passes in the list-wide flags, such as both-fares mode, drop-off presence, quotation
 * mode, the selected type and the hint flag. bind resets or overwrites every view it touches on
 * each call, because a recycled holder keeps whatever state the previous row left behind. The
 * private Context extensions and helpers build the fare strings, choosing among meter ranges,
 * fixed estimates, peak-rate notes and per-service wording.
 */
package dbx.weltavan.v9.ride_settings.ride_option.adapter.holder

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemRideOptionBinding
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportDiversifiedBusiness
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportDiversifiedComfort
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportDiversifiedLuxury
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportTaxi
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedBaby
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedBusiness
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedComfort
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedLuxury
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel

/**
 * Holds the generated binding, so views are read from it rather than looked up by id. Click
 * listeners are attached separately from bind, so they can be set once per holder.
 */
class RideOptionViewHolder(private val binding: ItemRideOptionBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself;
         * attaching here would make it fail when it adds the view.
         */
        fun create(parent: ViewGroup): RideOptionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemRideOptionBinding.inflate(inflater, parent, false)
            return RideOptionViewHolder(binding)
        }
    }

    /**
     * Every visibility decision below is driven by the mode and the flags passed in, and none of
     * it is cached on the holder. That makes it safe to call again for a different row after
     * recycling.
     */
    fun bind(
        rideOptionUiModel: RideOptionUiModel,
        isShowFareBoth: Boolean,
        isHasDropOffAddress: Boolean,
        isQuotation: Boolean,
        selectedOrderInfoSvcType: OrderInfoSvcType,
        hintVisibility: Boolean
    ) {
        // The mode is an Int that may be null. It is compared both as a raw Int against each
        // enum's value and, after OrderInfoSvcType.valueOf, as an enum.
        val svc = rideOptionUiModel.estimatedFaresObj?.mode
        val (carIconInt, carTypeDesc) = getVehicleIcon(svc)
        // When the mode has no mapped icon, the image view is left unchanged rather than cleared.
        carIconInt?.let { binding.ivCarTypeIcon.setImageResource(it) }
        binding.tvCarType.text = carTypeDesc
        // A rate of 1.0 or lower counts as no surcharge. For example, 1.0 becomes null and hides
        // tvRate, while 1.5 stays 1.5 and shows it.
        val estimateRate = rideOptionUiModel.estimatedFaresObj?.rate?.takeIf { it > 1.0 }
        setRateTextColor(svc, rideOptionUiModel)
        // Rate text is written only for the seven diversified and airport-diversified types. For
        // every type, visibility then depends only on whether estimateRate is non-null.
        if (svc?.let { OrderInfoSvcType.valueOf(it) } == DiversifiedComfort
            || svc?.let { OrderInfoSvcType.valueOf(it) } == DiversifiedLuxury
            || svc?.let { OrderInfoSvcType.valueOf(it) } == DiversifiedBusiness
            || svc?.let { OrderInfoSvcType.valueOf(it) } == AirportDiversifiedComfort
            || svc?.let { OrderInfoSvcType.valueOf(it) } == AirportDiversifiedLuxury
            || svc?.let { OrderInfoSvcType.valueOf(it) } == AirportDiversifiedBusiness
            || svc?.let { OrderInfoSvcType.valueOf(it) } == DiversifiedBaby
        ) {
            // If estimateRate is null here, getRatioString receives null, but the next line hides
            // the view in that case.
            binding.tvRate.text = getRatioString(estimateRate)
        }
        binding.tvRate.visibility = if (estimateRate != null) View.VISIBLE else View.GONE
        // The fee line is hidden first so that a recycled row never keeps a fee from another mode.
        // The branches below re-show it only when their own conditions hold.
        binding.fee.visibility = View.GONE
        // A missing fee counts as 0, which keeps the fee line hidden for both fast priority and
        // green energy.
        val fee = rideOptionUiModel.estimatedFaresObj?.fee ?: 0
        when {
            svc?.let { OrderInfoSvcType.valueOf(it) } == OrderInfoSvcType.FastPriority -> {
                if (fee > 0) {
                    binding.fee.text =
                        itemView.context.getString(
                            R.string.call_car_icon_button_data_title_additional_fee,
                            rideOptionUiModel.estimatedFaresObj?.fee
                        )
                    binding.fee.visibility = View.VISIBLE
                }
            }
            svc?.let { OrderInfoSvcType.valueOf(it) } == OrderInfoSvcType.GreenEnergy -> {
                // Green energy shows the extra fee only while peak rate applies and the fee is
                // positive. Fast priority, by contrast, needs only a positive fee.
                if (rideOptionUiModel.estimatedFaresObj?.isPeakRate == true && fee > 0) {
                    binding.fee.visibility = View.VISIBLE
                    binding.fee.text =
                        itemView.context.getString(
                            R.string.call_car_icon_button_data_title_additional_fee,
                            rideOptionUiModel.estimatedFaresObj?.fee.toString()
                        )
                }
            }
            else -> {
            }
        }
        when {
            // Only eco, fast and baby-seat modes get a badge icon. Any other mode, including null,
            // hides the badge.
            svc == OrderInfoSvcType.GreenEnergy.value -> {
                binding.ivSpecialCarTypeIcon.visibility = View.VISIBLE
                binding.ivSpecialCarTypeIcon.setImageResource(R.drawable.car_eco)
            }
            svc == OrderInfoSvcType.FastPriority.value -> {
                binding.ivSpecialCarTypeIcon.visibility = View.VISIBLE
                binding.ivSpecialCarTypeIcon.setImageResource(R.drawable.icon_car_fast)
            }
            svc == OrderInfoSvcType.DiversifiedBaby.value -> {
                binding.ivSpecialCarTypeIcon.visibility = View.VISIBLE
                binding.ivSpecialCarTypeIcon.setImageResource(R.drawable.ic_car_car_seat)
            }
            else -> {
                binding.ivSpecialCarTypeIcon.visibility = View.GONE
            }

        }
        // The info icon's set of modes depends on the display mode. In both-fares mode it covers
        // the taxi-like and special types; otherwise it covers only the two designated-driver
        // types.
        if (isShowFareBoth) {
            when {
                svc == OrderInfoSvcType.Taxi.value ||
                        svc == OrderInfoSvcType.AirportTaxi.value ||
                        svc == OrderInfoSvcType.DiversifiedComfort.value ||
                        svc == OrderInfoSvcType.AirportDiversifiedComfort.value ||
                        svc == OrderInfoSvcType.DiversifiedBaby.value ||
                        svc == OrderInfoSvcType.GreenEnergy.value ||
                        svc == OrderInfoSvcType.FastPriority.value
                        -> {
                    binding.ivInfo.visibility = View.VISIBLE
                }
                else -> {
                    binding.ivInfo.visibility = View.GONE
                }
            }
        } else {
            when {
                svc == OrderInfoSvcType.DesignatedDriver.value ||
                        svc == OrderInfoSvcType.DesignatedDriverForHour.value
                -> {
                    binding.ivInfo.visibility = View.VISIBLE
                }
                else -> {
                    binding.ivInfo.visibility = View.GONE
                }
            }
        }
        // There are three fare layouts. Both-fares mode shows the meter fare and, if a quotation
        // exists, the quotation fare too. Quotation mode with a quotation shows only the
        // quotation. Every other case shows only the meter fare.
        if (isShowFareBoth) {
            binding.tvMeterFare.visibility = View.VISIBLE
            binding.tvMeterFare.text =
                rideOptionUiModel.estimatedFaresObj?.let { itemView.context.getMeterFare(it, isHasDropOffAddress) }
            // Both fare texts are set to grayscale_2 in this branch only. The other two branches
            // leave the text colour as it was.
            binding.tvMeterFare.setTextColor(ContextCompat.getColor(itemView.context, R.color.grayscale_2))
            binding.tvQuotationFare.setTextColor(ContextCompat.getColor(itemView.context, R.color.grayscale_2))
            rideOptionUiModel.estimatedFaresObj?.quotationObj?.let {
                binding.tvQuotationFare.visibility = View.VISIBLE
                binding.tvQuotationFare.text =
                    rideOptionUiModel.estimatedFaresObj?.let { itemView.context.getQuotationFare(it) }
                binding.tvQuotationFare.setTextColor(ContextCompat.getColor(itemView.context, R.color.grayscale_2))
            } ?: run {
                binding.tvQuotationFare.visibility = View.GONE
            }

        } else if (isQuotation && rideOptionUiModel.estimatedFaresObj?.quotationObj != null) {
            binding.tvMeterFare.visibility = View.GONE
            binding.tvQuotationFare.visibility = View.VISIBLE
            binding.tvQuotationFare.text = rideOptionUiModel.estimatedFaresObj?.let { itemView.context.getQuotationFare(it) }
        } else {
            binding.tvMeterFare.visibility = View.VISIBLE
            binding.tvQuotationFare.visibility = View.GONE
            binding.tvMeterFare.text =
                rideOptionUiModel.estimatedFaresObj?.let { itemView.context.getMeterFare(it, isHasDropOffAddress) }
        }
        binding.apply {
            // Disabled options are drawn at half opacity. They stay clickable, because the
            // listener set in setOnItemViewClick is not removed here.
            when (rideOptionUiModel.isEnable) {
                true -> itemView.alpha = 1f
                false -> itemView.alpha = 0.5f
            }
        }

        // A null mode compares the selected type against null, so a row without a fare object is
        // never marked selected while the selected type is non-null.
        itemView.isSelected = selectedOrderInfoSvcType == svc?.let {
            OrderInfoSvcType.valueOf(it)
        }
        // This check has to run after the fare branches above, because it reads the quotation
        // view's final visibility. The hint needs the row to be selected, the quotation to be
        // shown and the caller's flag to be set.
        if (itemView.isSelected && binding.tvQuotationFare.visibility == View.VISIBLE && hintVisibility) {
            binding.tvQuotationHint.visibility = View.VISIBLE
        } else {
            binding.tvQuotationHint.visibility = View.GONE
        }
    }

    /**
     * Each call replaces the previous listener on the whole row.
     */
    fun setOnItemViewClick(clickCallBack: () -> Unit) {
        itemView.setOnClickListener {
            clickCallBack.invoke()
        }
    }

    /**
     * Each call replaces the previous listener on the info icon. The icon is only reachable while
     * bind has left it visible.
     */
    fun setOnInfoItemClick(clickCallBack: () -> Unit){
        binding.ivInfo.setOnClickListener {
            clickCallBack.invoke()
        }
    }

    /**
     * Maps a mode to an icon resource and a label. A city type and its airport counterpart share
     * one entry. An unknown or null mode yields a pair of nulls, which leaves the icon unchanged
     * and sets the label text to null.
     */
    private fun getVehicleIcon(svc: Int?): Pair<Int?, String?> {
        return when {
            svc == OrderInfoSvcType.Taxi.value || svc == AirportTaxi.value -> Pair(
                R.drawable.car_icon_taxi_default,
                itemView.context.getString(R.string.callCarIconBtndata_title_taxi)
            )
            svc == OrderInfoSvcType.DiversifiedComfort.value || svc == AirportDiversifiedComfort.value -> Pair(
                R.drawable.car_icon_mult_white,
                itemView.context.getString(R.string.callCarIconBtndata_title_SPConfortable)
            )
            svc == OrderInfoSvcType.DiversifiedLuxury.value || svc == AirportDiversifiedLuxury.value -> Pair(
                R.drawable.car_icon_luxury_black,
                itemView.context.getString(R.string.callCarIconBtndata_title_SPLuxury)
            )
            svc == OrderInfoSvcType.DiversifiedBusiness.value || svc == AirportDiversifiedBusiness.value -> Pair(
                R.drawable.car_icon_6seats_black,
                itemView.context.getString(R.string.callCarIconBtndata_title_SP6People)
            )
            svc == OrderInfoSvcType.DiversifiedBaby.value -> Pair(
                R.drawable.car_icon_mult_white,
                itemView.context.getString(R.string.callCarIconBtndata_title_SPBaby)
            )
            svc == OrderInfoSvcType.GreenEnergy.value -> Pair(
                R.drawable.car_icon_mult_white,
                itemView.context.getString(R.string.call_car_icon_button_data_title_sp_green_energy)
            )
            svc == OrderInfoSvcType.FastPriority.value -> Pair(
                R.drawable.car_icon_luxury_black,
                itemView.context.getString(R.string.call_car_icon_button_data_title_sp_fast_priority)
            )
            svc == OrderInfoSvcType.DesignatedDriver.value -> Pair(
                R.drawable.ic_settings_services_designated_drunk,
                itemView.context.getString(R.string.setting_service_designated_driver)
            )
            svc == OrderInfoSvcType.DesignatedDriverForHour.value -> Pair(
                R.drawable.ic_settings_services_designated_hour,
                itemView.context.getString(R.string.setting_service_hour_designated_driver)
            )
            else -> {
                Pair(null, null)
            }
        }
    }

    /**
     * A dollar sign is placed before the formatted quotation fare. If the formatter returns "350",
     * the result is the estimate label followed by "$350".
     */
    private fun Context.getQuotationFare(estimatedFaresObj: EstimatedFaresObj): String {
        val quotePrice = StringFormatUtil.getFareNumberString(estimatedFaresObj.quotationObj?.fare)
        return "${getString(R.string.callCarIconBtndata_title_estimate)}" + "$$quotePrice"
    }

    /**
     * Picks the meter fare text by mode. Airport types, both designated-driver types and all other
     * types each follow their own rules about which of fareA, fareB, sp and totalHours must be
     * positive.
     */
    private fun Context.getMeterFare(
        estimatedFaresObj: EstimatedFaresObj,
        isHasDropOffAddress: Boolean,
    ): String {
        // fareA serves as the lower bound of the range and fareB as the upper. Both must be
        // non-null and greater than zero before the range is shown.
        val meterMinPrice = estimatedFaresObj.fareA
        val meterMaxPrice = estimatedFaresObj.fareB
        val meterMinPriceString = StringFormatUtil.getFareNumberString(estimatedFaresObj.fareA)
        val meterMaxPriceString = StringFormatUtil.getFareNumberString(estimatedFaresObj.fareB)
        val estimatePrice = StringFormatUtil.getFareNumberString(estimatedFaresObj.sp)
        val svc = estimatedFaresObj.mode
        when (svc) {
            // Airport services prefer the fixed estimate, falling back to the meter range
            OrderInfoSvcType.AirportTaxi.value,
            OrderInfoSvcType.AirportDiversifiedComfort.value,
            OrderInfoSvcType.AirportDiversifiedLuxury.value,
            OrderInfoSvcType.AirportDiversifiedBusiness.value,
            -> {
                when {
                    // For airport types, a positive sp takes priority over the meter range, even
                    // when fareA and fareB are also positive.
                    estimatedFaresObj.sp != null && estimatedFaresObj.sp > 0 -> {
                        return "${getString(
                            R.string.callCarIconBtndata_title_estimate
                        )}" + "$$estimatePrice"
                    }
                    meterMinPrice != null && meterMinPrice > 0 &&
                            meterMaxPrice != null && meterMaxPrice > 0 -> {
                        // For example, if fareA is 200 and fareB is 300 and the formatter returns
                        // those digits, this yields the prefix followed by "$200 - $300".
                        return "${getMeterAndEstimateString(this, estimatedFaresObj)}" + "$$meterMinPriceString - $$meterMaxPriceString"
                    }
                    else -> {
                        return getMeterStringWithNoDropOff(estimatedFaresObj, this)
                    }
                }
            }
            OrderInfoSvcType.DesignatedDriver.value -> {
                when {
                    // A designated driver needs both fares positive and a drop-off address. Only
                    // the lower fare is shown; otherwise the text falls back to the by-mile
                    // wording.
                    meterMinPrice != null && meterMinPrice > 0 &&
                            meterMaxPrice != null && meterMaxPrice > 0 && isHasDropOffAddress -> {
                        return getString(
                            R.string.estimated_fare_with_number,
                            meterMinPriceString
                        )
                    }
                    else -> {
                        return getString(R.string.call_car_icon_button_data_title_estimated_by_mile)
                    }
                }
            }
            OrderInfoSvcType.DesignatedDriverForHour.value -> {
                when {
                    // An hourly designated driver ignores fareB. It needs fareA and totalHours to
                    // be positive, and both are passed as format arguments.
                    meterMinPrice != null && meterMinPrice > 0 &&
                            estimatedFaresObj.totalHours != null && estimatedFaresObj.totalHours > 0 -> {
                        return this.getString(
                            R.string.hour_designated_driver_fare,
                            estimatedFaresObj.totalHours.toString(),
                            meterMinPriceString
                        )
                    }
                    else -> {
                        return getString(R.string.call_car_icon_button_data_title_estimated_by_time)
                    }
                }
            }
            else -> {
                when {
                    // Non-airport types without a valid range fall back to the text that does not
                    // depend on a drop-off address.
                    meterMinPrice != null && meterMinPrice > 0 &&
                            meterMaxPrice != null && meterMaxPrice > 0 -> {
                        return "${getMeterAndEstimateString(this, estimatedFaresObj)}" + "$$meterMinPriceString - $$meterMaxPriceString"
                    }
                    else -> {
                        return getMeterStringWithNoDropOff(estimatedFaresObj, this)
                    }
                }
            }
        }
    }

    /**
     * Builds the fallback text used when no positive fare range is available. Baby-seat rows get
     * the baby-seat fee note, comfort types at peak rate get the rate cost, and everything else
     * gets the plain meter label.
     */
    private fun getMeterStringWithNoDropOff(
        estimatedFaresObj: EstimatedFaresObj,
        context: Context
    ): String {
        // As in bind, a rate of 1.0 or lower becomes null before being used as a format argument.
        val rate = estimatedFaresObj.rate?.takeIf { it > 1.0 }
        return when (estimatedFaresObj.mode) {
            DiversifiedBaby.value -> {
                context.getString(R.string.call_car_icon_button_data_title_addition_baby_seat_fee)
            }
            DiversifiedComfort.value,
            AirportDiversifiedComfort.value,
            -> {
                // A null isPeakRate is treated the same as false.
                when (estimatedFaresObj.isPeakRate) {
                    true -> {
                        context.getDiversifiedComfortRateCost(rate)
                    }
                    else -> {
                        context.getString(R.string.callCarIconBtndata_title_meter)
                    }
                }
            }
            else -> {
                context.getString(R.string.callCarIconBtndata_title_meter)
            }
        }
    }

    /**
     * Builds the prefix placed before a meter range. Comfort types at peak rate get a rate line
     * ending in a newline, so the range goes on the next line; all other cases get the shared
     * meter-and-estimate wording.
     */
    private fun getMeterAndEstimateString(
        context: Context,
        estimatedFaresObj: EstimatedFaresObj
    ): String {
        val rate = estimatedFaresObj.rate?.takeIf { it > 1.0 }
        return when (estimatedFaresObj.mode) {
            DiversifiedComfort.value,
            AirportDiversifiedComfort.value,
            -> {

                when (estimatedFaresObj.isPeakRate) {
                    true -> context.getDiversifiedComfortRate(rate)
                    else -> context.getString(R.string.schedule_description_meter_and_estimate)
                }
            }
            else -> {
                context.getString(R.string.schedule_description_meter_and_estimate)
            }
        }
    }

    /**
     * Both the colour and the typeface are set on every call, so a recycled rate view never keeps
     * the orange bold style from a peak comfort row.
     */
    private fun setRateTextColor(svc: Int?, rideOptionUiModel: RideOptionUiModel) {
        when (svc?.let { OrderInfoSvcType.valueOf(it) }) {
            DiversifiedComfort,
            AirportDiversifiedComfort,
            -> {
                when (rideOptionUiModel.estimatedFaresObj?.isPeakRate == true) {
                    true -> {
                        binding.tvRate.setTextColor(
                            ContextCompat.getColor(
                                binding.tvRate.context,
                                R.color.orange_2B
                            )
                        )
                        // Keeps the view's current typeface and only adds bold on top of it.
                        binding.tvRate.setTypeface(binding.tvRate.typeface, Typeface.BOLD)
                    }
                    else -> {
                        binding.tvRate.setTextColor(
                            ContextCompat.getColor(
                                binding.tvRate.context,
                                R.color.grayscale_1
                            )
                        )
                        // Passing null switches the view to the default typeface, which clears any
                        // bold set earlier.
                        binding.tvRate.setTypeface(null)
                    }
                }
            }
            else -> {
                binding.tvRate.setTextColor(
                    ContextCompat.getColor(
                        binding.tvRate.context,
                        R.color.grayscale_1
                    )
                )
                binding.tvRate.setTypeface(null)
            }
        }


    }

    /**
     * The trailing newline makes the range appended by getMeterFare start on its own line.
     */
    private fun Context.getDiversifiedComfortRate(rate: Double?): String {
        return "${getString(
            R.string.call_car_icon_button_data_title_ex_comfort_meter,
            rate?.toString()
        )}" + "\n"
    }

    /**
     * Has no trailing newline, because this text is used on its own rather than as a prefix.
     */
    private fun Context.getDiversifiedComfortRateCost(rate: Double?): String {
        return "${getString(
            R.string.call_car_icon_button_data_title_ex_comfort_meter_cost,
            rate?.toString()
        )}"
    }

    /**
     * ratio.toString() on a null ratio gives the text "null". bind hides tvRate in exactly that
     * case, so that text is not shown.
     */
    private fun getRatioString(ratio: Double?): String {
        return "${itemView.context.getString(R.string.callCarIconBtndata_title_rate, ratio.toString())}"
    }
}
