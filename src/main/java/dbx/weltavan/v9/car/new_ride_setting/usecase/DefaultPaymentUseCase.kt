/*
 * Chooses which payment to preselect from plain inputs, without any UI or storage state.
 * decideDefaultPayment runs three handlers in a fixed order: multiple-vehicle mode, then a
 * still-valid existing selection, then the stored preference with a mobile or cash fallback. The
 * first handler that returns a non-null result wins. Option lookups all go through
 * getPayOptInfoFromPaymentId, which scans service modes in list order. The outcome is either
 * ApplyPayment, carrying an id and an optional option wrapper, or NoChange, which keeps the
 * current selection.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.car.new_ride_setting.model.VehicleCountMode
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.extensions.findParentPaymentId
import dbx.weltavan.v9.payment_discount.extensions.findPaymentById
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingPaymentType

/**
 * Pure business logic for determining the default payment option.
 * Contains NO LiveData, Context, SharedPreference, or UI dependencies.
 */
class DefaultPaymentUseCase {

    /**
     * Scans each mode's option list in mode order and returns the first match by id whose
     * isAvailable is true. An unavailable match in an earlier mode does not stop the search. For
     * example, with modes [1, 2], where mode 1 holds the id but unavailable and mode 2 holds it
     * available, mode 2's object is returned. A null id, or a null or empty mode list or map,
     * gives null.
     */
    fun getPayOptInfoFromPaymentId(
        mode: List<Int>?,
        paymentOptionMap: Map<Int, List<PayOptInfoObj>?>?,
        paymentId: Int?,
    ): PayOptInfoObj? {
        if (paymentId == null) return null
        if (mode.isNullOrEmpty() || paymentOptionMap.isNullOrEmpty()) return null

        mode.forEach { modeItem ->
            val obj = paymentOptionMap[modeItem]?.findPaymentById(paymentId)
            if (obj?.isAvailable == true) {
                return obj
            }
        }
        return null
    }

    /**
     * Uses the same mode-ordered scan as above, but drops unavailable options before calling
     * findParentPaymentId, so a parent is only found among available entries; the first non-null
     * parent id wins.
     */
    fun getParentPaymentIdFromPaymentId(
        mode: List<Int>?,
        paymentOptionMap: Map<Int, List<PayOptInfoObj>?>?,
        paymentId: Int?,
    ): Int? {
        if (paymentId == null) return null
        if (mode.isNullOrEmpty() || paymentOptionMap.isNullOrEmpty()) return null

        mode.forEach { modeItem ->
            val id = paymentOptionMap[modeItem]?.filter { it.isAvailable == true }?.findParentPaymentId(
                paymentId
            )
            if (id != null) {
                return id
            }
        }
        return null
    }

    /**
     * Resolves a parent id only when paymentInfo has none of its own and options are supplied; if
     * paymentInfo already carries a parent id, the result is null.
     */
    fun getFallbackParentPaymentId(
        paymentInfo: PaymentInfo?,
        paymentOptions: List<PayOptInfoObj>?,
    ): Int? = if (paymentInfo == null) {
        null
    } else if (paymentInfo.parentPaymentId == null && paymentOptions != null) {
        paymentOptions.findParentPaymentId(paymentInfo.paymentId)
    } else {
        null
    }


    /**
     * Determines what payment should be set as default.
     * Returns [DefaultPaymentResult.NoChange] if the existing selection should be kept.
     */
    fun decideDefaultPayment(input: DefaultPaymentInput): DefaultPaymentResult {
        // The order matters: multiple-vehicle mode overrides any existing selection, and the
        // preference is consulted only when neither earlier handler returned a result.
        handleMultipleVehicleMode(input)?.let { return it }
        handleExistingSelectionPayment(input)?.let { return it }
        return handlePrefPaymentInfo(input)
    }

    private fun handleMultipleVehicleMode(
        input: DefaultPaymentInput,
    ): DefaultPaymentResult? {
        // Returns null outside MULTIPLE mode so that decideDefaultPayment moves on to the later
        // handlers.
        return if (input.currentVehicleMode == VehicleCountMode.MULTIPLE) {
            when (input.multiplePaymentType) {
                // The BOUND id is applied even when defaultMobilePayment is null; in that case the
                // option is null.
                MultipleSettingPaymentType.BOUND -> {
                    DefaultPaymentResult.ApplyPayment(
                        paymentId = PaymentType.BOUND.paymentId,
                        paymentOption = input.defaultMobilePayment?.let { bound ->
                            PaymentOptionType.Bound(
                                bound
                            )
                        },
                    )
                }

                else -> {
                    // Any other type, including null, tries cash; if cash is unavailable in every
                    // mode, ApplyPayment carries a null id and a null option.
                    val obj = getPayOptInfoFromPaymentId(
                        mode = input.svcModeList,
                        paymentOptionMap = input.availablePaymentMap,
                        paymentId = PaymentType.CASH.paymentId,
                    )
                    DefaultPaymentResult.ApplyPayment(
                        paymentId = obj?.paymentId,
                        paymentOption = obj?.let { inCar -> PaymentOptionType.InCar(inCar) },
                    )
                }
            }
        } else {
            null
        }
    }

