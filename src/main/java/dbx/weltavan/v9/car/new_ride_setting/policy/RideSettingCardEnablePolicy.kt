/*
 * Decides whether a ride-service card can be selected and returns an EnabledState saying why not
 * when it can't. isCardEnabled first applies the item's backend disable flag, then parses the
 * config's service mode and dispatches on the service-type/fare-type pair to a per-product check.
 * Pairs it doesn't list fall to a policy keyed on the item's car type. Each product check first
 * runs the shared config gate (booking-mode switch, multi-car support, backend payment
 * availability) and returns a Disabled result from it unchanged. Only then does it add its own
 * payment rules, mostly about taxi tickets.
 */
package dbx.weltavan.v9.car.new_ride_setting.policy

import dbx.weltavan.v9.base.model.api_object.ServiceCardItemObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import dbx.weltavan.v9.car.new_ride_setting.model.BookingMode
import dbx.weltavan.v9.car.new_ride_setting.model.CarCardConfigModel
import dbx.weltavan.v9.car.new_ride_setting.model.CardEnableModel
import dbx.weltavan.v9.car.new_ride_setting.model.EnabledState
import dbx.weltavan.v9.payment_discount.extensions.findPaymentById

/**
 * Fallback policy held as a function reference; the else branch of isCardEnabled calls it, so
 * replacing it changes the result for every unlisted pair.
 */
private val defaultCardEnabledPolicy = ::defaultCardPolicy

fun isCardEnabled(
    carCardConfigModel: CarCardConfigModel,
    item: ServiceCardItemObj,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 後端禁用先攔截（優先序 1）
    if (item.isEnabled == false) {
        return EnabledState.Disabled(EnabledState.DisabledReason.BackendCardDisabled)
    }

    // valueOf throws for a name it doesn't know and is case-sensitive; runCatching turns that into
    // null, so a misspelled svcMode yields ConfigForceDisabled instead of a crash.
    val svcType = runCatching { OrderInfoSvcType.valueOf(carCardConfigModel.svcMode) }.getOrNull()
    val fareType = carCardConfigModel.fareType

    return if (svcType == null) {
        EnabledState.Disabled(EnabledState.DisabledReason.ConfigForceDisabled)
    } else {
        // Pairs are matched by equality, so only the exact combinations listed below reach a
        // product check; any other combination goes to the default policy.
        when (svcType to fareType) {
            // Fast priority uses one rule for both fare types.
            OrderInfoSvcType.FastPriority to CarCardFareType.METERED,
            OrderInfoSvcType.FastPriority to CarCardFareType.FIXED_FARE -> {
                isFirstPriorityEnable(carCardConfigModel, cardEnableModel)
            }

            OrderInfoSvcType.Taxi to CarCardFareType.METERED,
            OrderInfoSvcType.Taxi to CarCardFareType.FIXED_FARE -> {
                isConfigEnable(carCardConfigModel, cardEnableModel)
            }

            OrderInfoSvcType.DiversifiedComfort to CarCardFareType.METERED,
            OrderInfoSvcType.DiversifiedLuxury to CarCardFareType.METERED,
            OrderInfoSvcType.DiversifiedBusiness to CarCardFareType.METERED,
            OrderInfoSvcType.DiversifiedBaby to CarCardFareType.METERED -> {
                isMeteredDiversifiedEnabled(carCardConfigModel, item, cardEnableModel)
            }

            OrderInfoSvcType.DiversifiedComfort to CarCardFareType.FIXED_FARE,
            OrderInfoSvcType.DiversifiedLuxury to CarCardFareType.FIXED_FARE,
            OrderInfoSvcType.DiversifiedBusiness to CarCardFareType.FIXED_FARE,
            OrderInfoSvcType.DiversifiedBaby to CarCardFareType.FIXED_FARE -> {
                isFixedFareDiversifiedEnabled(carCardConfigModel, item, cardEnableModel)
            }

            // Green energy likewise ignores the fare type.
            OrderInfoSvcType.GreenEnergy to CarCardFareType.METERED,
            OrderInfoSvcType.GreenEnergy to CarCardFareType.FIXED_FARE -> {
                isGreenEnergyEnabled(carCardConfigModel, item, cardEnableModel)
            }

            else -> {
                // The fallback dispatches on item.carType, not on the parsed service mode.
                defaultCardEnabledPolicy(carCardConfigModel, item, cardEnableModel)
            }
        }
    }
}

