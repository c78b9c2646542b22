/*
 * Coordinates the payment part of ride setup by turning screen state into use-case inputs and
 * mapping the use-case answers back into small result types. Payment options are loaded
 * asynchronously into a map keyed by service mode, and that map then feeds the default-payment
 * decision, which produces both the chosen option and a PaymentInfo for it. Subtitle and
 * ticket-update decisions run synchronously. Coupons are fetched through a request built from a
 * car-card config and the order's locations. The class holds no mutable state of its own, so
 * callers must carry each result, such as the returned vehicle mode and option map, into their
 * next call.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingControlType
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.ScenarioType
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.DriverType
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.new_ride_setting.mapper.toOrderSettingControlType
import dbx.weltavan.v9.car.new_ride_setting.model.bookingModeOf
import dbx.weltavan.v9.car.new_ride_setting.model.UpdateReason
import dbx.weltavan.v9.car.new_ride_setting.model.VehicleCountMode
import dbx.weltavan.v9.car.new_ride_setting.usecase.DefaultPaymentUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentSubtitleUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCase
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingPaymentType

/**
 * 支付流程協調器
 *
 * 職責：
 * - 協調支付選項載入流程
 * - 編排支付決策 UseCase
 * - 構建支付資訊結果
 * - 處理票券（優惠券）獲取
 *
 * @property paymentUseCase 支付 UseCase
 * @property defaultPaymentUseCase 預設支付決策 UseCase
 * @property paymentSubtitleUseCase 支付副標題 UseCase
 */
