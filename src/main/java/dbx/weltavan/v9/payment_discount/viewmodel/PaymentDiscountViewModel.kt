/*
 * Holds the state of a payment and discount picker. It loads in-car payment methods and bound
 * cards in parallel, resolves which one is selected, then loads reward-point settings and works
 * out which points are shown and pre-checked for that selection. Screens read uiState,
 * loadingState and selectedSubPaymentMap, and call the select, set and update methods; every
 * change writes a new copy through the MutableStateFlow. Selecting a payment stores a PaymentInfo
 * on commonBean.rideSettingModel and then prunes the point lists against the selected card's bank
 * code, so point data follows the current selection. Callback-style API helpers are bridged into
 * coroutines through CoroutineUtils.
 */
package dbx.weltavan.v9.payment_discount.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForPaymentMethodChange
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBindCard
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBoundPaymentAddClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBoundPaymentCardClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBoundPaymentClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBoundPaymentPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCouponEditClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOnboardPaymentClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentEdit
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSubPaymentPopupClick
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSubPaymentPopupViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.exceptoin.ApiException
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.BankCodeType
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SpecialRoleType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TicketType
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.base.util.CoroutineUtils
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.extensions.findParentPaymentId
import dbx.weltavan.v9.payment_discount.extensions.findPaymentById
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes its API helpers and the shared commonBean through the constructor; appContext is used only
 * to format the bound card's display name.
 */