/**
 * Shared gate used by every product check. The when has no else because it must cover every
 * BookingMode value, so adding a mode fails to compile here until it is handled.
 */
private fun isConfigEnable(
    carCardConfigModel: CarCardConfigModel,
    cardEnableModel: CardEnableModel
): EnabledState {
    return when (cardEnableModel.bookingMode) {
        BookingMode.CURRENT -> {
            isOrderNowConfigEnable(carCardConfigModel, cardEnableModel)
        }

        BookingMode.RESERVATION -> {
            isReservationConfigEnable(carCardConfigModel, cardEnableModel)
        }
    }
}

// region default

private const val CAR_TYPE_TAXI = 0
/**
 * Car-type codes compared with item.carType; code 0 and any unlisted code both get only the config
 * gate.
 */
private const val CAR_TYPE_DIVERSIFIED_COMFORT = 1
private const val CAR_TYPE_DIVERSIFIED_LUXURY = 2
private const val CAR_TYPE_DIVERSIFIED_BUSINESS = 3

private fun defaultCardPolicy(
    carCardConfigModel: CarCardConfigModel,
    item: ServiceCardItemObj,
    cardEnableModel: CardEnableModel
): EnabledState {
    // For example, carType 2 with FIXED_FARE goes to the fixed-fare diversified check, while
    // carType 7 gets only isConfigEnable.
    return when (item.carType) {
        // taxi
        CAR_TYPE_TAXI -> isConfigEnable(carCardConfigModel, cardEnableModel)
        // 舒適
        // 豪華
        // 商務
        CAR_TYPE_DIVERSIFIED_COMFORT,
        CAR_TYPE_DIVERSIFIED_LUXURY,
        CAR_TYPE_DIVERSIFIED_BUSINESS -> {
            // This when also has no else, so METERED and FIXED_FARE are the only fare types. The
            // pair table's fallback is therefore reached only for service types it doesn't name.
            when (carCardConfigModel.fareType) {
                CarCardFareType.METERED -> {
                    isMeteredDiversifiedEnabled(carCardConfigModel, item, cardEnableModel)
                }

                CarCardFareType.FIXED_FARE -> {
                    isFixedFareDiversifiedEnabled(carCardConfigModel, item, cardEnableModel)
                }
            }
        }

        else -> isConfigEnable(carCardConfigModel, cardEnableModel)
    }
}

// endregion

// region OrderNow

private fun isOrderNowConfigEnable(
    carCardConfigModel: CarCardConfigModel,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 檢查即時模式開關
    if (!carCardConfigModel.baseConfig.realtimeService) {
        // A switched-off realtime service disables the card before the multi-car or payment checks
        // run.
        return EnabledState.Disabled(EnabledState.DisabledReason.ConfigForceDisabled)
    }

    // 檢查多車設定
    if (cardEnableModel.isMultiCars && !carCardConfigModel.baseConfig.realtimeMultiCars) {
        // Multi-car support matters only when several cars are booked; a single-car booking passes
        // even if realtimeMultiCars is false.
        return EnabledState.Disabled(EnabledState.DisabledReason.ConfigNotSupportMultiCar)
    }

    // Payment is checked last, so a card that is both switched off and using an unavailable
    // payment reports the config reason.
    return isSupportSelectedPayment(carCardConfigModel, cardEnableModel)
}

// endregion

// region Reservation

private fun isReservationConfigEnable(
    carCardConfigModel: CarCardConfigModel,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 檢查預約模式開關
    if (!carCardConfigModel.baseConfig.reserveService) {
        // Mirrors the order-now gate, using the reserve flags in the same order.
        return EnabledState.Disabled(EnabledState.DisabledReason.ConfigForceDisabled)
    }

    // 檢查多車設定
    if (cardEnableModel.isMultiCars && !carCardConfigModel.baseConfig.reserveMultiCars) {
        return EnabledState.Disabled(EnabledState.DisabledReason.ConfigNotSupportMultiCar)
    }

    return isSupportSelectedPayment(carCardConfigModel, cardEnableModel)
}

