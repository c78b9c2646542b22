/*
 * Drives the ride-setting screen. It keeps one RideSettingUiState flow, plus separate flows for
 * one-shot UI events, dialog-style view states and confirmed orders, and hands fetching and
 * decisions to injected use cases and coordinators. The main refresh chain starts at updateData:
 * it fetches the default service type, then a coupon ticket if the payment state calls for one,
 * then the service cards, whose result becomes selectable car items, payloads keyed by item id and
 * a redrawn route. Payment, ticket and points choices re-enter that chain through handleUpdate and
 * the update coordinator. Addresses sit in editAddedViewModelList, where index 0 is the pickup and
 * index 1 is the drop-off. Confirming a ride snapshots current state into one input for the
 * confirm coordinator, whose callbacks emit events or publish the order on reservationDataValid.
 */
package dbx.weltavan.v9.car.new_ride_setting

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForNoteClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForRequiredSettingInitialized
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventMapRecenterClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRequiredSettingView
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDrawerLayerChanged
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoreFunctionClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPromoCarClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCarCategoryClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChooseCarClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRecommendBadgeViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOtherVehicleClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNoteEdited
import dbx.weltavan.v9.analytics.mixpanel.OrderSentContext
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.compose.components.commonComponents.ButtonGroupType
import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingControlType
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.api_object.ServiceCardListObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.api_request.GetDefaultServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.ServiceCardsRequest
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.WayPointUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.new_ride_setting.coordinator.PaymentFlowCoordinator
import dbx.weltavan.v9.car.new_ride_setting.coordinator.PickupConfirmFlowCoordinator
import dbx.weltavan.v9.car.new_ride_setting.coordinator.RideSettingConfirmCoordinator
import dbx.weltavan.v9.car.new_ride_setting.coordinator.RideSettingConfirmCoordinatorGroup
import dbx.weltavan.v9.car.new_ride_setting.coordinator.RideSettingUpdateCoordinator
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import dbx.weltavan.v9.car.new_ride_setting.model.CardEnableModel
import dbx.weltavan.v9.car.new_ride_setting.model.bookingModeOf
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingPayload
import dbx.weltavan.v9.car.new_ride_setting.model.UpdateReason
import dbx.weltavan.v9.car.new_ride_setting.model.VehicleCountMode
import dbx.weltavan.v9.car.new_ride_setting.paymentsetting_uimodel.PaymentDiscountConfigUiState
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCaseGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.RemarkUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardUseCaseGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideSettingUseCase
import dbx.weltavan.v9.car.pickup_confirm.PickupFareQuoteData
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelperImpl
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingPaymentType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel

/**
 * commonBean is public and shared. This class writes paymentInfo and remark into its
 * rideSettingModel and reads them back when building the confirm input, so those two fields must
 * stay in step with the UI state.
 */