class PaymentDiscountViewModel(
    private val commonBean: CommonBean,
    private val appContext: Context,
    private val ncpmApiHelper: NCPMApiContract,
    private val settingsApiHelper: SettingsApiContract,
    private val pointApiHelper: PointApiContract,
    private val creditApiHelper: CreditApiContract
) : ViewModel() {

    // The two state flows and the four list/selection steps below are internal rather than
    // private because fetchPaymentOptionsBlock, an extension in
    // PaymentDiscountViewModelFetchPaymentOptions.kt, uses them.
    internal val _uiState = MutableStateFlow(PaymentDiscountUIState())
    val uiState: StateFlow<PaymentDiscountUIState> = _uiState.asStateFlow()

    /**
     * Shared by every API path: set to Loading before a call, then to Success or Error;
     * handleError and the error branches write Error with the message.
     */
    internal val _loadingState = MutableStateFlow<ApiLoadingState<Unit>>(ApiLoadingState.Idle)
    val loadingState: StateFlow<ApiLoadingState<Unit>> = _loadingState.asStateFlow()

    /**
     * Maps a parent payment id to the sub-payment object chosen under it, for the life of this
     * ViewModel. getSelectedParentPaymentId searches it by value to find a sub-payment's parent.
     * Updates replace the whole map, so collectors get a new value.
     */
    private val _selectedSubPaymentMap: MutableStateFlow<Map<Int?, PayOptInfoObj>> =
        MutableStateFlow(emptyMap())
    val selectedSubPaymentMap: StateFlow<Map<Int?, PayOptInfoObj>> =
        _selectedSubPaymentMap.asStateFlow()

    // Point Discount Switch
    private var isOptShowHappyGo = false
    /**
     * These flags are set only by setPointInfo during init and are never cleared.
     * filterRewardPointsList drops any enabled point setting whose flag is false.
     */
    private var isOptShowSinoPacTPoints = false
    private var isOptShowCtbcBp = false


    /**
     * setPointInfo must run before initialize's fetchPointList, which reads the flags it sets.
     */
    init {
        setPointInfo()

        // This is an identity comparison. A debug Mixpanel event is sent when the injected
        // CommonBean is a different instance from the one WeltaVanApplication holds, because
        // updatePaymentInfo writes into the injected one.
        if (commonBean !== WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("PaymentDiscount koin !== dagger")
        }
    }


    //region Initialization & Data Loading

    /**
     * Initial setup - load payment list and point list
     */
    fun initialize(
        defaultPaymentOption: PaymentOptionType?,
        orderInfoSvcType: OrderInfoSvcType?,
        showInCarPayments: Boolean
    ) {
        // Loading is set synchronously, before the coroutine starts, so the UI sees it as soon as
        // initialize returns.
        _loadingState.value = ApiLoadingState.Loading

        viewModelScope.launch {
            try {
                // Payment options are resolved first because the point filtering reads the
                // selected bound card's bank code; swapping these calls would filter points
                // against the old selection. The two payment APIs catch their own failures, so the
                // catch below receives the errors they don't handle, such as a failed point
                // settings call.
                fetchPaymentOptions(defaultPaymentOption, orderInfoSvcType, showInCarPayments)
                fetchPointList()
                _loadingState.value = ApiLoadingState.Success(Unit)
            } catch (e: Exception) {
                _loadingState.value = ApiLoadingState.Error(e.message)
            }
        }
    }

    private suspend fun fetchPaymentOptions(
        defaultPaymentOption: PaymentOptionType?,
        orderInfoSvcType: OrderInfoSvcType?,
        showInCarPayments: Boolean
    ) = coroutineScope {
        // Both lists load concurrently inside coroutineScope. awaitAll returns only after each
        // call has written its list, or null on failure, into the state.
        listOf(
            async { launchInCarPaymentApi(orderInfoSvcType) },
            async { launchBoundPaymentApi() }
        ).awaitAll()

        // This runs after both loads because the lookups resolve the option against the fresh
        // lists. An explicit default wins; otherwise a selection that no longer exists in the
        // lists is cleared.
        if (defaultPaymentOption != null) selectDefaultPayment(defaultPaymentOption)
        else validateCurrentSelectedPayment()

        // The in-car list is removed only after the selection was resolved against it, so an
        // in-car default can still be selected while the list is hidden.
        if (!showInCarPayments) _uiState.update { it.copy(payOptInfoObjList = null) }
    }

    /**
     * On failure the bound card list becomes null, which validateCurrentSelectedPayment treats as
     * containing no card.
     */
    internal suspend fun launchBoundPaymentApi() {
        try {
            val result =
                CoroutineUtils.rxToSuspend<NCPMGetResult> { onSuccess, onError ->
                    ncpmApiHelper.postNCPMGet(
                        onSuccess,
                        onError
                    )
                }
            updateBoundPaymentList(result.data)
        } catch (e: Exception) {
            handleError(e.message)
            updateBoundPaymentList(null)
        }
    }

    internal suspend fun launchInCarPaymentApi(orderInfoSvcType: OrderInfoSvcType?) {
        try {
            val req = PaymentMethodRequest()

            // A supplement entry sends the BUSINESS_SIGNING special role and no mode, and later
            // reads the mode 0 group. Other entries send only the order's mode, or no mode when
            // orderInfoSvcType or its value is null.
            if (checkIsEnterFromSupplement()) {
                req.from = commonBean.orderCompObj.from
                req.specialRole = mutableListOf(SpecialRoleType.BUSINESS_SIGNING.value)
            } else {
                req.mode = orderInfoSvcType?.value?.let { mutableListOf(it) }
                req.from = commonBean.orderCompObj.from
            }

            val result =
                CoroutineUtils.rxToSuspend<PaymentMethodResult> { onSuccess, onError ->
                    settingsApiHelper.postSettingsPaymentMethodApi(
                        req,
                        onSuccess,
                        onError
                    )
                }

            // This is the stored map from parent id to sub-payment id; a parent present in it is
            // kept even when all of its sub-payments are unavailable.
            val subPaymentsFromLocal = getSubPaymentsFromLocal()

            // The steps are: pick the mode group; drop the BOUND entry, since bound cards come
            // from launchBoundPaymentApi; keep parents that have a stored choice, no sub-payment
            // list, or at least one sub-payment whose isAvailable is not false (an empty sub list
            // fails this test); then swap in the stored sub-payment. Example: parent 5 with subs
            // 51 and 52 and stored {5: 52} becomes an entry carrying sub 52's paymentId, name,
            // icon and paidType, while still holding both subs.
            val payOptInfoObjList: List<PayOptInfoObj>? = if (checkIsEnterFromSupplement()) {
                result.data?.find { it.mode == 0 }
            } else {
                result.data?.find { it.mode == orderInfoSvcType?.value }
            }?.payments
                ?.filter { it.paymentId != PaymentType.BOUND.paymentId }
                ?.filter { subPayment ->
                    // Keep payments without sub-payments or with at least one available sub-payment
                    subPaymentsFromLocal.containsKey(subPayment.paymentId)
                            || (subPayment.subPayment?.any { it.isAvailable != false } ?: true)
                }
                ?.map { parentPayment ->
                    parentPayment.paymentId
                        ?.let { paymentId ->
                            val subPaymentId = subPaymentsFromLocal[paymentId]
                            val selectedSubPayment =
                                parentPayment.subPayment?.find { it.paymentId == subPaymentId }

                            // If the stored id is not among the parent's sub-payments, the parent
                            // is kept unchanged.
                            selectedSubPayment?.let {
                                parentPayment.copy(
                                    paidType = it.paidType,
                                    name = it.name,
                                    icon = it.icon,
                                    subPayment = parentPayment.subPayment,
                                    paymentId = it.paymentId
                                )
                            } ?: parentPayment
                        }
                        ?: parentPayment
                }

            _uiState.update { it.copy(payOptInfoObjList = payOptInfoObjList) }
        } catch (e: Exception) {
            handleError(e.message)
            _uiState.update { it.copy(payOptInfoObjList = null) }
        }
    }

    /**
     * Reads enterType from the state, so setEnterType must be called before initialize for a
     * supplement entry to send the supplement request.
     */
    private fun checkIsEnterFromSupplement(): Boolean {
        return _uiState.value.enterType == PaymentEnterType.SUPPLEMENT
    }

    /**
     * Suspends; the caller provides the scope. After the server accepts the new default, the card
     * is selected and each loaded card's default flag is rewritten so that only the card with the
     * same paymentID is true. A null list stays null. A failed call leaves the selection and the
     * list as they were.
     */
    suspend fun updateBoundPaymentApi(ncpmObj: NCPMObj) {
        _loadingState.value = ApiLoadingState.Loading

        try {
            CoroutineUtils.rxToSuspendUnit { onSuccess, onError ->
                ncpmApiHelper.postNCPMEditDefaultCard(ncpmObj, onSuccess, onError)
            }
            // The card is selected before the list is rewritten, so the selection holds the
            // ncpmObj passed in, not the copy with the updated default flag.
            selectPaymentOption(PaymentOptionType.Bound(ncpmObj))
            updateBoundPaymentList(
                _uiState.value.ncpmObjList?.run {
                    map { boundCard ->
                        boundCard.copy(
                            content = boundCard.content?.copy(default = boundCard.paymentID == ncpmObj.paymentID)
                        )
                    }
                }
            )
            _loadingState.value = ApiLoadingState.Success(Unit)
        } catch (e: Exception) {
            _loadingState.value = ApiLoadingState.Error(e.message)
        }
    }

    /**
     * For a bound default, the card is looked up by paymentID in the loaded list, so the stored
     * object comes from fresh data. A missing id or a null list clears the selection.
     */
    internal fun selectDefaultPayment(defaultPaymentOption: PaymentOptionType?) {
        val newPaymentOption = when (defaultPaymentOption) {
            is PaymentOptionType.Bound -> {
                val boundCard = _uiState.value.ncpmObjList
                    ?.find { it.paymentID == defaultPaymentOption.data.paymentID }
                boundCard?.let { PaymentOptionType.Bound(it) }
            }

            is PaymentOptionType.InCar -> {
                val payment = _uiState.value.payOptInfoObjList?.findPaymentById(
                    defaultPaymentOption.data.paymentId
                )
                // This is recorded before selectPaymentOption because updatePaymentInfo looks up
                // the parent id in selectedSubPaymentMap.
                updateSelectedSubPaymentMap(defaultPaymentOption, payment)
                payment?.let { PaymentOptionType.InCar(it) }
            }

            null -> null
        }
        selectPaymentOption(newPaymentOption)
    }

    /**
     * Clears the current selection when it is no longer in the loaded payment lists.
     */
    internal fun validateCurrentSelectedPayment() {
        val selectedPayment = _uiState.value.selectedPayment ?: return
        // A bound selection is valid only when the card list is loaded and contains its paymentID.
        // An in-car selection is valid only when its id is found in the in-car list.
        val isValid = when (selectedPayment) {
            is PaymentOptionType.Bound -> _uiState.value.ncpmObjList
                ?.any { it.paymentID == selectedPayment.data.paymentID } == true

            is PaymentOptionType.InCar -> _uiState.value.payOptInfoObjList
                ?.findPaymentById(selectedPayment.data.paymentId) != null
        }
        if (!isValid) selectPaymentOption(null)
    }

    /**
     * Order matters here. The state is updated first because updateSelectedPointList, through
     * checkPointIsUsable, reads the bank code from _uiState's selectedPayment; points are pruned
     * last against the new card. Passing null clears the selection and writes an all-null
     * PaymentInfo.
     */
    fun selectPaymentOption(newPaymentOption: PaymentOptionType?) {
        _uiState.update { it.copy(selectedPayment = newPaymentOption) }
        updatePaymentInfo(newPaymentOption)
        updateSelectedPointList()
    }

    fun updateSubPaymentList(subPayments: List<PayOptInfoObj>?) {
        _uiState.update { it.copy(subPaymentList = subPayments) }
    }

    /**
     * Selects a sub-payment option within a parent payment context.
     */
    fun selectSubPayment(selectedPayment: PayOptInfoObj, parentPayment: PayOptInfoObj) {
        // The map is updated first so that updatePaymentInfo can find parentPayment's id for this
        // sub-payment.
        updateSelectedSubPaymentMap(parentPayment.paymentId, selectedPayment)
        selectPaymentOption(PaymentOptionType.InCar(selectedPayment))
    }

    /**
     * Maps the selected payment type to base level info regardless of parent or sub selection.
     */
    private fun updatePaymentInfo(newPaymentOption: PaymentOptionType?) {
        val paymentInfo = when (newPaymentOption) {
            is PaymentOptionType.Bound -> {
                PaymentInfo(
                    type = PaymentType.BOUND.value,
                    name = appContext.getString(
                        R.string.pay_method_name,
                        newPaymentOption.data.customName
                    ),
                    paymentId = PaymentType.BOUND.paymentId,
                    parentPaymentId = null
                )
            }

            is PaymentOptionType.InCar -> {
                // For an in-car option, parentPaymentId is null when no map entry holds this
                // payment, for example when a parent without sub-payments is chosen.
                PaymentInfo(
                    type = newPaymentOption.data.paidType,
                    name = newPaymentOption.data.name,
                    paymentId = newPaymentOption.data.paymentId,
                    parentPaymentId = getSelectedParentPaymentId(newPaymentOption.data)
                )
            }

            null -> {
                PaymentInfo(
                    type = null,
                    name = null,
                    paymentId = null,
                    parentPaymentId = null
                )
            }
        }
        // The result is stored on the shared commonBean; in this class, this method is the only
        // one that writes paymentInfo.
        commonBean.rideSettingModel.paymentInfo = paymentInfo
    }

    /**
     * Retrieves the ID of the parent payment associated with the current selected sub-payment.
     */
    private fun getSelectedParentPaymentId(subPayment: PayOptInfoObj): Int? {
        // This looks up by value. When several parents hold a sub-payment with the same id, the
        // first entry in the map's iteration order wins.
        return _selectedSubPaymentMap.value.entries
            .find { it.value.paymentId == subPayment.paymentId }
            ?.key
    }

    /**
     * Parses the locally stored JSON of parent id to sub-payment id with Gson; a null parse result
     * becomes an empty map. This class only reads this key and never writes it.
     */
    fun getSubPaymentsFromLocal(): Map<Int?, Int?> {
        return Gson().fromJson<Map<Int?, Int?>?>(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP,
                PreferenceDataStoreType.LOCAL
            ),
            (object : TypeToken<Map<Int?, Int?>?>() {}.getType())
        ).orEmpty()
    }

    /**
     * Updates the selection record for sub-payment categories.
     */
    private fun updateSelectedSubPaymentMap(
        defaultPaymentOption: PaymentOptionType.InCar,
        selectedPayment: PayOptInfoObj?
    ) {
        // The parent is found from the default option's payment id within the in-car list. With no
        // list, or no parent found, nothing is recorded.
        val parentPaymentId = _uiState.value.payOptInfoObjList
            ?.findParentPaymentId(defaultPaymentOption.data.paymentId)

        parentPaymentId?.run { updateSelectedSubPaymentMap(this, selectedPayment) }
    }

    /**
     * Records the selected sub-payment for its parent payment.
     */
    fun updateSelectedSubPaymentMap(
        parentPaymentId: Int?,
        selectedPayment: PayOptInfoObj?
    ) {
        // A null parent id or a null selection leaves the map unchanged. Otherwise the entry for
        // that parent is added or replaced in a new copy of the map.
        parentPaymentId?.run {
            _selectedSubPaymentMap.update { map ->
                map.toMutableMap().apply {
                    selectedPayment?.let { put(parentPaymentId, it) }
                }
            }
        }
    }

    private fun selectDefaultBoundPayment(boundPayments: List<NCPMObj>?) {
        // Selects the first card flagged as default; if no card is flagged, the selection is
        // cleared.
        val defaultBoundCard = boundPayments?.find { it.content?.default == true }
        selectPaymentOption(defaultBoundCard?.let { PaymentOptionType.Bound(it) })
    }

    private fun updateBoundPaymentList(ncpmObjList: List<NCPMObj>?) {
        _uiState.update { it.copy(ncpmObjList = ncpmObjList) }
    }

    /**
     * Called after a new card is added.
     */
    fun updateBoundPaymentListAfterAdding(ncpmObjList: List<NCPMObj>?) {
        // A null or empty list is ignored, which keeps the current cards and selection.
        if (ncpmObjList?.takeIf { it.isNotEmpty() } != null) {
            updateBoundPaymentList(ncpmObjList)
            selectDefaultBoundPayment(ncpmObjList)
        }
    }

    /**
     * Suspends, and discards the response body; only success matters. The error callback's message
     * and cause are wrapped in ApiException so the catch below can read the server result.
     * onSuccess runs before loadingState becomes Success. Only ApiException is caught here; other
     * exceptions reach the caller.
     */
    suspend fun checkBoundListStatusApi(onSuccess: () -> Unit) {
        _loadingState.value = ApiLoadingState.Loading
        setBebitEventForBindCard()

        try {
            CoroutineUtils.rxToSuspend<Any?> { successCb, errorCb ->
                creditApiHelper.postLinkCreditCardList(
                    successCb,
                    { msg, e ->
                        errorCb(ApiException(msg, e))
                    }
                )
            }

            onSuccess()
            _loadingState.value = ApiLoadingState.Success(Unit)
        } catch (e: ApiException) {
            // For FAIL_9999 the message from the server result is shown; for any other code the
            // exception's errorMessage is used.
            val error = if (e.retrofitResultException.code == State.FAIL_9999.value) {
                e.retrofitResultException.msg
            } else e.errorMessage

            _loadingState.value = ApiLoadingState.Error(error, e.retrofitResultException)
        }
    }

    private fun handleError(errorMessage: String?) {
        _loadingState.value = ApiLoadingState.Error(errorMessage)
    }

    /**
     * There is no catch here: a failure propagates to initialize, which turns it into an Error
     * loading state.
     */
    private suspend fun fetchPointList() {
        val result =
            CoroutineUtils.rxToSuspend<PointGetSettingsResult> { onSuccess, onError ->
                pointApiHelper.getPointSetting(
                    onSuccess,
                    onError
                )
            }
        filterRewardPointsList(result.data?.settings)
    }

    /**
     * Runs once, from init. A null entry or null type is passed to TicketType.valueOf as 0. Ticket
     * types other than those listed set no flag, and the flags only ever go from false to true.
     */
    private fun setPointInfo() {
        commonBean.customerInfo.discountOpts2nd?.forEach {
            when (TicketType.valueOf(it?.type ?: 0)) {
                TicketType.HAPPY_GO_LIMITED, TicketType.HAPPY_GO_UNLIMITED -> {
                    isOptShowHappyGo = true
                }

                TicketType.CTBC_BP -> {
                    isOptShowCtbcBp = true
                }

                TicketType.SINOPAC_T_POINTS -> {
                    isOptShowSinoPacTPoints = true
                }

                else -> {}
            }
        }
    }

    /**
     * The result is built in two steps. pointList gets every enabled setting that the customer
     * flags allow. allPointList and selectedPoint are derived afterwards, once check marks are set
     * and bank-specific points are removed. bankCode is null unless a bound card is selected, so
     * with an in-car payment every CTBC and SinoPac point is dropped.
     */
    private fun filterRewardPointsList(pointList: List<PointSettingObj>?) {
        val bankCode: String? =
            (_uiState.value.selectedPayment as? PaymentOptionType.Bound)?.data?.content?.bankCode

        val rewardPointsList = mutableListOf<RewardPointsModel>()
        val selectedPointList = _uiState.value.selectedPoint
        // A null isApplyPromotion counts as applying.
        val isApplyPromotion =
            _uiState.value.isApplyPromotion ?: true

        // 透過customerInfo上discount判斷顯示何種獎勵點數
        pointList?.forEach { pointSetting ->
            if (pointSetting.isEnable == true) {
                when (pointSetting.type) {
                    PointType.CTBC.value -> {
                        if (isOptShowCtbcBp) rewardPointsList.add(RewardPointsModel(pointSetting))
                    }

                    PointType.SinoPac.value -> {
                        if (isOptShowSinoPacTPoints) rewardPointsList.add(RewardPointsModel(pointSetting))
                    }

                    PointType.HAPPY_GO.value -> {
                        if (isOptShowHappyGo) rewardPointsList.add(RewardPointsModel(pointSetting))
                    }
                }
            }
        }

        // This is stored before bank pruning, so pointList also keeps CTBC and SinoPac entries
        // that the current card can't use; updateSelectPoint picks its items from this list.
        _uiState.update { it.copy(pointList = rewardPointsList) }

        // updateList holds the same RewardPointsModel instances as pointList, so setting isChecked
        // here also marks the entries in pointList.
        val updateList = ArrayList<RewardPointsModel>().apply {
            addAll(rewardPointsList)
            // A null previous selection means nothing has been chosen yet, so the defaults apply.
            // An empty list means the user chose none; it falls to the else branch, which unchecks
            // everything, as turning promotion off does. Example: with bankCode CTBC, the CTBC and
            // HAPPY_GO flags on and no prior selection, CTBC and HAPPY_GO end up checked.
            if (isApplyPromotion && (selectedPointList == null || !selectedPointList.isEmpty())) {
                if (selectedPointList == null) {
                    // set checked rule is bankcode
                    forEach { rewardPointsModel ->
                        when (rewardPointsModel.pointSettingObj?.type) {
                            PointType.CTBC.value -> {
                                if (bankCode == BankCodeType.CTBC.value) rewardPointsModel.isChecked =
                                    true
                            }

                            PointType.SinoPac.value -> {
                                if (bankCode == BankCodeType.SinoPac.value) rewardPointsModel.isChecked =
                                    true
                            }

                            else -> {
                                // for Happy Go
                                rewardPointsModel.isChecked = true
                            }
                        }
                    }
                } else {
                    // With a prior selection, each item whose point type matches a previously
                    // selected type is checked again; selected types that are no longer offered
                    // drop out.
                    for (selectedPointSetting in selectedPointList) {
                        this.forEach { pointSetting ->
                            if (pointSetting.pointSettingObj?.type == selectedPointSetting.pointSettingObj?.type)
                                pointSetting.isChecked = true
                        }
                    }
                }
            } else {
                forEach { rewardPointsModel ->
                    rewardPointsModel.isChecked = false
                }
            }

            // Bank-bound points stay only when the matching bank's card is selected, whatever
            // their check state.
            removeIf { rewardPointsModel ->
                rewardPointsModel.pointSettingObj?.type == PointType.CTBC.value && bankCode != BankCodeType.CTBC.value
            }

            removeIf { rewardPointsModel ->
                rewardPointsModel.pointSettingObj?.type == PointType.SinoPac.value && bankCode != BankCodeType.SinoPac.value
            }
        }

        // allPointList is also cut by the show-type filter, but selectedPoint is taken from
        // updateList, so a checked point hidden by that filter stays selected.
        _uiState.update {
            it.copy(
                allPointList = filteredPointList(updateList),
                selectedPoint = updateList.filter { it.isChecked }.toMutableList()
            )
        }
    }

    /**
     * Keeps the items that any entry of showPointTypeList allows: ALL_OPEN allows every item,
     * T_POINT only SinoPac points, and ALL_CLOSE allows none on its own. An empty type list gives
     * an empty result. The labeled return stops at the first match, so each item is added at most
     * once. Example: [ALL_CLOSE, T_POINT] over CTBC and SinoPac gives only SinoPac.
     */
    private fun filteredPointList(
        list: List<RewardPointsModel>
    ): List<RewardPointsModel> {
        val showPointTypeList = _uiState.value.showPointTypeList
        val filteredPointsList = mutableListOf<RewardPointsModel>()
        list.forEach item@{ item ->
            if (showPointTypeList.isEmpty()) return@item
            showPointTypeList.forEach { type ->
                when (type) {
                    PaymentDiscountPointShowType.T_POINT -> {
                        if (item.pointSettingObj?.type == PointType.SinoPac.value) {
                            filteredPointsList.add(item)
                            return@item
                        }
                    }

                    PaymentDiscountPointShowType.ALL_OPEN -> {
                        filteredPointsList.add(item)
                        return@item
                    }

                    PaymentDiscountPointShowType.ALL_CLOSE -> Unit
                }
            }
        }
        return filteredPointsList
    }

    /**
     * Runs on every selection change. It can only remove entries: points dropped for an earlier
     * card are not restored here, and only filterRewardPointsList rebuilds the lists.
     */
    private fun updateSelectedPointList() {
        val allPointList = _uiState.value.allPointList
        val pointList = _uiState.value.selectedPoint
        _uiState.update {
            it.copy(
                allPointList = checkPointIsUsable(allPointList)?.let { list ->
                    filteredPointList(list)
                }, selectedPoint = checkPointIsUsable(pointList)
            )
        }
    }

    /**
     * Returns null for a null list. It keeps every point except CTBC without a CTBC card and
     * SinoPac without a SinoPac card; with no bound card selected, only points of other types,
     * such as HAPPY_GO, remain.
     */
    private fun checkPointIsUsable(pointList: List<RewardPointsModel>?): MutableList<RewardPointsModel>? {
        val selectedPayment = _uiState.value.selectedPayment
        val bankCode = (selectedPayment as? PaymentOptionType.Bound)?.data?.content?.bankCode

        return pointList
            ?.filter { rp ->
                !(
                        (rp.pointSettingObj?.type == PointType.CTBC.value && bankCode != BankCodeType.CTBC.value) ||
                                (rp.pointSettingObj?.type == PointType.SinoPac.value && bankCode != BankCodeType.SinoPac.value))
            }?.toMutableList()
    }

    /**
     * Stores the selected coupon.
     * @param selectCoupon the selected ticket, or null to clear it
     */
    fun setSelectedCoupon(selectCoupon: TicketObj?) {
        _uiState.update { it.copy(selectedCoupon = selectCoupon) }
    }

    /**
     * filterRewardPointsList reads this value and treats null as true.
     */
    fun setApplyPromotion(isApplyPromotion: Boolean?) {
        _uiState.update { it.copy(isApplyPromotion = isApplyPromotion) }
    }

    fun setIsDiscountEnabled(isEnableDiscount: Boolean) {
        _uiState.update { it.copy(isEnableDiscount = isEnableDiscount) }
    }

    fun setIsTicketEnabled(isEnableTicket: Boolean) {
        _uiState.update { it.copy(isEnableTicket = isEnableTicket) }
    }

    /**
     * Read whenever the point lists are filtered, so it must be set before initialize to affect
     * the first result.
     */
    fun setPointShowTypeList(showPointTypeList: List<PaymentDiscountPointShowType>) {
        _uiState.update { it.copy(showPointTypeList = showPointTypeList) }
    }

    fun setIsMultipleCar(isSetMultipleCar: Boolean) {
        _uiState.update { it.copy(isSetMultipleCar = isSetMultipleCar) }
    }

    /**
     * A null argument is ignored rather than clearing the selection. The list is copied, so later
     * changes to the caller's list do not reach the state.
     */
    fun setSelectPointDiscount(selectedPoint: MutableList<RewardPointsModel>?) {
        selectedPoint?.let { value ->
            _uiState.update { it.copy(selectedPoint = value.toMutableList()) }
        }
    }

    /**
     * Unchecking removes every selected entry of that type. Checking takes the first item of that
     * type from pointList, marks it and appends it, without looking for an entry already selected.
     * If selectedPoint is null, the copy is null and nothing is added.
     */
    fun updateSelectPoint(isChecked: Boolean, pointType: Int?) {
        val selectedPointList = _uiState.value.selectedPoint?.toMutableList()
        if (!isChecked) {
            // A copy of the selected list is changed and then set back into the state.
            selectedPointList?.removeIf { it.pointSettingObj?.type == pointType }
        } else {
            _uiState.value.pointList?.firstOrNull { pointType == it.pointSettingObj?.type }
                ?.let { selectedItem ->
                    selectedItem.isChecked = true
                    selectedPointList?.add(selectedItem)
                }
        }

        _uiState.update { it.copy(selectedPoint = selectedPointList) }
    }

    /**
     * Set Entering Page Type of Payment Page
     */
    fun setEnterType(enterType: PaymentEnterType?) {
        _uiState.update { it.copy(enterType = enterType) }
    }

    fun setEventPaymentSettingViewed() {
    }

    //endregion

    //region Mixpanel
    fun handlePaymentSettingViewedEvent(callCarType: CallCarType?, svcType: SvcType?) {
        setMixpanelEventForPaymentSettingViewed(callCarType, svcType)
    }

    fun handleBoundPaymentClickedEvent(isCardExpired: Boolean) {
        setMixpanelEventForBoundPaymentClicked(isCardExpired)
    }

    fun handleBoundPaymentAddClickedEvent() {
        setMixpanelEventForBoundPaymentAddClicked()
    }

    fun handleBoundPaymentPopupViewedEvent() {
        setMixpanelEventForBoundPaymentPopupViewed()
    }

    fun handleBoundPaymentPopupCloseClickedEvent() {
        setAnalyticsEventForCloseClicked()
    }

    fun handleBoundPaymentCardSelectedEvent(
        boundPayment: NCPMObj,
        callCarType: CallCarType?,
        creditCardType: String?
    ) {
        setPaymentEditEvent(PaymentOptionType.Bound(boundPayment), callCarType)
        setMixpanelEventForBoundPaymentCardClicked(creditCardType)
    }

    fun handleInCarPaymentSelectedEvent(
        paymentOption: PaymentOptionType.InCar,
        callCarType: CallCarType?
    ) {
        // Called with the newly tapped option. logPaymentMethodChangeEvent reads the current
        // selection as the previous one, so this handler must run before selectPaymentOption
        // applies the new option.
        setMixpanelEventForOnboardPaymentClicked(paymentOption.data.paidType)
        setPaymentEditEvent(paymentOption, callCarType)
        logPaymentMethodChangeEvent(paymentOption)
    }

    fun handleSubPaymentPopupViewedEvent(paymentId: Int?) {
        setMixpanelEventForSubPaymentPopupViewed(paymentId)
    }

    fun handleSubInCarPaymentSelectedEvent(
        paymentOption: PaymentOptionType.InCar,
        callCarType: CallCarType?
    ) {
        // Unlike the top-level handler, this one logs no payment-method change event for
        // sub-payments.
        setMixpanelEventForOnboardPaymentClicked(paymentOption.data.paidType)
        setPaymentEditEvent(paymentOption, callCarType)
        setMixpanelEventForSubPaymentPopupClick(paymentOption.data.paidType)
    }

    fun handleCouponEditClickedEvent() {
        _uiState.value.selectedCoupon.run {
            // Reports whether a coupon is selected and its aid, or null when none is.
            setMixpanelEventForCouponEditClicked(this != null, this?.aid)
        }
    }

    private fun setPaymentEditEvent(paymentOption: PaymentOptionType, callCarType: CallCarType?) {
        // Nothing is logged without a callCarType.
        callCarType?.let {
            setMixpanelEventForPaymentEdit(it.value, paymentOption.toPaidType())
        }
    }

    private fun logPaymentMethodChangeEvent(paymentOption: PaymentOptionType) {
        val prevPaidType = _uiState.value.selectedPayment?.toPaidType()
        val newPaidType = paymentOption.toPaidType()
        // Logged only when the option differs from the current selection and both paid types are
        // known; an in-car option with a null paidType, or no current selection, logs nothing.
        // Example: with a bound card selected and an in-car option chosen, the event goes from
        // BOUND's value to that option's paidType.
        if (_uiState.value.selectedPayment != paymentOption && prevPaidType != null && newPaidType != null) {
            logGAEventForPaymentMethodChange(prevPaidType, newPaidType)
        }
    }

    /**
     * All bound cards share PaymentType.BOUND's value, while in-car options use their own
     * paidType, which may be null.
     */
    private fun PaymentOptionType.toPaidType(): Int? = when (this) {
        is PaymentOptionType.Bound -> PaymentType.BOUND.value
        is PaymentOptionType.InCar -> this.data.paidType
    }
    //endregion
}