// endregion

// region fastPriority
private fun isFirstPriorityEnable(
    carCardConfigModel: CarCardConfigModel,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 檢查 config
    val configResult = isConfigEnable(carCardConfigModel, cardEnableModel)
    // 優先回傳 config 結果
    if (configResult is EnabledState.Disabled) {
        // A config failure wins over any payment reason checked below.
        return configResult
    }

    // 檢查付款方式
    return when (val payId = cardEnableModel.selectedPaymentId) {
        // With no payment selected, fast priority is always enabled once the config gate passes.
        null -> {
            EnabledState.Enabled
        }

        else -> {
            // Only taxi tickets are restricted here; any other payment result is enabled.
            when (PaymentType.fromPaymentId(payId)) {
                // 搭乘券
                PaymentType.TAXI_TICKET -> {
                    // 有設定優先制禁用搭乘券
                    if (!cardEnableModel.isEnableFastPriority) {
                        // A taxi ticket on a fast-priority card is rejected unless
                        // isEnableFastPriority is set.
                        EnabledState.Disabled(
                            EnabledState.DisabledReason.NotSupportOtherPayment(
                                PaymentType.TAXI_TICKET,
                                cardEnableModel.selectedPaymentName ?: ""
                            )
                        )
                    } else {
                        EnabledState.Enabled
                    }
                }

                else -> EnabledState.Enabled
            }
        }
    }
}

// endregion

// region MeteredDiversified

private fun isMeteredDiversifiedEnabled(
    carCardConfigModel: CarCardConfigModel,
    item: ServiceCardItemObj,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 檢查 config
    val configResult = isConfigEnable(carCardConfigModel, cardEnableModel)
    // 優先回傳 config 結果
    if (configResult is EnabledState.Disabled) {
        return configResult
    }

    // 取得 rate
    val rate = item.rate

    // The taxi-ticket restriction applies when peak-rate tickets are not enabled and the rate
    // exceeds 1. For example, rate 2 blocks a ticket, while rate 1 or a missing rate allows it.
    return checkDiversifiedPayment(cardEnableModel, !cardEnableModel.isEnablePeakRate && rate != null && rate > 1)
}

// endregion

// region FixedFareDiversified

private fun isFixedFareDiversifiedEnabled(
    carCardConfigModel: CarCardConfigModel,
    item: ServiceCardItemObj,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 檢查 config
    val configResult = isConfigEnable(carCardConfigModel, cardEnableModel)
    // 優先回傳 config 結果
    if (configResult is EnabledState.Disabled) {
        return configResult
    }

    // A fixed fare needs both a drop-off and a positive fare. Otherwise the card is disabled even
    // when no payment is selected.
    val fare = item.finalFare
    // 需有目的地且有定價金額，否則不符條件
    if (cardEnableModel.hasDropOff && fare != null && fare > 0) {
        // Unlike the metered case, the condition ignores the rate, so with peak-rate tickets off,
        // every fixed-fare diversified card rejects taxi tickets.
        return checkDiversifiedPayment(cardEnableModel, !cardEnableModel.isEnablePeakRate)
    }

    // Reached when the drop-off is missing or the fare is null or not above 0.
    return EnabledState.Disabled(EnabledState.DisabledReason.NotMeetFixedFareCondition)
}

/**
 * Adds diversified-only payment rules on top of the backend availability that both callers have
 * already checked through isConfigEnable. The condition argument decides only whether taxi tickets
 * are blocked.
 */
