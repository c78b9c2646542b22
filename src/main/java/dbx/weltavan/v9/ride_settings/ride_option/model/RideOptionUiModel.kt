/*
 * Builds ride option list items from fare estimates, each paired with an enabled flag, and
 * explains why a disabled item cannot be picked. getRideOptionUiModel creates new items and
 * getRideOptionUiModel_2 recomputes flags on an existing list. Both route through
 * getRideOptionIsEnable, which starts from the fare's own flag, narrows FastPriority by the
 * caller's flag and, for TAXI_TICKET payment, applies company settings through
 * getBusinessEnableSettingByMode. verifyOptionsLimit then turns a chosen item into an availability
 * flag and an optional message. No method reads the receiving instance's fields, so any instance
 * can serve as the caller.
 */
package dbx.weltavan.v9.ride_settings.ride_option.model

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import java.io.Serializable

data class RideOptionUiModel(
    var estimatedFaresObj: EstimatedFaresObj? = null,
    var isEnable: Boolean = true
) : Serializable {

    /**
     * Returns a new list in the same order as the input, one item per fare; an empty input gives
     * an empty list.
     */
    fun getRideOptionUiModel(
        estimatedFaresList: ArrayList<EstimatedFaresObj>,
        paymentId: Int?,
        isFastPriorityEnable: Boolean,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ): ArrayList<RideOptionUiModel> {
        val rideOptionUiModelList = arrayListOf<RideOptionUiModel>()
        estimatedFaresList.forEachIndexed { _, estimatedFaresObj ->
            val isEnable = getRideOptionIsEnable(
                estimatedFaresObj,
                paymentId,
                isFastPriorityEnable,
                signingCompanyPrefsHelper
            )
            rideOptionUiModelList.add(
                RideOptionUiModel(
                    estimatedFaresObj,
                    isEnable
                )
            )
        }
        return rideOptionUiModelList
    }

    /**
     * Changes isEnable on the items already in the list rather than replacing them, so any other
     * holder of those same objects sees the new flags.
     */
    fun getRideOptionUiModel_2(
        rideOptionUiModelList: ArrayList<RideOptionUiModel>,
        paymentId: Int?,
        isFastPriorityEnable: Boolean,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ) {
        rideOptionUiModelList.forEachIndexed { index, rideOptionUiModel ->
            val isEnable = getRideOptionIsEnable(
                rideOptionUiModel.estimatedFaresObj,
                paymentId,
                isFastPriorityEnable,
                signingCompanyPrefsHelper
            )
            rideOptionUiModelList[index].isEnable = isEnable
        }
    }

    /**
     * Each stage can only turn true into false, never the reverse. Example: a fare with isEnable
     * true, mode FastPriority and isFastPriorityEnable false yields false, and the company check
     * is then skipped.
     */
    private fun getRideOptionIsEnable(
        estimatedFaresObj: EstimatedFaresObj?,
        paymentId: Int?,
        isFastPriorityEnable: Boolean,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ): Boolean {
        // A null fare, or a null flag on the fare, counts as enabled; with a null fare both later
        // stages are skipped and the result stays true.
        var tempIsEnable = estimatedFaresObj?.isEnable ?: true

        if (tempIsEnable && estimatedFaresObj != null) {
            val mode = estimatedFaresObj.mode

            tempIsEnable = when {
                mode == OrderInfoSvcType.FastPriority.value -> {
                    isFastPriorityEnable
                }
                else -> tempIsEnable
            }
        }

        // Runs only while the option is still enabled, so company settings can disable an option
        // but cannot re-enable one.
        if (paymentId == PaymentType.TAXI_TICKET.paymentId
            && estimatedFaresObj != null && tempIsEnable) {
            tempIsEnable = getBusinessEnableSettingByMode(
                estimatedFaresObj, signingCompanyPrefsHelper
            )
        }

        return tempIsEnable
    }

    /**
     * GreenEnergy consults the company setting only when isPeakRate is true; false or null gives
     * true. For the diversified modes a rate of 1.2 consults isEnablePeakRate, while 1.0 or a null
     * rate gives true. Unlisted modes are always enabled.
     */
    private fun getBusinessEnableSettingByMode(
        estimatedFaresObj: EstimatedFaresObj,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ): Boolean {
        return when (estimatedFaresObj.mode) {
            OrderInfoSvcType.FastPriority.value -> signingCompanyPrefsHelper.isEnableFastPriority()
            OrderInfoSvcType.GreenEnergy.value ->
                if (estimatedFaresObj.isPeakRate == true) {
                    signingCompanyPrefsHelper.isEnableGreenEnergy()
                } else true
            OrderInfoSvcType.DiversifiedComfort.value, OrderInfoSvcType.DiversifiedLuxury.value,
            OrderInfoSvcType.DiversifiedBusiness.value, OrderInfoSvcType.DiversifiedBaby.value,
            OrderInfoSvcType.AirportDiversifiedComfort.value,
            OrderInfoSvcType.AirportDiversifiedLuxury.value,
            OrderInfoSvcType.AirportDiversifiedBusiness.value ->
                if ((estimatedFaresObj.rate ?: 0.0) > 1.0) {
                    signingCompanyPrefsHelper.isEnablePeakRate()
                } else true
            else -> true
        }
    }

    /**
     * A null context returns (true, null) whatever the item's state, and an enabled item also
     * returns (true, null). Only disabled items are checked below.
     */
    fun verifyOptionsLimit(
        context: Context?,
        rideOptionUiModel: RideOptionUiModel,
        carAmount: Int,
        paymentId: Int?
    ): Pair<Boolean, String?> {
        if (context == null) {
            return Pair(true, null)
        }

        var returnString: String? = null
        var isAvailable = true

        if (!rideOptionUiModel.isEnable) {

            when (rideOptionUiModel.estimatedFaresObj?.mode) {
                OrderInfoSvcType.FastPriority.value -> {

                    val unlockDate: Long? = rideOptionUiModel.estimatedFaresObj?.unlockDate

                    // The branches are checked in order, so an unlock date wins: carAmount 2 with
                    // unlockDate set still yields the banned-date message.
                    when {
                        unlockDate != null -> {
                            isAvailable = false
                            val dateString: String =
                                TimeUtil.timeStampToDate(unlockDate, "yyyy/MM/dd")
                            returnString = context.getString(
                                R.string.call_car_icon_button_data_toast_title_check_fast_priority_banned_date,
                                dateString
                            )
                        }
                        carAmount > 1 -> {
                            isAvailable = false
                            returnString = context.getString(
                                R.string.call_car_icon_button_data_toast_title_check_fast_priority_car_number
                            )
                        }
                        else -> {
                            when (paymentId?.let { PaymentType.fromPaymentId(it) }) {
                                // BOUND marks the option unavailable but leaves the message null.
                                PaymentType.BOUND -> {
                                    isAvailable = false
                                }
                                PaymentType.TAXI_TICKET -> {
                                    isAvailable = false
                                    returnString =
                                        context.getString(R.string.ride_option_alert_content_business_limit)
                                }
                                else -> {
                                    isAvailable = false
                                    returnString =
                                        context.getString(
                                            R.string.call_car_icon_button_data_toast_title_check_fast_priority_payment
                                        )
                                }
                            }
                        }
                    }
                }

                else -> {
                    // A disabled item whose mode is not FastPriority, including a null mode, is
                    // blocked only for TAXI_TICKET; any other payment, or a null paymentId, leaves
                    // it available with no message.
                    when (paymentId?.let { PaymentType.fromPaymentId(it) }) {
                        PaymentType.TAXI_TICKET -> {
                            isAvailable = false
                            returnString =
                                context.getString(R.string.ride_option_alert_content_business_limit)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        return Pair(isAvailable, returnString)
    }

    /**
     * True only for exactly one car, so 0 and 2 both give false.
     */
    fun isFastPriorityEnabled(carAmount: Int) =
        carAmount == 1

}