    private fun handleExistingSelectionPayment(
        input: DefaultPaymentInput,
    ): DefaultPaymentResult? {
        // Only respect existing selection if it wasn't from multiple mode → single mode
        val hasExistingSelection = input.selectedPaymentId.let {
            // After a switch from MULTIPLE to SINGLE, the selected id is discarded so that a
            // multiple-mode choice does not carry over.
            if (input.lastVehicleMode == VehicleCountMode.MULTIPLE &&
                input.currentVehicleMode == VehicleCountMode.SINGLE
            ) {
                // don't trust old selection
                null
            } else {
                it
            }
        }?.let { selectionId ->
            PaymentType.DEFAULT.paymentId != selectionId && getPayOptInfoFromPaymentId(
                mode = input.svcModeList,
                paymentOptionMap = input.availablePaymentMap,
                paymentId = selectionId,
            ) != null
        } ?: false

        // A selection counts only if it is non-null, differs from the DEFAULT id, and is still
        // available in some mode.
        return if (hasExistingSelection) {
            DefaultPaymentResult.NoChange
        } else {
            null
        }
    }

    private fun handlePrefPaymentInfo(input: DefaultPaymentInput): DefaultPaymentResult {
        // Without a stored preference, the choice falls straight to the mobile payment or cash.
        if (input.prefPaymentInfo == null) return handleMobileDefault(input)

        val payOptInfo = getPayOptInfoFromPaymentId(
            mode = input.svcModeList,
            paymentOptionMap = input.availablePaymentMap,
            paymentId = input.prefPaymentInfo.paymentId,
        )

        // True only when the preference resolved to an available option whose id is set and is not
        // the BOUND id.
        val isNotInCarBound = payOptInfo?.paymentId != null &&
                PaymentType.BOUND.paymentId != payOptInfo.paymentId

        return if (isNotInCarBound && payOptInfo != null) {
            DefaultPaymentResult.ApplyPayment(
                paymentId = payOptInfo.paymentId,
                paymentOption = PaymentOptionType.InCar(
                    payOptInfo
                ),
            )
        } else {
            // If the preference is not available in any mode, the DEFAULT id is applied with no
            // option rather than cash; otherwise the option resolved to BOUND, so the mobile
            // default decides.
            if (payOptInfo == null || payOptInfo.paymentId == null) {
                DefaultPaymentResult.ApplyPayment(
                    paymentId = PaymentType.DEFAULT.paymentId,
                    paymentOption = null,
                )
            } else {
                handleMobileDefault(input)
            }
        }
    }

    private fun handleMobileDefault(
        input: DefaultPaymentInput,
    ): DefaultPaymentResult {
        // With no mobile payment, cash is used if available; otherwise the BOUND id is applied,
        // wrapping the mobile payment.
        return if (input.defaultMobilePayment == null) {
            val obj = getPayOptInfoFromPaymentId(
                mode = input.svcModeList,
                paymentOptionMap = input.availablePaymentMap,
                paymentId = PaymentType.CASH.paymentId,
            )
            DefaultPaymentResult.ApplyPayment(
                paymentId = obj?.paymentId,
                paymentOption = obj?.let { inCar -> PaymentOptionType.InCar(inCar) },
            )
        } else {
            DefaultPaymentResult.ApplyPayment(
                paymentId = PaymentType.BOUND.paymentId,
                paymentOption = PaymentOptionType.Bound(
                    input.defaultMobilePayment
                ),
            )
        }
    }

    // ── Input / Output data types ──────────────────────────────────

    data class DefaultPaymentInput(
        val lastVehicleMode: VehicleCountMode?,
        val currentVehicleMode: VehicleCountMode,
        val selectedPaymentId: Int?,
        val prefPaymentInfo: PaymentInfo?,
        val defaultMobilePayment: NCPMObj?,
        val availablePaymentMap: Map<Int, List<PayOptInfoObj>>?,
        val svcModeList: List<Int>?,
        val multiplePaymentType: MultipleSettingPaymentType?,
    )

    /**
     * Callers branch on this type: either apply the given id and option, or leave the current
     * payment untouched.
     */
    sealed class DefaultPaymentResult {
        data class ApplyPayment(
            val paymentId: Int?,
            val paymentOption: PaymentOptionType?,
        ) : DefaultPaymentResult()

        /**
         * Means the existing selectedPaymentId is still valid and should be kept as it is.
         */
        object NoChange : DefaultPaymentResult()
    }
}