private fun checkDiversifiedPayment(
    cardEnableModel: CardEnableModel,
    condition: Boolean
): EnabledState {
    // 檢查付款方式
    return when (val payId = cardEnableModel.selectedPaymentId) {
        null -> {
            EnabledState.Enabled
        }

        else -> {
            when (PaymentType.fromPaymentId(payId)) {
                PaymentType.TAXI_TICKET -> {
                    // 受限時禁用搭乘券
                    if (condition) {
                        EnabledState.Disabled(
                            EnabledState.DisabledReason.NotSupportOtherPayment(
                                PaymentType.TAXI_TICKET,
                                cardEnableModel.selectedPaymentName ?: ""
                            )
                        )
                    } else {
                        EnabledState.Enabled
                    }
                }

                // 舒適方案不支援台灣pay
                PaymentType.TAIWAN_PAY -> {
                    // TAIWAN_PAY is rejected for every diversified card, whatever the condition.
                    EnabledState.Disabled(
                        EnabledState.DisabledReason.NotSupportOtherPayment(
                            PaymentType.TAIWAN_PAY,
                            cardEnableModel.selectedPaymentName ?: ""
                        )
                    )
                }

                else -> EnabledState.Enabled
            }
        }
    }
}

// endregion

// region GreanEnergy

private fun isGreenEnergyEnabled(
    carCardConfigModel: CarCardConfigModel,
    item: ServiceCardItemObj,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 檢查 config
    val configResult = isConfigEnable(carCardConfigModel, cardEnableModel)
    // 優先回傳 config 結果
    if (configResult is EnabledState.Disabled) {
        // As in the other product checks, the config result takes precedence.
        return configResult
    }

    // 檢查付款方式
    return when (val payId = cardEnableModel.selectedPaymentId) {
        null -> {
            EnabledState.Enabled
        }

        else -> {
            when (PaymentType.fromPaymentId(payId)) {
                // 搭乘券
                PaymentType.TAXI_TICKET -> {
                    // 未開放綠能使用搭乘券且有一般費用時禁用
                    if (!cardEnableModel.isEnableGreenEnergy && item.normalFee != null && item.normalFee!! > 0) {
                        // The taxi ticket is blocked only when green energy tickets are not
                        // enabled and the item has a positive normal fee; a null or zero fee
                        // allows it.
                        EnabledState.Disabled(
                            EnabledState.DisabledReason.NotSupportOtherPayment(
                                PaymentType.TAXI_TICKET,
                                cardEnableModel.selectedPaymentName ?: ""
                            )
                        )
                    } else {
                        EnabledState.Enabled
                    }
                }

                else -> {
                    EnabledState.Enabled
                }
            }
        }
    }
}

// endregion

// region Payment

private fun isSupportSelectedPayment(
    carCardConfigModel: CarCardConfigModel,
    cardEnableModel: CardEnableModel
): EnabledState {
    // 沒選付款方式
    return when (val payId = cardEnableModel.selectedPaymentId) {
        null -> {
            EnabledState.Enabled
        }

        else -> {
            // An id that maps to nothing is treated as DEFAULT, and DEFAULT is enabled without
            // consulting the option map.
            val payment = PaymentType.fromPaymentId(payId) ?: PaymentType.DEFAULT

            if (payment == PaymentType.DEFAULT) {
                return EnabledState.Enabled
            }

            // Availability is enforced only when a map exists and has an entry for this svcMode; a
            // missing map or a missing entry leaves the card enabled.
            if (cardEnableModel.paymentOptionMap != null) {
                // 找到此車型支援的付款資訊
                val payMap = cardEnableModel.paymentOptionMap?.get(carCardConfigModel.svcMode)

                if (payMap != null) {
                    val payItem = payMap.findPaymentById(payId)

                    // The `!= true` test also disables the card when the id isn't in the list or
                    // isAvailable is null. For example, an entry for this svcMode that lacks the
                    // selected id gives BackendPaymentDisable.
                    if (payItem?.isAvailable != true) {
                        EnabledState.Disabled(
                            EnabledState.DisabledReason.BackendPaymentDisable(
                                payment,
                                cardEnableModel.selectedPaymentName ?: ""
                            )
                        )
                    } else {
                        EnabledState.Enabled
                    }
                } else {
                    EnabledState.Enabled
                }
            } else {
                EnabledState.Enabled
            }
        }
    }
}

// endregion