class RideSettingViewModel(
  val commonBean: CommonBean,
  private val useCase: RideSettingUseCase,
  private val confirmCoordinatorGroup: RideSettingConfirmCoordinatorGroup,
  private val paymentUseCaseGroup: PaymentUseCaseGroup,
  private val remarkUseCase: RemarkUseCase,
  private val rideCardUseCaseGroup: RideCardUseCaseGroup,
) : ViewModel() {
  /**
   * Set only by a successful getRewardPoints call and passed unchanged into the confirm input.
   */
  private var mPointSettingsInfoObj: PointSettingsInfoObj? = null
  /**
   * Filled by getRewardPoints and replaced by updateSelectedPoints. Each entry's isChecked flag
   * feeds getCheckedPointsTypeList and getSelectPointDiscount, and a null or empty list makes
   * hasPointsSelect false.
   */
  var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null
  /**
   * Internal visibility lets code in the same module write state directly. Most writers go through
   * update with copy, so each change is built from the latest value.
   */
  internal val _uiState = MutableStateFlow(RideSettingUiState())
  val uiState: StateFlow<RideSettingUiState> = _uiState.asStateFlow()

  /**
   * Has no replay and no buffer, so an order emitted while nothing collects is dropped, and emit
   * suspends until every active collector takes it.
   */
  internal val _reservationDataValid = MutableSharedFlow<OrderCompObj>()
  val reservationDataValid: SharedFlow<OrderCompObj> = _reservationDataValid.asSharedFlow()

  /**
   * Null means no pending view state. showReservationFlow and resetRideSettingViewState set it
   * back to null.
   */
  private val _rideSettingViewState = MutableStateFlow<RideSettingViewState?>(null)
  val rideSettingViewState: StateFlow<RideSettingViewState?> = _rideSettingViewState.asStateFlow()

  /**
   * Same no-replay rules as reservationDataValid: an event emitted with no collector is lost.
   */
  private val _uiEvent = MutableSharedFlow<RideSettingUiEvent>()
  val uiEvent: SharedFlow<RideSettingUiEvent> = _uiEvent.asSharedFlow()

  /**
   * The last successful service-card response. The update coordinator, route drawing (direction),
   * peak-time analytics and confirmation, and the pickup fare quote (quoteExpires) all read it.
   */
  private var serviceCardListObj: ServiceCardListObj? = null
  private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper =
    SigningCompanyPrefsHelperImpl()
  /**
   * Rebuilt on each validCardsData call. It stays empty until the first service-card success, so
   * before then getCurrentCarPayload returns null and getCurrentCarMode falls back to Taxi.
   */
  private var payloadById: Map<String, RideSettingPayload> = emptyMap()
  private var reservationPoolSettingObj: ReservationPoolSettingObj? = null
  /**
   * The vehicle mode seen by the previous default-payment decision. It is passed to the
   * coordinator and always replaced by the decision's newLastVehicleMode, which lets a switch
   * between single and multiple be detected.
   */
  private var lastVehicleMode: VehicleCountMode = VehicleCountMode.SINGLE
  /**
   * Set by updateAddressesForCallCarReturn. It is cleared by onCallCarMatched, or read and cleared
   * by onReturnedFromCallCar, so the reload happens at most once per return.
   */
  private var shouldReloadAfterCallCarReturn: Boolean = false
  /**
   * Keeps the last args, including null. updateAddressesForCallCarReturn replaces its addresses,
   * and only when args were present.
   */
  private var rideSettingArgsCache: RideSettingArgs? = null

  /**
   * Built on first use. Its input lambdas read serviceCardListObj and _uiState at call time, not
   * when the coordinator is built, so they always see current values. fetchPaymentOptions passes
   * its completion through, which lets the coordinator run updateData only after options are
   * stored.
   */
  private val updateCoordinator: RideSettingUpdateCoordinator by lazy {
    RideSettingUpdateCoordinator(
      inputs = RideSettingUpdateCoordinator.UpdateInputs(
        getServiceCardListObj = { serviceCardListObj },
        getCurrentCarModeValue = { getCurrentCarMode().value },
        getCurrentTicketObj = { _uiState.value.mCurrentTicketObj },
        shouldClearTicket = { shouldClearTicket() },
      ),
      actions = RideSettingUpdateCoordinator.UpdateActions(
        clearTicket = {
          _uiState.update { it.copy(mCurrentTicketObj = null) }
        },
        fetchPaymentOptions = { onComplete -> getPaymentOptions(onComplete) },
        updateDataAfterPaymentReady = { updateData() },
        fetchBenefitsBasedOnPaymentAndCoupon =
          { defaultServiceType -> fetchBenefitsBasedOnPaymentAndCoupon(defaultServiceType) },
        fetchServiceCards = { ticket -> getServiceCards(ticket) },
        emitRefreshMapSetting = { emitUiEvent(RideSettingUiEvent.RefreshMapSetting) },
      ),
      uiActions = RideSettingUpdateCoordinator.UiActions(
        refreshRideSettingUi = { refreshRideSettingUi(it) },
      ),
    )
  }
  /**
   * Built lazily from the payment use case group. Every payment decision in this class goes
   * through this single instance.
   */
  private val paymentFlowCoordinator: PaymentFlowCoordinator by lazy {
    PaymentFlowCoordinator(
      paymentUseCase = paymentUseCaseGroup.payment,
      defaultPaymentUseCase = paymentUseCaseGroup.defaultPayment,
      paymentSubtitleUseCase = paymentUseCaseGroup.subtitle,
    )
  }

  /**
   * Prefs helper data is initialised before any later isEnable checks read it in validCardsData.
   * The stored reservation pool setting is parsed with Gson, and its reservationFee is later
   * passed to confirmation.
   */
  init {
    signingCompanyPrefsHelper.initData()
    reservationPoolSettingObj =
      Gson().fromJson(
        PreferenceDataStoreManager.getValue(
          PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
          PreferenceDataStoreType.LOCAL,
        ),
        object : TypeToken<ReservationPoolSettingObj>() {}.type,
      )
    // The calls below only start work. Insurance status, the tutorial flag and reward points
    // arrive later through callbacks or coroutines, in no fixed order.
    initButtonType()
    getInsuranceSubscriptionStatus()

    checkAndShowTutorial()
    getRewardPoints()
  }

  // Mixpanel event handling
  fun onSheetStateChanged(sheetState: SheetState) {
    // Forwards the drawer layer change to analytics and changes no state.
    setMixpanelEventForDrawerLayerChanged(sheetState = sheetState)
  }

  fun onPaymentSettingClicked() {
    setMixpanelEventForPaymentSettingClicked()
  }

  fun onMoreClick() {
    setMixpanelEventForMoreFunctionClicked()
  }

  fun onNoteClicked() {
    // A reservation is inferred from the UI state's call car type being BOOKING_TAXI.
    val state = _uiState.value
    val isBooking = state.callCarType == CallCarType.BOOKING_TAXI
    setAnalyticsEventForNoteClicked(
      callCarType = state.callCarType,
      orderInfoSvcType = getCurrentCarMode(),
      isReserve = isBooking,
    )
  }

  fun onBackClicked() {
    setAnalyticsEventForLastPageClicked()
  }

  /**
   * The position label is a fixed literal. The service type is converted from commonBean's raw
   * call car type, not from the UI state.
   */
  fun onLocateClicked(gps: Boolean) {
    setMixpanelEventMapRecenterClicked(
      positionType = "乘車設定頁",
      serviceType = CallCarType.transferToMixpanelValue(commonBean.currentCallCarType),
      gps = gps,
    )
  }

  fun logRequiredSettingView() {
    setMixpanelEventForRequiredSettingView(commonBean.currentCallCarType)
  }

  /**
   * Returns without logging when the current selectedItemId has no payload, for example when no
   * card was selected.
   */
  private fun sendRequiredSettingInitialized() {
    val currentCarOption = getCurrentCarPayload() ?: return
    setAnalyticsEventForRequiredSettingInitialized(
      currentCallCarType = commonBean.currentCallCarType,
      serviceCardListObj = serviceCardListObj,
      payload = currentCarOption,
      pointsType = getCheckedPointsTypeList()
    )
  }

  /**
   * Returns a new ArrayList, so callers can add or remove entries without touching the state list.
   * The elements themselves are shared.
   */
  fun getEditAddedViewModelList(): ArrayList<EditAddedViewModel> =
    ArrayList(_uiState.value.editAddedViewModelList)

  fun updateEditAddedViewModelList(editAddedViewModelList: List<EditAddedViewModel>) {
    _uiState.update { it.copy(editAddedViewModelList = editAddedViewModelList) }
  }

  /**
   * Pickup is read by position. getOrNull gives null when the list is shorter, so callers must
   * accept a missing pickup.
   */
  private fun getPickUpForm(): GISGeocodeObj? =
    _uiState.value.editAddedViewModelList.getOrNull(0)?.locationInfo

  /**
   * Drop-off is position 1. A list with only one entry yields null.
   */
  private fun getDropOffTo(): GISGeocodeObj? =
    _uiState.value.editAddedViewModelList.getOrNull(1)?.locationInfo

  /**
   * A null pickup never counts as the same place. Otherwise the two addresses are compared with
   * GISGeocodeObj equality.
   */
  private fun isSamePickUpAndDropOff(pickUpFrom: GISGeocodeObj?, dropOffTo: GISGeocodeObj?): Boolean {
    return pickUpFrom != null && pickUpFrom == dropOffTo
  }

  /**
   * Example: 0 or 1 vehicle gives SINGLE, and 2 or more gives MULTIPLE.
   */
  private fun toVehicleMode(vehiclesNumber: Int): VehicleCountMode =
    if (vehiclesNumber > 1) VehicleCountMode.MULTIPLE else VehicleCountMode.SINGLE

  /**
   * Clears only the id. mPayOptInfoObj, mMobilePaymentInfo and the shown title keep their values.
   */
  fun clearSelectedPayment() {
    _uiState.update {
      it.copy(
        mSelectedPaymentId = null,
      )
    }
  }

  fun handleUpdate(reason: UpdateReason) {
    updateCoordinator.handleUpdate(reason)
  }

  /**
   * True only when a ticket exists and the case is not "bound payment with one vehicle". Examples
   * with a ticket: bound and 1 car gives false (keep it), bound and 3 cars gives true, cash and 1
   * car gives true. Without a ticket it is always false. A missing multiple model counts as 1
   * vehicle.
   */
  private fun shouldClearTicket(): Boolean =
    !(_uiState.value.mSelectedPaymentId == PaymentType.BOUND.paymentId &&
      (_uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1) <= 1) &&
      _uiState.value.mCurrentTicketObj != null

  private fun isBoundPaymentWithTicket(): Boolean =
    _uiState.value.mSelectedPaymentId == PaymentType.BOUND.paymentId &&
      _uiState.value.mCurrentTicketObj != null

  /**
   * With bound payment and a ticket, the coupon is fetched again using the current card's fare
   * type, or METERED when no card is selected. Otherwise the cards are reloaded without a ticket.
   */
  private fun fetchBenefitsBasedOnPaymentAndCoupon(defaultServiceType: Int) {
    if (isBoundPaymentWithTicket()) {
      val fareType =
        getCurrentCarPayload()?.carCardConfig?.fareType ?: CarCardFareType.METERED
      getCouponApi(defaultServiceType, fareType)
    } else {
      getServiceCards(null)
    }
  }

  /**
   * Gathers the vehicle mode, stored preference payment and available options for the coordinator.
   * A selected payment is applied and mirrored to commonBean only when the decision carries one,
   * but lastVehicleMode is updated in either case.
   */
  private fun handleDefaultPayment() {
    val vehicleMode =
      toVehicleMode(_uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1)
    val decision = paymentFlowCoordinator.decideDefaultPayment(
      input = PaymentFlowCoordinator.DecideDefaultPaymentInput(
        lastVehicleMode = lastVehicleMode,
        currentVehicleMode = vehicleMode,
        selectedPaymentId = _uiState.value.mSelectedPaymentId,
        prefPaymentInfo = getPaymentTypeFromPref(),
        availablePaymentMap = _uiState.value.paymentOptionMap,
        svcModeList = CarCardConfigManger.getSvcModeList(),
        multiplePaymentType =
          _uiState.value.multipleSettingUIModel?.multiplePaymentType
            ?: MultipleSettingPaymentType.CASH,
      ),
    )
    if (decision.selectedPayment != null) {
      setSelectedPayment(
        selectedPayment = decision.selectedPayment,
      )
      updateCommonBeanPaymentInfo(decision.commonBeanPaymentInfo)
    }
    lastVehicleMode = decision.newLastVehicleMode
  }

  /**
   * Derives the subtitle text and style from vehicle count, payment, points, ticket state, ticket
   * usability on the current card and card expiry. A missing multiple model counts as one vehicle
   * paying in cash.
   */
  private fun setPaymentSubtitleState() {
    val result =
      paymentFlowCoordinator.decidePaymentSubtitle(
        input = PaymentFlowCoordinator.PaymentSubtitleInput(
          vehiclesNumber = _uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1,
          selectedPaymentId = _uiState.value.mSelectedPaymentId,
          callCarType = _uiState.value.callCarType,
          isBoundPayment = isBoundPayment(),
          hasPoints = hasPointsSelect(),
          ticketSelected = hasTicketSelect(),
          ticketAvailable = hasTicketAmount(),
          isCardExpired = _uiState.value.mMobilePaymentInfo?.expired == true,
          multiplePaymentType =
            _uiState.value.multipleSettingUIModel?.multiplePaymentType
              ?: MultipleSettingPaymentType.CASH,
        ),
      )
    updatePaymentSubtitle(
      paymentSubtitleStringId = result.textResId,
      paymentSubtitleStyle = result.style,
    )
  }

  /**
   * Only the subtitle fields are passed. How the rest of the payment UI model is kept is decided
   * by its update method.
   */
  fun updatePaymentSubtitle(
    @StringRes paymentSubtitleStringId: Int,
    paymentSubtitleStyle: OrderSettingControlType,
  ) {
    _uiState.update { current ->
      current.copy(
        paymentSettingUIModel =
          current.paymentSettingUIModel.update(
            paymentSubtitleStringId = paymentSubtitleStringId,
            paymentSubtitleStyle = paymentSubtitleStyle,
          ),
      )
    }
  }

  /**
   * Each omitted argument is passed to update as null. Callers therefore give only the fields that
   * fit the payment kind, as setSelectedPayment does.
   */
  fun updatePaymentMainTitle(
    boundCardName: String? = null,
    paymentInfoName: String? = null,
    lastFourNumber: String? = null,
    paymentSettingIconUrl: String? = null,
  ) {
    _uiState.update { current ->
      current.copy(
        paymentSettingUIModel =
          current.paymentSettingUIModel.update(
            boundCardName = boundCardName,
            paymentInfoName = paymentInfoName,
            lastFourNumber = lastFourNumber,
            paymentSettingIconUrl = paymentSettingIconUrl,
          ),
      )
    }
  }

  /**
   * Parses only when the key exists and otherwise returns null. The parsed PaymentInfo feeds
   * default-payment and coupon decisions.
   */
  private fun getPaymentTypeFromPref(): PaymentInfo? {
    return if (PreferenceDataStoreManager.contain(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4)) {
      val paymentInfo: PaymentInfo? =
        Gson().fromJson(
          PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
            PreferenceDataStoreType.LOCAL,
          ),
          object : TypeToken<PaymentInfo>() {}.type,
        )
      paymentInfo
    } else {
      null
    }
  }

  /**
   * The value stored here is what getSelectedPaymentInfo and confirmation later read.
   */
  private fun updateCommonBeanPaymentInfo(paymentInfo: PaymentInfo?) {
    commonBean.rideSettingModel.paymentInfo = paymentInfo
  }

  /**
   * InCar stores the option's own id and object. Bound stores the fixed BOUND id and the mobile
   * payment info. Null changes nothing. Neither branch clears the other branch's object, and
   * getSelectedPaymentOption later picks the right one by id.
   */
  private fun setSelectedPayment(
    selectedPayment: PaymentOptionType?,
  ) {
    when (selectedPayment) {
      is PaymentOptionType.InCar -> {
        _uiState.update {
          it.copy(
            mSelectedPaymentId = selectedPayment.data.paymentId,
            mPayOptInfoObj = selectedPayment.data,
          )
        }
        updatePaymentMainTitle(
          boundCardName = null,
          paymentInfoName = selectedPayment.data.name,
          lastFourNumber = null,
          paymentSettingIconUrl = selectedPayment.data.icon,
        )
      }

      is PaymentOptionType.Bound -> {
        _uiState.update {
          it.copy(
            mSelectedPaymentId = PaymentType.BOUND.paymentId,
            mMobilePaymentInfo = selectedPayment.data,
          )
        }
        updatePaymentMainTitle(
          boundCardName = selectedPayment.data.customName,
          paymentInfoName = null,
          lastFourNumber = selectedPayment.data.lastFourNumber,
          paymentSettingIconUrl = selectedPayment.data.icon,
        )
      }

      null -> Unit
    }
  }

  /**
   * The order matters. Payment and points are stored first, and the ticket decision is made while
   * mCurrentTicketObj still holds the old ticket. Only then is the ticket replaced, if the
   * decision says so, and handleUpdate runs with the decision's reason.
   */
  fun updatePaymentInfo(
    selectedPayment: PaymentOptionType?,
    selectedTicketObj: TicketObj?,
    selectPointDiscount: List<RewardPointsModel>?,
  ) {
    setSelectedPayment(selectedPayment = selectedPayment)
    updateSelectedPoints(selectedPoint = selectPointDiscount)

    val decision =
      paymentFlowCoordinator.decideUpdatePaymentInfo(
        PaymentFlowCoordinator.UpdatePaymentInfoInput(
          currentTicket = _uiState.value.mCurrentTicketObj,
          selectedTicket = selectedTicketObj,
          isVehicleTypeDoNotMeetTicket = getIsVehicleTypeDoNotMeetTicket(),
        ),
      )
    if (decision.shouldUpdateTicketInState) {
      _uiState.update { it.copy(mCurrentTicketObj = decision.newTicket) }
    }
    handleUpdate(
      reason = decision.updateReason,
    )
  }

  /**
   * Marks every passed model as checked, which changes the caller's objects, and keeps a copy of
   * the list. A null input sets the list to null, so hasPointsSelect becomes false.
   */
  private fun updateSelectedPoints(
    selectedPoint: List<RewardPointsModel>?,
  ) {
    var list: ArrayList<RewardPointsModel>? = null
    selectedPoint?.let {
      it.forEach { model -> model.isChecked = true }
      list = ArrayList(it)
    }
    mRewardPointsModelList = list
  }

  /**
   * Does nothing when the raw call car type maps to no CallCarType. On success, both the
   * visibility flag and the subscription status are written.
   */
  private fun getInsuranceSubscriptionStatus() {
    CallCarType.valueOf(commonBean.currentCallCarType)?.let {
      useCase.getInsuranceSubscriptionStatus(
        mCallCarType = it,
        onSuccess = { isSubscribed, subscriptionStatus ->
          _uiState.update { currentState -> currentState.copy(isShowInsuranceView = isSubscribed) }
          _uiState.update { currentState ->
            currentState.copy(
              subscriptionStatus = subscriptionStatus,
            )
          }
        },
        onError = {},
      )
    }
  }

  fun updateData() {
    getDefaultServiceType()
  }

  /**
   * The loading flag is raised here. On success, a missing jobService falls back to the Taxi
   * value, and isFixedPrice true selects FIXED_FARE. On error, Taxi and METERED are used. Either
   * way the chain goes on to fetchCouponIfNeeded with the value just stored.
   */
  private fun getDefaultServiceType() {
    _uiState.update { it.copy(isLoading = true) }
    val getDefaultServiceTypeRequest =
      GetDefaultServiceTypeRequest(
        from = getPickUpForm(),
        to = getDropOffTo(),
      )

    rideCardUseCaseGroup.rideCard.getDefaultServiceType(
      getDefaultServiceTypeRequest = getDefaultServiceTypeRequest,
      onSuccess = { serviceType ->
        _uiState.update {
          it.copy(defaultServiceType = serviceType?.jobService ?: OrderInfoSvcType.Taxi.value)
        }

        val fareType =
          if (serviceType?.isFixedPrice == true) CarCardFareType.FIXED_FARE else CarCardFareType.METERED
        _uiState.value.defaultServiceType?.let { fetchCouponIfNeeded(it, fareType) }
      },
      onError = { _ ->
        _uiState.update { it.copy(defaultServiceType = OrderInfoSvcType.Taxi.value) }

        _uiState.value.defaultServiceType?.let { fetchCouponIfNeeded(it, CarCardFareType.METERED) }
      },
    )
  }

  /**
   * The preference payment alone decides between fetching a coupon and loading cards without a
   * ticket.
   */
  private fun fetchCouponIfNeeded(
    defaultServiceType: Int,
    fareType: CarCardFareType,
  ) {
    val mobilePaymentInfo = getPaymentTypeFromPref()
    val shouldFetchCoupon = paymentFlowCoordinator.shouldFetchCouponByPaymentState(
      prefPaymentInfo = mobilePaymentInfo,
    )

    if (shouldFetchCoupon) {
      getCouponApi(defaultServiceType, fareType)
    } else {
      getServiceCards(ticketObj = null)
    }
  }

  /**
   * Assembles the coupon request input from the customer account, current addresses and booking
   * time. Callers can pass it to getBuildTicketRequestData.
   */
  fun getCouponApiInput(
    serviceType: Int,
    fareType: CarCardFareType,
  ): PaymentFlowCoordinator.Companion.CouponApiInput {
    return PaymentFlowCoordinator.Companion.CouponApiInput(
      serviceType = serviceType,
      customerAccount = commonBean.customerInfo.customerAccount,
      pickUpFrom = getPickUpForm(),
      dropOffTo = getDropOffTo(),
      bookingTime = _uiState.value.bookingTime,
      fareType = fareType,
    )
  }

  fun getBuildTicketRequestData(input: PaymentFlowCoordinator.Companion.CouponApiInput): BuildTicketRequestData {
    return PaymentFlowCoordinator.buildTicketRequestData(input)
  }

  /**
   * When the coupon call fails, cards are still loaded without a ticket, so the screen never waits
   * on a coupon.
   */
  private fun getCouponApi(
    defaultServiceType: Int,
    fareType: CarCardFareType,
  ) {
    _uiState.update { it.copy(isLoading = true) }
    paymentFlowCoordinator.getCouponApi(
      input = getCouponApiInput(defaultServiceType, fareType),
      onSuccess = { ticketObj ->
        _uiState.update { it.copy(mCurrentTicketObj = ticketObj) }
        getServiceCards(ticketObj = ticketObj)
      },
      onError = {
        getServiceCards(ticketObj = null)
      },
    )
  }

  /**
   * The stored option map is replaced only when the result carries one. onComplete runs on both
   * success and error, so the update coordinator's next step always happens.
   */
  private fun getPaymentOptions(onComplete: () -> Unit) {
    _uiState.update { it.copy(isLoading = true) }

    paymentFlowCoordinator.getPaymentOptions(
      input = PaymentFlowCoordinator.GetPaymentOptionsInput(
        svcModeList = CarCardConfigManger.getSvcModeList(),
        pickUpFrom = getPickUpForm(),
      ),
      onSuccess = { result ->
        result.paymentOptionMap?.let { paymentMap ->
          _uiState.update { current ->
            current.copy(paymentOptionMap = paymentMap)
          }
        }
        if (result.shouldDecideDefaultPayment) {
          handleDefaultPayment()
        }
        onComplete()
      },
      onError = {
        onComplete()
      },
    )
  }

  /**
   * isLoading is set here and reset to false by the success and error callbacks below.
   */
  private fun getServiceCards(ticketObj: TicketObj?) {
    _uiState.update { it.copy(isLoading = true) }

    val pickUpForm = this.getPickUpForm()
    val dropOffTo = this.getDropOffTo()
    // When pickup equals drop-off, only the pickup is sent as a waypoint.
    val wayPointList =
      if (isSamePickUpAndDropOff(pickUpForm, dropOffTo)) {
        WayPointUtil.setWayPoint(pickUpForm, null)
      } else {
        WayPointUtil.setWayPoint(pickUpForm, dropOffTo)
      }

    val request =
      ServiceCardsRequest().apply {
        // A time is sent only when booking time is set. Immediate rides leave it unset.
        _uiState.value.bookingTime?.let { time = it }
        // The ticket's aid and tid go into the request so the returned fares can reflect it.
        ticketObj?.let {
          AID = it.aid
          TID = it.tid
        }
        addresses = wayPointList
      }

    // On success the response is cached before refreshRideSettingUi, because route drawing reads
    // the cached direction. Analytics run last, since sendRequiredSettingInitialized needs the
    // payload map and selection that the refresh rebuilds.
    rideCardUseCaseGroup.rideCard.getServiceCards(
      serviceCardsRequest = request,
      onSuccess = { serviceCardListObj ->
        _uiState.update { it.copy(isLoading = false) }
        this.serviceCardListObj = serviceCardListObj
        refreshRideSettingUi(serviceCardListObj)
        sendRecommendBadgeViewedEvent(serviceCardListObj?.isPeakTime)
        sendRequiredSettingInitialized()
      },
      onError = { errMsg ->
        _uiState.update { it.copy(isLoading = false) }
        emitUiEvent(RideSettingUiEvent.ShowErrorMessageDialog(errMsg))
      },
    )
  }

  fun reloadServiceCards() {
    getServiceCards(_uiState.value.mCurrentTicketObj)
  }

  /**
   * validCardsData must run first: the remark, accept-other-car and subtitle steps read
   * payloadById and selectedItemId through getCurrentCarMode and getCurrentCarPayload.
   */
  private fun refreshRideSettingUi(serviceCardListObj: ServiceCardListObj?) {
    validCardsData(serviceCardListObj)
    setShowRemarkAlreadyUi(carMode = getCurrentCarMode())
    setDefaultAcceptOtherCarChecked()
    setPaymentSubtitleState()
    drawRouteOnMap()
  }

  /**
   * Maps the response into items and payloads using a CardEnableModel built from current state. A
   * missing payment id counts as DEFAULT, a missing payment name as an empty string, and more than
   * one vehicle marks multi-car.
   */
  private fun validCardsData(serviceCardListObj: ServiceCardListObj?) {
    val pickUpForm = getPickUpForm()
    val dropOffTo = getDropOffTo()
    val mappingResult =
      rideCardUseCaseGroup.rideCard.mapServiceCardsToRideSettingItems(
        serviceCardListObj = serviceCardListObj,
        cardEnableModel =
          CardEnableModel(
            bookingMode = bookingModeOf(_uiState.value.bookingTime),
            isMultiCars = (_uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1) > 1,
            selectedPaymentId =
              _uiState.value.mSelectedPaymentId ?: PaymentType.DEFAULT.paymentId,
            selectedPaymentName = _uiState.value.paymentSettingUIModel.paymentInfoName ?: "",
            hasDropOff = dropOffTo != null,
            hasSamePickupAndDropoff = pickUpForm != null && pickUpForm == dropOffTo,
            isEnableFastPriority = signingCompanyPrefsHelper.isEnableFastPriority(),
            isEnableGreenEnergy = signingCompanyPrefsHelper.isEnableGreenEnergy(),
            isEnablePeakRate = signingCompanyPrefsHelper.isEnablePeakRate(),
            paymentOptionMap = _uiState.value.paymentOptionMap,
          ),
      )
    payloadById = mappingResult.payloadById
    val updatedList = mappingResult.items
    // The previous selectedItemId is handed to the default-selection check, and the id to keep is
    // then read back from its result.
    val defaultSelectionResult =
      rideCardUseCaseGroup.selection.checkDefaultCarCard(
        items = updatedList,
        selectedItemId = _uiState.value.selectedItemId,
      )
    val selectedItemId =
      rideCardUseCaseGroup.selection.getSelectCarCardId(defaultSelectionResult)
    val hint = rideCardUseCaseGroup.rideCard.mapToRideSettingHint(serviceCardListObj)
    _uiState.update {
      it.copy(
        rideSettingItems = defaultSelectionResult,
        rideSettingHint = hint,
        selectedItemId = selectedItemId,
      )
    }
  }

  /**
   * Logs only items whose categoryKey equals the suggested-category literal and which have a
   * payload. With none, nothing is sent. A missing call car type is reported as TAXI.
   */
  private fun sendRecommendBadgeViewedEvent(isPeakTime: Boolean?) {
    val recommendPayloads =
      _uiState.value.rideSettingItems
        .filter { it.categoryKey == "car_card_category_suggested" }
        .mapNotNull { item -> payloadById[item.id] }

    if (recommendPayloads.isNotEmpty()) {
      val activeCallCarType = _uiState.value.callCarType ?: CallCarType.TAXI
      setMixpanelEventForRecommendBadgeViewed(
        callCarType = activeCallCarType.value,
        rideSettingPayload = recommendPayloads,
        isPeakTime = isPeakTime,
      )
    }
  }

  /**
   * An unknown id or missing item does nothing. An unselected ad card only logs a promo click and
   * is not selected. A disabled card is ignored. Otherwise exactly that item is marked selected,
   * and the remark badge and subtitle are recomputed for its service mode.
   */
  fun updateSelectedItem(itemId: String) {
    val payLoad = payloadById[itemId]
    payLoad?.let { selectedPayload ->
      val targetItem = _uiState.value.rideSettingItems.firstOrNull { it.id == itemId } ?: return
      if (targetItem.isAD && !targetItem.isSelected) {
        setMixpanelEventForPromoCarClicked(targetItem.adTitle)
        return
      }
      if (targetItem.isDisable) return

      val carCardConfig = selectedPayload.carCardConfig
      targetItem.categoryKey?.let { category ->
        setMixpanelEventForCarCategoryClicked(category)
      }
      setMixpanelEventForChooseCarClicked(carCardConfig)

      _uiState.update { current ->
        current.copy(
          selectedItemId = itemId,
          rideSettingItems =
            current.rideSettingItems.map { item ->
              item.copy(
                isSelected = item.id == itemId,
              )
            },
        )
      }
      setShowRemarkAlreadyUi(OrderInfoSvcType.Companion.valueOf(selectedPayload.carCardConfig.svcMode))
      setPaymentSubtitleState()
    }
  }

  /**
   * Emits the route from the last cached response. The direction is null before any response
   * arrives.
   */
  fun drawEstimatedRouteOnMap() {
    drawRouteOnMap()
  }

  private fun drawRouteOnMap() {
    emitUiEvent(RideSettingUiEvent.DrawRouteOnMap(routeJsonString = serviceCardListObj?.direction))
  }

  /**
   * Addresses are set before insertAutoRemarkToRideSettings because that step reads the pickup's
   * memoForDriver.
   */
  fun initFromArgs(args: RideSettingArgs?) {
    rideSettingArgsCache = args
    args ?: return

    updateEditAddedViewModelList(makeEditAddedViewModelList(args))
    setCallCarType(type = args.callCarType)
    insertAutoRemarkToRideSettings()
  }

  /**
   * Always returns two entries, even with null locations, so the position-based pickup and
   * drop-off getters keep working.
   */
  private fun makeEditAddedViewModelList(args: RideSettingArgs?): List<EditAddedViewModel> {
    return listOf(
      EditAddedViewModel(locationInfo = args?.pickUp),
      EditAddedViewModel(
        textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value,
        locationInfo = args?.dropOff,
      ),
    )
  }

  /**
   * Replaces the value directly instead of through update.
   */
  fun setCallCarType(type: CallCarType?) {
    _uiState.value = _uiState.value.copy(callCarType = type)
  }

  fun setReservationManager(reservationManager: ReservationManager?) {
    _uiState.value = _uiState.value.copy(reservationManager = reservationManager)
  }

  /**
   * Example: when selectedItemId has no payload, the Taxi value is used, so the mode is Taxi
   * before any cards load.
   */
  fun getCurrentCarMode(): OrderInfoSvcType {
    val payload = payloadById[_uiState.value.selectedItemId]
    val svcMode = payload?.carCardConfig?.svcMode ?: OrderInfoSvcType.Taxi.value
    return OrderInfoSvcType.Companion.valueOf(svcMode)
  }

  fun getCurrentCarPayload(): RideSettingPayload? =
    payloadById[_uiState.value.selectedItemId]

  /**
   * The use case returns checked flags for every payload sharing this card's car type. Merging
   * them over the existing map keeps other entries, and the choice is saved to preferences per car
   * type.
   */
  fun setAcceptOtherCarChecked(itemId: String, checked: Boolean) {
    val payload = payloadById[itemId] ?: return
    val checkMap =
      rideCardUseCaseGroup.acceptOtherCar.getSameCrossDispatchTypeCheckedMap(
        payloadById = payloadById,
        carType = payload.serviceCardItem.carType,
        checked = checked,
      )
    val updatedMap = _uiState.value.acceptOtherCheckCarMap.toMutableMap().apply {
      putAll(checkMap)
    }
    _uiState.update { it.copy(acceptOtherCheckCarMap = updatedMap) }

    setMixpanelEventForOtherVehicleClicked(
      isSelected = checked,
      carCardConfigModel = payload.carCardConfig,
    )

    rideCardUseCaseGroup.acceptOtherCar.saveAcceptOtherCarCheckedToPref(
      carType = payload.serviceCardItem.carType,
      checked = checked
    )
  }

  /**
   * Skips the state write when the use case returns no defaults. Otherwise defaults overwrite
   * matching keys in the existing map.
   */
  private fun setDefaultAcceptOtherCarChecked() {
    val defaultChecked =
      rideCardUseCaseGroup.acceptOtherCar.getDefaultAcceptOtherCarCheckedMap(payloadById)
    if (defaultChecked.isEmpty()) return
    val updatedMap = _uiState.value.acceptOtherCheckCarMap.toMutableMap().apply {
      putAll(defaultChecked)
    }
    _uiState.update { it.copy(acceptOtherCheckCarMap = updatedMap) }
  }

  /**
   * realtimeMultiCars may be null when there is no payload or config. An existing model is copied,
   * which keeps its other fields such as vehicle count. A new model is created only when none
   * exists.
   */
  fun updateMultipleSetting(payload: RideSettingPayload?) {
    val checkMultipleCar = payload?.carCardConfig?.baseConfig?.realtimeMultiCars
    val isContainCreditCard = ValidCreditCardDataSingleton.getDefaultMobilePayment() != null

    _uiState.update { currentState ->
      val updatedModel =
        currentState.multipleSettingUIModel?.copy(
          callCarType = currentState.callCarType,
          realtimeMultiCars = checkMultipleCar,
          hasDefaultBoundPayment = isContainCreditCard,
        )
          ?: MultipleSettingUIModel(
            callCarType = currentState.callCarType,
            realtimeMultiCars = checkMultipleCar,
            hasDefaultBoundPayment = isContainCreditCard,
          )

      currentState.copy(multipleSettingUIModel = updatedModel)
    }
  }

  /**
   * Stores the model, recomputes the remark badge for the current mode, logs the edit and mirrors
   * the typed remark into commonBean for confirmation.
   */
  fun onTravelRemarkUpdatedFlow(travelRemarkUIModel: TravelRemarkUIModel) {
    _uiState.update {
      it.copy(travelRemarkUIModel = travelRemarkUIModel)
    }
    setShowRemarkAlreadyUi(carMode = getCurrentCarMode())

    setMixpanelEventForNoteEdited(
      noteTyped = travelRemarkUIModel.modifyRemark,
      specOrderOptObjList = travelRemarkUIModel.specOrderOptObjList.orEmpty(),
    )
    commonBean.rideSettingModel.remark = travelRemarkUIModel.modifyRemark
  }

  /**
   * Choosing BOUND as the multi-car payment forces the bound payment id. Other types keep the
   * previous id.
   */
  fun onMultipleSettingUpdatedFlow(multipleSettingUiModel: MultipleSettingUIModel) {
    val isBoundCardSelected =
      multipleSettingUiModel.multiplePaymentType == MultipleSettingPaymentType.BOUND
    _uiState.update {
      it.copy(
        multipleSettingUIModel = multipleSettingUiModel,
        mSelectedPaymentId =
          if (isBoundCardSelected) {
            PaymentType.BOUND.paymentId
          } else {
            it.mSelectedPaymentId
          },
      )
    }
    setShowMultipleSettingStateUi()
  }

  /**
   * The remark use case compares the typed remark and chosen options with the special-requirement
   * settings for the given mode, using Taxi when the mode is null.
   */
  private fun setShowRemarkAlreadyUi(carMode: OrderInfoSvcType?) {
    val isShowRemarkAlready =
      remarkUseCase.shouldShowRemarkAlready(
        modifyRemark = _uiState.value.travelRemarkUIModel?.modifyRemark,
        selected = _uiState.value.travelRemarkUIModel?.specOrderOptObjList,
        optionList =
          commonBean.orderInfoPageResult.getSettingsForSpecialRequirement(
            carMode ?: OrderInfoSvcType.Taxi,
          ),
      )

    _uiState.update { it.copy(isShowRemarkAlready = isShowRemarkAlready) }
  }

  /**
   * Updates the multi-car flag and button layout, then decides the default payment again, since
   * the vehicle count may have moved between single and multiple.
   */
  private fun setShowMultipleSettingStateUi() {
    _uiState.update {
      it.copy(
        isShowSelectMultiple = (it.multipleSettingUIModel?.vehiclesNumber ?: 1) > 1,
        buttonType =
          if (it.callCarType == CallCarType.BOOKING_TAXI) {
            ButtonGroupType.TIME_AND_PRIMARY_BUTTON
          } else {
            ButtonGroupType.ONLY_PRIMARY_BUTTON
          },
      )
    }

    resetDefaultPaymentForVehicleMode()
  }

  private fun resetDefaultPaymentForVehicleMode() {
    handleDefaultPayment()
  }

  /**
   * The view state is reset to null first, so a repeated request can produce a new value. A stored
   * completed flag goes straight to the time picker. Otherwise existing reservations decide, and
   * an error leads to StartReservation.
   */
  fun showReservationFlow() {
    _rideSettingViewState.update { null }
    if (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.RESERVATION_TASK_COMPLETED) == true) {
      _rideSettingViewState.update { RideSettingViewState.PickTimeDialog }
      return
    }
    useCase.checkReservationsExists(
      onSuccess = {
        if (it) {
          _rideSettingViewState.update { RideSettingViewState.PickTimeDialog }
        } else {
          _rideSettingViewState.update { RideSettingViewState.StartReservation }
        }
      },
      onError = { _rideSettingViewState.update { RideSettingViewState.StartReservation } },
    )
  }

  fun setMyLocationVisibility(visible: Boolean) {
    _uiState.value = _uiState.value.copy(isShowLocateButton = visible)
  }

  /**
   * Reads the value that handleDefaultPayment stored in commonBean, not the UI state's selected
   * id.
   */
  fun getSelectedPaymentInfo(): PaymentInfo? = commonBean.rideSettingModel.paymentInfo

  /**
   * Looks up the options listed for the current car mode's value and lets the default-payment use
   * case pick a fallback parent id.
   */
  fun getFallbackParentPaymentId(): Int? =
    paymentUseCaseGroup.defaultPayment.getFallbackParentPaymentId(
      paymentInfo = getSelectedPaymentInfo(),
      paymentOptions = _uiState.value.paymentOptionMap?.get(getCurrentCarMode().value),
    )

  /**
   * Returns null when the card does not allow cross dispatch, which means the setting does not
   * apply. Otherwise the checked state is looked up by car type with the stored auto-dispatch
   * setting.
   */
  private fun checkAcceptOtherCar(rideSettingPayload: RideSettingPayload?): Boolean? {
    val autoDispatchObj: AutoDispatchObj? =
      Gson().fromJson(
        PreferenceDataStoreManager.getValue(
          PreferenceDataStoreKey.AUTO_DISPATCH_TYPE,
          PreferenceDataStoreType.LOCAL,
        ),
        object : TypeToken<AutoDispatchObj>() {}.type,
      )
    val result =
      if (rideSettingPayload?.carCardConfig?.baseConfig?.crossDispatch == true) {
        rideCardUseCaseGroup.acceptOtherCar.getAcceptOtherCarChecked(
          carType = rideSettingPayload?.serviceCardItem?.carType,
          autoDispatchObj = autoDispatchObj,
        )
      } else {
        null
      }
    return result
  }

  private fun isBoundPayment(): Boolean =
    _uiState.value.mSelectedPaymentId == PaymentType.BOUND.paymentId

  /**
   * True only when the selected card reports that a ticket can be used on it.
   */
  private fun hasTicketAmount(): Boolean =
    getCurrentCarPayload()?.serviceCardItem?.isTicketUsed == true

  private fun hasTicketSelect(): Boolean = _uiState.value.mCurrentTicketObj != null

  private fun hasPointsSelect(): Boolean = !mRewardPointsModelList.isNullOrEmpty()

  /**
   * A coupon applies only with bound payment, a ticket-capable card and exactly one vehicle.
   * Points need only bound payment and one vehicle.
   */
  private fun checkIsApplyCoupon(): Boolean =
    isBoundPayment() && hasTicketAmount() &&
      (_uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1) == 1

  private fun checkIsApplyPoints(): Boolean =
    isBoundPayment() && (_uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1) == 1

  /**
   * Everything is read once at click time. rideRequestedAt is the current wall-clock time in
   * milliseconds.
   */
  fun onConfirmCallCarClicked(context: Context) {
    val input =
      RideSettingConfirmCoordinator.Input(
        context = context,
        commonBean = commonBean,
        paymentInfo = getSelectedPaymentInfo(),
        fallbackParentPaymentId = getFallbackParentPaymentId(),
        reservationManager = _uiState.value.reservationManager,
        subscriptionStatus = _uiState.value.subscriptionStatus,
        callCarType = _uiState.value.callCarType,
        bookingTime = _uiState.value.bookingTime,
        rideRequestedAt = System.currentTimeMillis(),
        vehiclesNumber = _uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1,
        selectedPaymentId = _uiState.value.mSelectedPaymentId,
        mobilePaymentExpired = _uiState.value.mMobilePaymentInfo?.expired == true,
        travelRemarkUIModel = _uiState.value.travelRemarkUIModel,
        currentTicketObj = _uiState.value.mCurrentTicketObj,
        rewardPointsCheckedList = mRewardPointsModelList,
        pointSettingsInfoObj = mPointSettingsInfoObj,
        reservationFee = reservationPoolSettingObj?.reservationFee,
        pickup = getPickUpForm(),
        dropOff = getDropOffTo(),
        payload = getCurrentCarPayload(),
        orderInfoSvcType = getCurrentCarMode(),
        acceptOtherCar = checkAcceptOtherCar(getCurrentCarPayload()),
        checkedPointsTypeList = getCheckedPointsTypeList(),
        isApplyCoupon = checkIsApplyCoupon(),
        isApplyPoints = checkIsApplyPoints(),
        isPeakTime = serviceCardListObj?.isPeakTime == true,
      )

    confirmCoordinatorGroup.rideSetting.confirm(
      input = input,
      uiOutput =
        object : RideSettingConfirmCoordinator.UiOutput {
          override fun emitUiEvent(event: RideSettingUiEvent) {
            this@RideSettingViewModel.emitUiEvent(event)
          }

          override fun showBoundPaymentExpiredDialog() {
            emitUiEvent(RideSettingUiEvent.ShowBoundPaymentExpiredDialog)
          }

          override fun onLaunchPaymentDiscount() {
            emitUiEvent(RideSettingUiEvent.NavigatePaymentSetting)
          }
        },
      actionOutput =
        object : RideSettingConfirmCoordinator.ActionOutput {
          // emit is a suspend call, so it runs in viewModelScope. An order emitted with no
          // collector is dropped.
          override fun postComp(orderCompObj: OrderCompObj) {
            viewModelScope.launch {
              _reservationDataValid.emit(orderCompObj)
            }
          }

          // A fare quote is attached only when the order has a pickup. It is still null when no
          // card payload is selected.
          override fun preparePickupConfirm(
            params: RideConfirmDecisionUseCase.Params,
            orderSentContext: OrderSentContext,
          ) {
            val orderCompObj = params.orderCompObj
            confirmCoordinatorGroup.pickupConfirm.prepare(
              input =
                PickupConfirmFlowCoordinator.Input(
                  orderCompObj = orderCompObj,
                  fareQuoteData =
                    if (orderCompObj.from != null) getPickupFareQuoteData() else null,
                  polygonDataList = commonBean.polygonDataList,
                  callCarType = params.callCarTypeValue,
                  estimatedFee = params.estimatedFee,
                  increaseUnit = params.increaseUnit,
                  callCarAction = params.callCarAction,
                  orderSentContext = orderSentContext,
                ),
              output =
                object : PickupConfirmFlowCoordinator.Output {
                  override fun openPickupConfirm(event: RideSettingUiEvent.OpenPickupConfirm) {
                    this@RideSettingViewModel.emitUiEvent(event)
                  }

                  // Drives a loading flag kept apart from the main isLoading.
                  override fun setLoading(isLoading: Boolean) {
                    _uiState.update { it.copy(isPickupConfirmLoading = isLoading) }
                  }

                  override fun onPreparationFailed() {
                    handlePickupConfirmPreparationError()
                  }
                },
            )
          }
        },
    )
  }

  /**
   * Does nothing without a pickup. A drop-off with the same address id as the pickup is discarded.
   * The cached args and address list are replaced, and a one-time reload is armed.
   */
  fun updateAddressesForCallCarReturn(orderCompObj: OrderCompObj) {
    val pickUp = orderCompObj.from ?: return
    val dropOff = orderCompObj.to?.takeUnless { isSameAddress(pickUp, it) }
    rideSettingArgsCache = rideSettingArgsCache?.copy(pickUp = pickUp, dropOff = dropOff)
    val updatedList =
      listOf(
        EditAddedViewModel(locationInfo = pickUp),
        EditAddedViewModel(
          textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value,
          locationInfo = dropOff,
        ),
      )
    updateEditAddedViewModelList(updatedList)
    shouldReloadAfterCallCarReturn = true
  }

  fun onCallCarMatched() {
    shouldReloadAfterCallCarReturn = false
  }

  /**
   * Runs the address-change update only when armed, and disarms first so a second return does not
   * reload again.
   */
  fun onReturnedFromCallCar() {
    if (!shouldReloadAfterCallCarReturn) return
    shouldReloadAfterCallCarReturn = false

    handleUpdate(UpdateReason.DidChangeAddress(isLoading = true))
  }

  /**
   * Ids are trimmed and blanks ignored. For example, " A1 " and "A1" match, but two blank ids
   * never do.
   */
  private fun isSameAddress(pickup: GISGeocodeObj, dropOff: GISGeocodeObj): Boolean {
    val pickId = pickup.addrId.orEmpty().trim().takeIf { it.isNotEmpty() }
    val dropId = dropOff.addrId.orEmpty().trim().takeIf { it.isNotEmpty() }
    return pickId != null && pickId == dropId
  }

  private fun getUnexpectedErrorMessage(): String =
    WeltaVanApplication.context
      .getString(R.string.common_content_unexpectedError)

  /**
   * Each event is emitted from its own coroutine, so the caller never suspends.
   */
  internal fun emitUiEvent(event: RideSettingUiEvent) {
    viewModelScope.launch {
      _uiEvent.emit(event)
    }
  }

  internal fun handlePickupConfirmPreparationError() {
    emitUiEvent(
      RideSettingUiEvent.ShowPickupConfirmErrorDialog(
        message = getUnexpectedErrorMessage(),
      ),
    )
  }

  /**
   * Returns null when no card is selected. Otherwise it copies the selected card's quote fields,
   * with a missing isFixedPrice counted as false.
   */
  private fun getPickupFareQuoteData(): PickupFareQuoteData? {
    val serviceCardItem = getCurrentCarPayload()?.serviceCardItem ?: return null
    return PickupFareQuoteData(
      isFixedPrice = serviceCardItem.isFixedPrice == true,
      mode = serviceCardItem.mode,
      qid = serviceCardItem.qid,
      finalFare = serviceCardItem.finalFare,
      discountedFinalFare = serviceCardItem.discountedFinalFare,
      quoteExpires = serviceCardListObj?.quoteExpires,
    )
  }

  /**
   * Booking is decided from commonBean's call car type, not the UI state. For a non-booking ride
   * the time passed in is discarded and bookingTime is set to null.
   */
  fun setBookingTime(bookingTime: String) {
    val isBooking = commonBean.currentCallCarType == CallCarType.BOOKING_TAXI.value
    _uiState.update {
      it.copy(
        callCarType = if (isBooking) CallCarType.BOOKING_TAXI else CallCarType.TAXI,
        bookingTime = if (isBooking) bookingTime else null,
        buttonType =
          if (isBooking) {
            ButtonGroupType.TIME_AND_PRIMARY_BUTTON
          } else {
            ButtonGroupType.ONLY_PRIMARY_BUTTON
          },
      )
    }
  }

  /**
   * Only BOOKING_TAXI maps to the booking service type. Any other or null type counts as
   * immediate.
   */
  fun getSvcType(): SvcType =
    if (_uiState.value.callCarType == CallCarType.BOOKING_TAXI) {
      SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
    } else {
      SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE
    }

  private fun initButtonType() {}

  fun resetRideSettingViewState() {
    _rideSettingViewState.update { null }
  }

  /**
   * The selected id picks the stored object. BOUND returns the mobile payment info, DEFAULT
   * returns null, and any other id returns the stored in-car option. A missing object gives null.
   */
  fun getSelectedPaymentOption(): PaymentOptionType? {
    return when (PaymentType.fromPaymentId(_uiState.value.mSelectedPaymentId)) {
      PaymentType.BOUND -> _uiState.value.mMobilePaymentInfo?.let(PaymentOptionType::Bound)
      PaymentType.DEFAULT -> null
      else -> _uiState.value.mPayOptInfoObj?.let(PaymentOptionType::InCar)
    }
  }

  /**
   * Always returns a new one-element list.
   */
  fun handleShowPointTypeList(): ArrayList<PaymentDiscountPointShowType> {
    return arrayListOf(PaymentDiscountPointShowType.ALL_OPEN)
  }

  /**
   * On success, both the settings object and the full points list are replaced, which drops any
   * earlier selection made through updateSelectedPoints.
   */
  private fun getRewardPoints() {
    paymentUseCaseGroup.payment.getRewardPoints(
      onSuccess = { pointSettingsInfoObj, rewardPointsModelList ->
        mPointSettingsInfoObj = pointSettingsInfoObj
        mRewardPointsModelList = rewardPointsModelList
      },
      onError = {},
    )
  }
  /**
   * Any stored value other than true, including a missing value, shows the tutorial.
   */
  private fun checkAndShowTutorial() {
    viewModelScope.launch {
      val hasShown =
        PreferenceDataStoreManager.getValue(
          key = PreferenceDataStoreKey.RIDE_SETTING_TUTORIAL_SHOWN,
        )

      if (hasShown != true) {
        _uiState.update { it.copy(showTutorial = true) }
      }
    }
  }

  /**
   * The flag is persisted before the tutorial is hidden, so the next check will not show it again.
   */
  fun markTutorialAsShown() {
    viewModelScope.launch {
      PreferenceDataStoreManager.putValue(
        key = PreferenceDataStoreKey.RIDE_SETTING_TUTORIAL_SHOWN,
        value = true,
      )
      _uiState.update { it.copy(showTutorial = false) }
    }
  }

  /**
   * True when a ticket is held but the selected card cannot use tickets, or no card is selected.
   */
  fun getIsVehicleTypeDoNotMeetTicket(): Boolean = hasTicketSelect() && !hasTicketAmount()

  /**
   * The payment page is disabled only for cash with more than one vehicle. With no multiple model,
   * it is enabled.
   */
  fun getIsEnablePaymentPage(): Boolean {
    val model = _uiState.value.multipleSettingUIModel ?: return true
    return !(
      model.multiplePaymentType == MultipleSettingPaymentType.CASH &&
        model.vehiclesNumber > 1
    )
  }

  /**
   * Collects the names of checked points, skipping those without a settings object. A null list
   * yields an empty list.
   */
  private fun getCheckedPointsTypeList(): List<String> {
    val checkedPoints =
      mRewardPointsModelList
        ?.filter { it.isChecked }
        ?.mapNotNull { it.pointSettingObj?.name }

    return checkedPoints ?: emptyList()
  }

  /**
   * Multi-car rides return null. Otherwise a new list of only the checked points is returned.
   */
  fun getSelectPointDiscount(): ArrayList<RewardPointsModel>? {
    val rewardPointsModelList = mRewardPointsModelList
    return if (!isSetMultipleCar() && rewardPointsModelList != null) {
      ArrayList(rewardPointsModelList.filter { it.isChecked })
    } else {
      null
    }
  }

  /**
   * The ticket is offered only when it fits the selected card and the ride is single-car.
   */
  fun getSelectedTicketObj(): TicketObj? {
    return if (
      !getIsVehicleTypeDoNotMeetTicket() &&
      !isSetMultipleCar()
    ) {
      _uiState.value.mCurrentTicketObj
    } else {
      null
    }
  }

  /**
   * Multi-car rides get a config built with false. Single-car rides use the default config.
   */
  fun setPaymentDiscountConfigUiState(): PaymentDiscountConfigUiState {
    return if (isSetMultipleCar()) {
      PaymentDiscountConfigUiState(false)
    } else {
      PaymentDiscountConfigUiState()
    }
  }

  /**
   * A missing multiple model counts as one vehicle.
   */
  fun isSetMultipleCar(): Boolean {
    return (_uiState.value.multipleSettingUIModel?.vehiclesNumber ?: 1) > 1
  }

  /**
   * The remark use case weighs the cached remark against the pickup's driver memo. A toast
   * decision applies the memo at once, apply sets the remark directly, and the two dialog
   * decisions only post a view state and leave the remark unchanged.
   */
  fun insertAutoRemarkToRideSettings() {
    val cacheRemark = commonBean.rideSettingModel.remark
    val pickUpMemo = getPickUpForm()?.memoForDriver
    when (val decision = remarkUseCase.applyOrPromptRemark(cacheRemark, pickUpMemo)) {
      is RemarkUseCase.AutoRemarkDecision.ShowToast -> {
        _rideSettingViewState.update {
          RideSettingViewState.ShowToast(decision.messageResId, decision.memoForDriver)
        }
        setRemark(decision.memoForDriver)
      }
      is RemarkUseCase.AutoRemarkDecision.ApplyRemark -> {
        setRemark(decision.remark)
      }
      is RemarkUseCase.AutoRemarkDecision.StartDeleteRemarkDialog -> {
        _rideSettingViewState.update {
          RideSettingViewState.StartDeleteRemarkDialog(
            cacheRemark = decision.cacheRemark,
            memoForDriver = decision.memoForDriver,
          )
        }
      }
      is RemarkUseCase.AutoRemarkDecision.StartAutoInsertRemarkDialog -> {
        _rideSettingViewState.update {
          RideSettingViewState.StartAutoInsertRemarkDialog(
            memoForDriver = decision.memoForDriver,
            cacheRemark = decision.cacheRemark,
          )
        }
      }
    }
  }

  /**
   * The shared model is written first and the UI is derived from it. A null remark is shown as
   * empty and turns off the remark badge.
   */
  fun setRemark(remarkContent: String?) {
    commonBean.rideSettingModel.remark = remarkContent
    setTravelRemarkUiDisplay(commonBean.rideSettingModel.remark ?: "")
  }

  /**
   * Creates a remark model when none exists. Here the badge depends only on the remark not being
   * blank, unlike setShowRemarkAlreadyUi, which also weighs the selected options.
   */
  private fun setTravelRemarkUiDisplay(remark: String) {
    _uiState.update {
      val currentModel = it.travelRemarkUIModel ?: TravelRemarkUIModel()
      it.copy(
        travelRemarkUIModel = currentModel.copy(modifyRemark = remark),
        isShowRemarkAlready = remark.isNotBlank(),
      )
    }
  }
}