class PaymentFlowCoordinator(
    private val paymentUseCase: PaymentUseCase,
    private val defaultPaymentUseCase: DefaultPaymentUseCase,
    private val paymentSubtitleUseCase: PaymentSubtitleUseCase,
    /**
     * 用於建立 [PaymentMethodRequest] 的 factory，預設建立空的請求。
     */
    private val paymentMethodRequestFactory: () -> PaymentMethodRequest = { PaymentMethodRequest() },
    /**
     * 用於建立 [TikListRequest] 的 factory，預設建立空的請求。
     */
    private val tikListRequestFactory: () -> TikListRequest = { TikListRequest() }
) {

    /**
     * 支付選項載入輸入
     */
    data class GetPaymentOptionsInput(
        val svcModeList: List<Int>,
        val pickUpFrom: GISGeocodeObj?
    )

    /**
     * 支付選項載入結果
     */
    data class GetPaymentOptionsResult(
        val paymentOptionMap: Map<Int, List<PayOptInfoObj>>?,
        /** 是否有有效的支付選項，需要進行預設支付決策 */
        val shouldDecideDefaultPayment: Boolean
    )

    /**
     * 取得支付選項（非同步）
     *
     * 透過 UseCase 載入支付選項，使用 callback 回傳結果。
     *
     * @param input 輸入參數
     * @param onSuccess 成功回調，帶有支付選項結果
     * @param onError 失敗回調
     */
    fun getPaymentOptions(
        input: GetPaymentOptionsInput,
        onSuccess: (GetPaymentOptionsResult) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        /**
         * A fresh request comes from the factory on each call, and the service modes and pickup
         * point are written onto it before it is sent.
         */
        val paymentMethodRequest = paymentMethodRequestFactory().apply {
            mode = input.svcModeList
            from = input.pickUpFrom
        }
        /**
         * The caller's onError receives null rather than the use case's error, so callers cannot
         * tell failure causes apart.
         */
        paymentUseCase.getSettingsPaymentMethodApi(
            paymentMethodRequest,
            onSuccess = { result ->
                val paymentOptionList = result?.data
                if (!paymentOptionList.isNullOrEmpty()) {
                    // Each entry becomes mode to payments. For example, data [mode 1 with A, mode
                    // 2 with B] gives {1: A, 2: B}. If a mode appears twice, Kotlin's associate
                    // keeps the later entry.
                    val paymentOptionMap = paymentOptionList
                        .associate { it.mode to it.payments }
                    // Only a non-empty option list sets shouldDecideDefaultPayment to true, which
                    // tells the caller to run decideDefaultPayment with this map.
                    onSuccess(
                        GetPaymentOptionsResult(
                            paymentOptionMap = paymentOptionMap,
                            shouldDecideDefaultPayment = true
                        )
                    )
                } else {
                    // A null result, null data or an empty list is still reported through
                    // onSuccess, not onError, with no map and no default decision requested.
                    onSuccess(
                        GetPaymentOptionsResult(
                            paymentOptionMap = null,
                            shouldDecideDefaultPayment = false
                        )
                    )
                }
            },
            onError = { onError(null) }
        )
    }

    /**
     * 預設支付決策輸入
     */
    data class DecideDefaultPaymentInput(
        val lastVehicleMode: VehicleCountMode,
        val currentVehicleMode: VehicleCountMode,
        val selectedPaymentId: Int?,
        val prefPaymentInfo: PaymentInfo?,
        val availablePaymentMap: Map<Int, List<PayOptInfoObj>>?,
        val svcModeList: List<Int>,
        val multiplePaymentType: MultipleSettingPaymentType
    )

    /**
     * 預設支付決策結果
     */
    data class DecideDefaultPaymentResult(
        val selectedPayment: PaymentOptionType?,
        val commonBeanPaymentInfo: PaymentInfo?,
        val newLastVehicleMode: VehicleCountMode
    )

    /**
     * 決定預設支付方式（同步）
     *
     * 編排決策：
     * 1. 委派給 UseCase 進行預設支付方式決策
     * 2. 根據決策結果建構支付資訊
     */
    fun decideDefaultPayment(input: DecideDefaultPaymentInput): DecideDefaultPaymentResult {
        /**
         * The default mobile payment is read from ValidCreditCardDataSingleton at the moment of
         * the call, so the decision reflects whatever card data that singleton holds then.
         */
        val decision = defaultPaymentUseCase.decideDefaultPayment(
            DefaultPaymentUseCase.DefaultPaymentInput(
                lastVehicleMode = input.lastVehicleMode,
                currentVehicleMode = input.currentVehicleMode,
                selectedPaymentId = input.selectedPaymentId,
                prefPaymentInfo = input.prefPaymentInfo,
                defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment(),
                availablePaymentMap = input.availablePaymentMap,
                svcModeList = input.svcModeList,
                multiplePaymentType = input.multiplePaymentType
            )
        )

        /**
         * NoChange becomes null, which also makes commonBeanPaymentInfo null. Callers should treat
         * a null selection as "keep the current payment", not as "clear it".
         */
        val newSelectedPayment = when (decision) {
            is DefaultPaymentUseCase.DefaultPaymentResult.ApplyPayment ->
                decision.paymentOption
            // The when is used as an expression, so the compiler requires these branches to cover
            // every DefaultPaymentResult. A new result type must be handled here.
            DefaultPaymentUseCase.DefaultPaymentResult.NoChange ->
                null
        }

        // 根據決策結果構建 PaymentInfo
        val paymentInfo = buildPaymentInfoFromSelected(
            selectedPayment = newSelectedPayment,
            availablePaymentMap = input.availablePaymentMap,
            svcModeList = input.svcModeList
        )

        /**
         * newLastVehicleMode is always the current mode. The caller should store it and pass it
         * back as lastVehicleMode next time, so the use case can detect a change in vehicle count
         * between calls.
         */
        return DecideDefaultPaymentResult(
            selectedPayment = newSelectedPayment,
            commonBeanPaymentInfo = paymentInfo,
            newLastVehicleMode = input.currentVehicleMode
        )
    }

    /**
     * 從選中的支付方式構建 PaymentInfo
     *
     * 將 PaymentOptionType 轉換為 PaymentInfo。
     */
    private fun buildPaymentInfoFromSelected(
        selectedPayment: PaymentOptionType?,
        availablePaymentMap: Map<Int, List<PayOptInfoObj>>?,
        svcModeList: List<Int>
    ): PaymentInfo? {
        // The when expression must be exhaustive, so Bound, InCar and null together cover every
        // possible value of the nullable PaymentOptionType.
        return when (selectedPayment) {
            is PaymentOptionType.Bound -> {
                // A bound payment uses the fixed BOUND paid type and payment id, takes its display
                // name from the option's customName, and never has a parent payment.
                PaymentInfo(
                    paidType = PaymentType.BOUND.value,
                    name = selectedPayment.data.customName,
                    paymentId = PaymentType.BOUND.paymentId,
                    parentPaymentId = null
                )
            }
            is PaymentOptionType.InCar -> {
                // An in-car payment may sit under a parent payment. The use case searches the
                // available options for each service mode to find that parent id, and the result
                // may be null.
                val parentPaymentId = defaultPaymentUseCase.getParentPaymentIdFromPaymentId(
                    serviceModeList = svcModeList,
                    paymentOptionActualMap = availablePaymentMap,
                    paymentId = selectedPayment.data.paymentId
                )
                // Except for the parent id looked up above, the paid type, name and payment id are
                // copied directly from the selected option.
                PaymentInfo(
                    paidType = selectedPayment.data.paidType,
                    name = selectedPayment.data.name,
                    paymentId = selectedPayment.data.paymentId,
                    parentPaymentId = parentPaymentId
                )
            }
            // No selection produces no PaymentInfo, which keeps the null meaning "no change" from
            // decideDefaultPayment.
            null -> null
        }
    }

    /**
     * 支付副標題決策輸入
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
        val isFixedType: Boolean,
        val multiplePaymentType: MultipleSettingPaymentType
    )

    /**
     * 支付副標題決策結果
     */
    data class PaymentSubtitleResult(
        val textResId: Int,
        val style: OrderSettingControlType
    )

    /**
     * 決定支付副標題文字與樣式
     *
     * 委派給 UseCase 進行決策。
     *
     * @param input 決策所需的所有輸入狀態
     * @return 支付副標題結果
     */
    fun decidePaymentSubtitle(input: PaymentSubtitleInput): PaymentSubtitleResult {
        /**
         * Each field is copied one to one into the use case's input type, so a new field on either
         * input class must be added here as well.
         */
        val useCaseInput = PaymentSubtitleUseCase.PaymentSubtitleInput(
            vehiclesNumber = input.vehiclesNumber,
            selectedPaymentId = input.selectedPaymentId,
            callCarType = input.callCarType,
            isBoundPayment = input.isBoundPayment,
            hasPoints = input.hasPoints,
            ticketSelected = input.ticketSelected,
            ticketAvailable = input.ticketAvailable,
            isCardExpired = input.isCardExpired,
            isFixedType = input.isFixedType,
            multiplePaymentType = input.multiplePaymentType
        )
        /**
         * The use case returns its own style type, and toOrderSettingControlType converts it into
         * the UI control type that the screen expects.
         */
        val result = paymentSubtitleUseCase.decidePaymentSubtitle(useCaseInput)
        /**
         * The text resource id passes through unchanged, and only the style is converted.
         */
        return PaymentSubtitleResult(
            textResId = result.textResId,
            style = result.style.toOrderSettingControlType()
        )
    }

    /**
     * 票券更新決策輸入
     */
    data class UpdatePaymentInfoInput(
        val currentTicket: TicketObj?,
        val selectedTicket: TicketObj?,
        val isVehicleTypeDoNotMeetTicket: Boolean
    )

    /**
     * 票券更新決策結果
     */
    data class UpdatePaymentInfoDecision(
        val shouldUpdateTicketInState: Boolean,
        val newTicket: TicketObj?,
        val updateReason: UpdateReason
    )

    /**
     * 決定票券更新策略
     *
     * 純決策邏輯，不做 I/O 或 Android 呼叫。
     *
     * @param input 決策所需的所有輸入狀態
     * @return 票券更新決策結果
     */
    fun decideUpdatePaymentInfo(input: UpdatePaymentInfoInput): UpdatePaymentInfoDecision {
        /**
         * Both null means no ticket was in use and none was chosen.
         */
        val paymentDefIsNoneAndUseTicketIsNone =
            input.currentTicket == null && input.selectedTicket == null
        /**
         * This is true when the selection differs from the current ticket, including clearing a
         * ticket (current set, selected null) and picking one where none existed. Tickets are
         * compared with equals, so the result depends on TicketObj's equality.
         */
        val ticketSelectedIsNotSame =
            (input.currentTicket != null && input.currentTicket != input.selectedTicket) ||
                (input.currentTicket == null && input.selectedTicket != null)
        /**
         * This flags a selection that became null because the vehicle type does not fit the
         * ticket.
         */
        val selectedTicketIsNoneAndVehicleTypeNotMeet =
            input.selectedTicket == null && input.isVehicleTypeDoNotMeetTicket
        /**
         * The branches are checked in order, and only the second one ever asks for a state update.
         */
        return when {
            // With no ticket on either side, only the payment type is reported as changed.
            paymentDefIsNoneAndUseTicketIsNone -> {
                UpdatePaymentInfoDecision(
                    shouldUpdateTicketInState = false,
                    newTicket = null,
                    updateReason = UpdateReason.DidChangePaymentType
                )
            }
            // The selection changed, but the vehicle-type case is checked first so that a forced
            // removal is not published as a ticket change.
            ticketSelectedIsNotSame -> {
                // For example, current = T1, selected = null and the vehicle type does not fit:
                // the state keeps T1 and only the payment type is reported as changed.
                if (selectedTicketIsNoneAndVehicleTypeNotMeet) {
                    // The state is left alone and only the payment type is reported as changed.
                    UpdatePaymentInfoDecision(
                        shouldUpdateTicketInState = false,
                        newTicket = null,
                        updateReason = UpdateReason.DidChangePaymentType
                    )
                } else {
                    // The new ticket may be null. For example, current = T1, selected = null and
                    // the vehicle type fits: the stored ticket is cleared and the change is
                    // published.
                    UpdatePaymentInfoDecision(
                        shouldUpdateTicketInState = true,
                        newTicket = input.selectedTicket,
                        updateReason = UpdateReason.DidChangeTicket(isPublish = true)
                    )
                }
            }
            else -> {
                // Reached when current and selected are both non-null and equal, so nothing needs
                // updating.
                UpdatePaymentInfoDecision(
                    shouldUpdateTicketInState = false,
                    newTicket = null,
                    updateReason = UpdateReason.DidChangePaymentType
                )
            }
        }
    }

    /**
     * 優惠券 API 輸入
     */
    data class CouponApiInput(
        val defaultServiceType: Int,
        val customerAccount: String?,
        val pickUpFrom: GISGeocodeObj?,
        val dropOffTo: GISGeocodeObj?,
        val bookingTime: String?
    )

    /**
     * 取得優惠券（非同步）
     *
     * 委派給 UseCase 進行 API 呼叫，使用 callback 回傳結果。
     *
     * @param input 取得優惠券所需的輸入參數
     * @param onSuccess 成功回調，帶有 Ticket 或 null
     * @param onError 錯誤回調
     */
    fun getCouponApi(
        input: CouponApiInput,
        onSuccess: (TicketObj?) -> Unit,
        onError: () -> Unit
    ) {
        // 取得 baseConfig 以讀取 jobSvc
        val carCardConfig = CarCardConfigManger.getCarCardConfig(
            serviceType = input.defaultServiceType,
            carCardFareType = CarCardFareType.METERED
        )
        /**
         * The order info uses the service's metered fare configuration for jobSvc, the pickup and
         * drop-off points, and a booking mode derived from bookingTime.
         */
        val orderCompInfo = OrderCompObj().apply {
            this.jobSvc = carCardConfig.baseConfig.jobSvc
            this.from = input.pickUpFrom
            this.to = input.dropOffTo
            this.svcType = bookingModeOf(input.bookingTime).value
        }
        /**
         * Like the payment request, the ticket request comes from the factory on each call before
         * its fields are filled in.
         */
        val tikListRequest = tikListRequestFactory().apply {
            this.custacct = input.customerAccount
            this.orderInfo = orderCompInfo
            // The ticket type and scenario are fixed for every coupon request made here.
            this.ncpmType = NcpmType.C_L_U_E_SINOPAC.value
            this.scenario = ScenarioType.APP_CALL_CAR.value
            // The app's version name is sent with each request.
            this.appVersion = PackageUtil.getGitTagVersionName()
            // The driver type is derived from the same defaultServiceType that selected the
            // car-card config.
            this.driverType = DriverType.transformDriverType(
                OrderInfoSvcType.valueOf(input.defaultServiceType)
            )
        }
        /**
         * Of the returned tickets, checkDefaultPromotion picks the one to apply, and a null from
         * it is passed on to onSuccess as "no coupon".
         */
        paymentUseCase.getCouponApi(
            tikListRequest,
            onSuccess = { data ->
                val couponObj = paymentUseCase.checkDefaultPromotion(data.data)
                onSuccess(couponObj)
            },
            onError = { onError() }
        )
    }

    /**
     * 決定是否應該取得優惠券
     *
     * 根據預設支付方式決定是否需要呼叫 API 取得優惠券。
     *
     * @param prefPaymentInfo 預設支付方式資訊
     * @return true 表示需要取得優惠券
     */
    fun shouldFetchCouponByPaymentState(prefPaymentInfo: PaymentInfo?): Boolean {
        // The decision is fully delegated, so the rule for when a payment state allows coupon
        // fetching lives in PaymentUseCase.
        return paymentUseCase.shouldFetchCouponByPaymentState(prefPaymentInfo)
    }
}
