/*
 * Fetches the default service type and the service-card list through the dispatch query API, then
 * turns the card list into UI rows. For each API item, the private per-item mapper resolves a card
 * config, runs the enable policy, builds fare and tip text, and pairs the RideSettingItem with a
 * payload keyed by the card id. disableLabelText turns a disabled state into subtitle text. The
 * right-side drop-off prompt depends on the fare type and on CardEnableModel. Every item is built
 * with isSelected false.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.ServiceCardListObj
import dbx.weltavan.v9.base.model.api_object.ServiceTypeObj
import dbx.weltavan.v9.base.model.api_request.GetDefaultServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.ServiceCardsRequest
import dbx.weltavan.v9.base.model.api_object.ServiceCardItemObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.util.CloudFirstStringUtil.getString
import dbx.weltavan.v9.car.new_ride_setting.CarCardConfigManger
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import dbx.weltavan.v9.car.new_ride_setting.RideSettingHint
import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem
import dbx.weltavan.v9.car.new_ride_setting.mapper.FareUiDataMapper
import dbx.weltavan.v9.car.new_ride_setting.mapper.TipUiDataMapper
import dbx.weltavan.v9.car.new_ride_setting.model.CardEnableModel
import dbx.weltavan.v9.car.new_ride_setting.model.EnabledState
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingPayload
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingResult
import dbx.weltavan.v9.car.new_ride_setting.policy.isCardEnabled

/**
 * The accept-other-car use case defaults to a fresh instance; pass one in to share or replace it.
 */
class RideCardUseCase(
    val dispatchQueryApiHelper: DispatchQueryApiContract,
    private val acceptOtherCarUseCase: RideCardAcceptOtherCarUseCase = RideCardAcceptOtherCarUseCase(),
) {
    companion object {
        private const val AD_MODE = 9999 // 廣告模式
    }

    /**
     * Forwards the request to the dispatch API. onSuccess receives only non-null response data, so
     * a response whose data is null invokes neither callback. Error messages pass straight to
     * onError.
     */
    fun getDefaultServiceType(
        getDefaultServiceTypeRequest: GetDefaultServiceTypeRequest,
        onSuccess: (ServiceTypeObj) -> Unit,
        onError: (String) -> Unit,
    ) {
        dispatchQueryApiHelper.getDefaultServiceType(
            getDefaultServiceTypeRequest,
            { result ->
                result.data?.let(onSuccess)
            },
            { msg ->
                onError(msg)
            }
        )
    }

    /**
     * Same callback contract as getDefaultServiceType, but it posts the service-cards request.
     */
    fun getServiceCards(
        serviceCardsRequest: ServiceCardsRequest,
        onSuccess: (ServiceCardListObj) -> Unit,
        onError: (String) -> Unit,
    ) {
        dispatchQueryApiHelper.postServiceCards(
            serviceCardsRequest,
            { result ->
                result.data?.let(onSuccess)
            },
            { msg ->
                onError(msg)
            }
        )
    }

    /**
     * 將 ServiceCardListObj 轉換為 RideSettingItem 列表與 payload map
     * 這是 RideCardUseCase 的核心業務邏輯，負責將 API 回傳的資料轉換為 UI 需要的格式
     *
     * @param serviceCardListObj API 回傳的車卡列表資料
     * @param cardEnableModel 車卡可用性判斷所需的資料
     * @return RideSettingResult（RideSettingItem 列表與 payload map）
     */
    fun mapServiceCardsToRideSettingItems(
        serviceCardListObj: ServiceCardListObj?,
        cardEnableModel: CardEnableModel
    ): RideSettingResult {
        // A null list object or a null card list is treated as empty. That case returns an empty
        // result without touching the config manager or the mappers.
        val serviceCardList = serviceCardListObj?.serviceCardList ?: listOf()
        if (serviceCardList.isEmpty()) {
            return RideSettingResult(emptyList(), emptyMap())
        }

        val rideSettingItems = mutableListOf<RideSettingItem>()
        val payloadMap = mutableMapOf<String, RideSettingPayload>()

        // One fare mapper and one tip mapper are created per call and reused for every item.
        val fareUiDataMapper = FareUiDataMapper()
        val tipUiDataMapper = TipUiDataMapper()

        // 直接遍歷 API 資料並轉換為 RideSettingItem，同時收集 payload
        serviceCardList.forEach { serviceCard ->
            // 將 key 從 ServiceCardCategoryObj 上拉到 group 層次，使用原始的 categoryName 值
            val categoryKey = serviceCard.categoryName ?: ""
            // A category with null items contributes nothing. Its key above falls back to empty
            // when categoryName is null, so those cards never match the suggested or standard
            // categories in RideCardSelectionUseCase.
            val serviceCardItems = serviceCard.serviceCardItems ?: listOf()

            serviceCardItems.forEach { serviceCardItem ->
                // 將 ServiceCardItemObj 轉換為 RideSettingItem 和 payload
                val (rideSettingItem, payload) = mapServiceCardItemToRideSettingItem(
                    item = serviceCardItem,
                    groupKey = categoryKey,
                    cardEnableModel = cardEnableModel,
                    fareUiDataMapper = fareUiDataMapper,
                    tipUiDataMapper = tipUiDataMapper
                )
                // Items keep API order: categories in list order, and items in order within each
                // category.
                rideSettingItems.add(rideSettingItem)
                // The map is keyed by config key. If two items resolve to the same key, both stay
                // in the list but only the later payload is kept.
                payloadMap[rideSettingItem.id] = payload
            }
        }

        return RideSettingResult(rideSettingItems, payloadMap)
    }

    /**
     * 將單一 ServiceCardItemObj 轉換為 RideSettingItem 和 payload
     *
     * @param item API 回傳的 ServiceCardItemObj
     * @param groupKey 車卡分組的 categoryKey（來自 group 層次）
     * @param cardEnableModel 車卡可用性判斷所需的資料
     * @param fareUiDataMapper 費率數據映射器
     * @param tipUiDataMapper 小費數據映射器
     * @return Pair<RideSettingItem, RideSettingPayload>
     */
    private fun mapServiceCardItemToRideSettingItem(
        item: ServiceCardItemObj,
        groupKey: String,
        cardEnableModel: CardEnableModel,
        fareUiDataMapper: FareUiDataMapper,
        tipUiDataMapper: TipUiDataMapper
    ): Pair<RideSettingItem, RideSettingPayload> {
        // globalConfig may be null; in that case no promo badge icon URL is resolved.
        val globalConfig = CarCardConfigManger.globalConfig
        // The fare type comes only from isFixedPrice: true gives FIXED_FARE, while false or null
        // gives METERED. The resulting config key becomes the item id and the prefix of its string
        // keys.
        val carCardConfig = CarCardConfigManger.getCarCardConfig(
            svcMode = item.mode,
            fareType = if (item.isFixedPrice == true) CarCardFareType.FIXED_FARE else CarCardFareType.METERED,
        )
        val itemKey = carCardConfig.key
        val promoBadgeIconUrl = globalConfig?.cardPromoBadgeIcons?.getIconUrlByKey(item.promoBadgeKey)
        val isCardEnabledResult = isCardEnabled(carCardConfig, item, cardEnableModel) // 車卡可用性判斷
        // Any Disabled reason greys the card out, but only BackendCardDisabled also raises the
        // unavailable tag. For example, a NotMeetFixedFareCondition card is disabled without the
        // tag.
        val isDisable = isCardEnabledResult is EnabledState.Disabled
        val isBackendDisable =
            (isCardEnabledResult as? EnabledState.Disabled)?.reason is EnabledState.DisabledReason.BackendCardDisabled
        // Subtitle text is computed for enabled cards too; for them it falls back to the key's
        // _content string.
        val disableDescription = disableLabelText(isCardEnabledResult, itemKey)


        // Fare and tip text use the config's fare type rather than the item flag.
        val fareUiData = fareUiDataMapper.map(item, carCardConfig.fareType)
        val promoConfig = tipUiDataMapper.map(item, carCardConfig)

        // 取得 crossDispatch 值
        val crossDispatch: Boolean = carCardConfig.baseConfig.crossDispatch

        //強制接單
        val acceptOtherCarTitle = acceptOtherCarUseCase.getAcceptOtherCarTitle(
            carCardConfigKey = itemKey,
            crossDispatch = carCardConfig.baseConfig.crossDispatch,
        )

        // Titles and people counts are looked up by suffixing the config key, so key k gives
        // k_title and k_people_count. price is the discounted fare string and originalPrice the
        // undiscounted one. subsubtitle and meterAndSurchargeHint both carry the same tip text.
        val rideSettingItem = RideSettingItem(
            id = itemKey,
            categoryKey = groupKey,
            categoryName = getString(groupKey),  // 使用原始的 groupKey
            title = getString("${itemKey}_title"),
            subtitle = disableDescription,
            subsubtitle = promoConfig.str,
            carIconUrl = carCardConfig.baseConfig.icon,
            badgeIconUrl = promoBadgeIconUrl,
            badgeTitle = getString(item.promoBadgeKey ?: ""),
            price = fareUiData.discountedFareStr,
            originalPrice = fareUiData.fareStr,
            showRightUI = isShowRightUI(cardEnableModel, carCardConfig.fareType),
            rightUITitle = getRightUITitle(cardEnableModel, carCardConfig.fareType),
            isSelected = false,
            isDisable = isDisable,
            showUnavailableTag = isBackendDisable,
            showSpeedTag = !item.promoBadgeKey.isNullOrBlank(),
            isFixedFare = item.isFixedPrice == true,
            acceptOtherCar = crossDispatch,
            acceptOtherCarTitle = acceptOtherCarTitle?.let { getString(it) },
            meterAndSurchargeHint = promoConfig.str,
            isAD = isAdCard(item),
            adTitle = item.adTitle,
            adContent = item.adContent,
            adIconURL = item.adIconURL,
            peopleCount = getString("${itemKey}_people_count")
        )

        // The payload keeps the raw API item and the resolved config, reachable by card id through
        // the result's payload map.
        val payload = RideSettingPayload(
            serviceCardItem = item,
            carCardConfig = carCardConfig,
        )

        return Pair(rideSettingItem, payload)
    }

    /**
     * A card counts as an ad only when its mode equals AD_MODE; its ad fields are copied whatever
     * the mode.
     */
    private fun isAdCard(item: ServiceCardItemObj): Boolean {
        return item.mode == AD_MODE
    }

    /**
     * Builds header hints from the same list object. A null object yields null for isPeakTime and
     * the coupon title, and empty coupon text also becomes null. The fixed-fare and fare-detail
     * titles are fixed resources.
     */
    fun mapToRideSettingHint(serviceCardListObj: ServiceCardListObj?): RideSettingHint {
        // 1. 優惠券提示
        val couponDiscountText = serviceCardListObj?.couponDiscountText?.takeIf { it.isNotEmpty() }

        return RideSettingHint(
            isPeakTime = serviceCardListObj?.isPeakTime,
            couponDiscountTitle = couponDiscountText,
            fixedFareTitle = getString(R.string.car_card_tip_fixed_fare_title),
            fareDescription = getString(R.string.car_card_fare_detail)
        )
    }

    /**
     * Turns an enable result into subtitle text. Enabled cards, and Disabled reasons not listed
     * here, get the id_content string. Listed reasons replace it with a shared resource message,
     * and some of those messages are formatted with the payment name.
     */
    private fun disableLabelText(enabledState: EnabledState, id: String): String {
        val defaultDisableDescription = getString("${id}_content")
        if (enabledState is EnabledState.Disabled) {
            // 判斷是否需要顯示描述
            return when (enabledState.reason) {
                EnabledState.DisabledReason.ConfigNotSupportMultiCar -> {
                    getString(R.string.car_card_desc_not_support_multi_cars)
                }

                EnabledState.DisabledReason.NotMeetFixedFareCondition -> {
                    getString(R.string.car_card_desc_need_dropoff_location)
                }

                is EnabledState.DisabledReason.NotSupportOtherPayment -> {
                    notSupportOtherPaymentDesc(enabledState.reason, defaultDisableDescription)
                }

                is EnabledState.DisabledReason.BackendPaymentDisable -> {
                    getString(
                        R.string.car_card_desc_selected_pay_not_supported,
                        enabledState.reason.paymentName
                    )
                }

                EnabledState.DisabledReason.BackendCardDisabled -> {
                    getString(R.string.car_card_desc_vehicle_supply_shortage)
                }

                else -> defaultDisableDescription
            }
        }
        return defaultDisableDescription
    }

    /**
     * Picks the text for a payment the card does not accept. TAXI_TICKET gets the business-pay
     * limitation text, TAIWAN_PAY gets the payment-name message, and any other type gets the card
     * default.
     */
    private fun notSupportOtherPaymentDesc(
        reason: EnabledState.DisabledReason.NotSupportOtherPayment,
        defaultDesc: String
    ): String {
        return when (reason.paymentType) {
            PaymentType.TAXI_TICKET -> {
                getString(R.string.car_card_desc_business_pay_limitation)
            }

            PaymentType.TAIWAN_PAY -> {
                getString(
                    R.string.car_card_desc_selected_pay_not_supported,
                    reason.paymentName
                )
            }

            else -> defaultDesc
        }
    }

    /**
     * The drop-off prompt applies only to metered cards, where it shows when no drop-off is set or
     * when pickup and drop-off are the same. For example, a metered card with a distinct drop-off
     * gives false, and a fixed-fare card always gives false.
     */
    private fun isShowRightUI(cardEnableModel: CardEnableModel, fareType: CarCardFareType): Boolean {
        if (fareType != CarCardFareType.METERED) return false
        val hasDropOff = cardEnableModel.hasDropOff
        val hasSamePickupAndDropoff = cardEnableModel.hasSamePickupAndDropoff
        return (!hasDropOff || hasSamePickupAndDropoff)
    }

    /**
     * Returns the prompt text when isShowRightUI is true and an empty string otherwise, so the two
     * fields always agree.
     */
    private fun getRightUITitle(cardEnableModel: CardEnableModel, fareType: CarCardFareType): String {
        return if (isShowRightUI(cardEnableModel, fareType)) {
            getString(R.string.car_card_right_tip_need_drop_off_location)
        } else ""
    }
}
