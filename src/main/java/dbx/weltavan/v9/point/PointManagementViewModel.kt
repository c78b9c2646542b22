/*
 * Drives a points management screen: it loads point program settings through the list interactor,
 * keeps them per PointType in sources, and rebuilds one immutable PointManagementUiState that the
 * UI collects from uiState. One-off actions such as navigation, dialogs, toasts and rule pages go
 * out through the effects channel instead of the state. Detail actions (discount, reward, unbind)
 * go through the detail interactor, and on success the shared setting objects are changed in place
 * and the state is rebuilt from sources. SinoPac has its own chain: card status check, identity
 * verification launched by the UI, auto bind, bind-result lookup and a forced settings reload.
 */
package dbx.weltavan.v9.point

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAsiaMilesPointViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAutoDiscountSwitchClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCTBCPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCTBCPointViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHappyGoPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHappyGoPointViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointRemoved
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTPointViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj
import dbx.weltavan.v9.base.model.api_object.CtbcBankInfoObj
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TPointInfoObj
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult
import dbx.weltavan.v9.base.model.enums.NCPMStatusType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.point.detail.AsiaMilesPointDetailUiState
import dbx.weltavan.v9.point.detail.CtbcPointDetailUiState
import dbx.weltavan.v9.point.detail.HappyGoPointDetailUiState
import dbx.weltavan.v9.point.detail.PointDetailInteractor
import dbx.weltavan.v9.point.detail.SinoPacPointDetailUiState
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper
import dbx.weltavan.v9.point.list.PointListInteractor
import dbx.weltavan.v9.point.list.PointListItem
import dbx.weltavan.v9.point.list.PointListUiState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class PointManagementViewModel(
    private val commonBean: CommonBean,
    private val pointListInteractor: PointListInteractor,
    private val pointDetailInteractor: PointDetailInteractor,
    private val tPointsApiHelper: TPointsApiHelper,
) : ViewModel() {
    /**
     * Pairs a program's setting with its program-specific info object, which is whichever of the
     * CTBC, HAPPY GO, T point or Asia Miles objects pointData() picked for that type, or null when
     * the response has none.
     */
    private data class PointSource(
        val setting: PointSettingObj,
        val pointData: Any?,
    )

    /**
     * Collects every Rx subscription made by the observers below, so onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the source of truth for the list and the detail; rebuildUiState derives the whole list
     * from it. mutableMapOf keeps insertion order, so the list follows the order of the settings
     * in the response.
     */
    private val sources = mutableMapOf<PointType, PointSource>()
    /**
     * Remembers which detail is open, so a settings reload can rebuild it and late SinoPac balance
     * responses can tell whether they still apply.
     */
    private var selectedPointType: PointType? = null
    /**
     * Set when a SinoPac open is requested before settings have loaded; handleSettings consumes it
     * once loading finishes.
     */
    private var shouldOpenSinoPac = false

    private val _uiState = MutableStateFlow(PointManagementUiState())
    val uiState: StateFlow<PointManagementUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so effects sent before the UI starts collecting are kept until it does; trySend
     * never suspends the caller.
     */
    private val effectChannel = Channel<PointManagementEffect>(Channel.BUFFERED)
    val effects: Flow<PointManagementEffect> = effectChannel.receiveAsFlow()

    init {
        // Settings load as soon as the view model is created, so the first collector sees
        // isLoading already true.
        loadSettings()
    }

    /**
     * forceRefresh skips only the already-loaded check. A call made while a load is running is
     * always dropped.
     */
    fun loadSettings(forceRefresh: Boolean = false) {
        // The double negation reduces to isLoaded, so the call returns early when a load is
        // running or when data is already loaded and no refresh was forced.
        if (_uiState.value.isLoading || (!_uiState.value.isLoaded.not() && !forceRefresh)) return
        updateState { it.copy(isLoading = true) }
        pointListInteractor.getSetting(
            onSuccess = ::handleSettings,
            onError = {
                updateState { state ->
                    state.copy(
                        isLoading = false,
                        pointList = state.pointList.copy(hasLoadError = true),
                    )
                }
            },
        )
    }

    /**
     * Types with no source (offline, unknown or not yet loaded) are ignored. The viewed analytics
     * event fires before the branch is chosen, so it is recorded for every clicked type that has a
     * source.
     */
    fun onPointClicked(pointType: PointType) {
        val source = sources[pointType] ?: return
        sendPointViewedEvent(source.setting)
        when {
            // A SinoPac program that is not enabled goes to the card status check, not to the
            // generic binding screen.
            pointType == PointType.SinoPac && source.setting.isEnable != true -> checkCardStatus()
            // selectDetail puts the detail into the state before NavigateToDetail is sent, so the
            // detail screen finds its data already set. An enabled program with null pointData
            // matches no branch, so nothing happens after the analytics event.
            source.setting.isEnable == true && source.pointData != null -> selectDetail(pointType).also {
                effectChannel.trySend(PointManagementEffect.NavigateToDetail(pointType))
            }

            source.setting.isEnable != true -> effectChannel.trySend(PointManagementEffect.OpenBinding(source.setting))
        }
    }

    /**
     * Used by entry points that target SinoPac directly; before the first successful load there is
     * no source to click, so the request is deferred.
     */
    fun openSinoPacTarget() {
        if (_uiState.value.isLoaded) {
            onPointClicked(PointType.SinoPac)
        } else {
            shouldOpenSinoPac = true
        }
    }

    /**
     * The type is recorded even when it has no source yet, so a later handleSettings can still
     * build its detail if the type appears.
     */
    fun selectDetail(pointType: PointType) {
        selectedPointType = pointType
        val detailState = sources[pointType]?.toDetailState() ?: return
        updateState { it.copy(detail = detailState) }
        if (pointType == PointType.SinoPac) {
            // The SinoPac detail always starts with a null balance from toDetailState, and the
            // balance is fetched separately here.
            loadSinoPacPointBalance()
        }
    }

    private fun loadSinoPacPointBalance() {
        tPointsApiHelper.getHistoryRecords(object :
            RetrofitNoKeyResultObserver<SinoPacHistoryRecordsResult>() {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onSuccess(pResult: SinoPacHistoryRecordsResult) {
                // Drops the response if the user has moved to another detail while the request was
                // running.
                if (selectedPointType != PointType.SinoPac) return
                val currentDetail = _uiState.value.detail as? PointDetailState.SinoPac ?: return
                val point =
                    pResult.data?.tPointDetail?.point ?: 0
                updateState {
                    it.copy(
                        detail = PointDetailState.SinoPac(
                            currentDetail.uiState.copy(availablePointCount = point),
                        ),
                    )
                }
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                pResult: SinoPacHistoryRecordsResult?,
            ) {
                // The base observer's failure handling runs first, then this view model updates
                // its own state.
                super.onFailure(e, pResult)
                if (selectedPointType != PointType.SinoPac) return
                val currentDetail = _uiState.value.detail as? PointDetailState.SinoPac ?: return
                updateState {
                    it.copy(
                        detail = PointDetailState.SinoPac(
                            currentDetail.uiState.copy(
                                availablePointCount = null,
                            ),
                        ),
                    )
                }
                // The balance is blanked and the error message is also shown as a toast.
                effectChannel.trySend(PointManagementEffect.ShowToast(e.msg))
            }
        })
    }

    fun openListRules() {
        // The rule page URL comes from locally stored help page settings under the points key.
        val url = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.POINTS_KEY)
        effectChannel.trySend(PointManagementEffect.OpenRules(url, RulesTitleType.LIST))
    }

    fun openDetailRules(pointType: PointType) {
        // Even types whose URL does not come from the setting need a source; without one nothing
        // opens.
        val source = sources[pointType] ?: return
        val url = when (pointType) {
            PointType.CTBC -> {
                setMixpanelEventForCTBCPointIntroViewed()
                HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.CTBCREWARDS_KEY)
            }

            PointType.HAPPY_GO -> {
                setMixpanelEventForHappyGoPointIntroViewed()
                HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.HAPPYGO_KEY)
            }

            PointType.SinoPac -> {
                setMixpanelEventForTPointIntroViewed()
                HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.SINOPACREWARDS_KEY)
            }

            // Asia Miles is the only type whose rule link comes from the server setting; a null
            // link becomes an empty URL.
            PointType.ASIA_MILES -> source.setting.detExplainLink.orEmpty()
        }
        effectChannel.trySend(PointManagementEffect.OpenRules(url, RulesTitleType.DETAIL))
    }

    fun updateSinoPacDiscount(isEnabled: Boolean) {
        // No analytics event is sent for the SinoPac toggle, unlike the CTBC one.
        saveSetting(PointType.SinoPac, isDiscount = isEnabled)
    }

    fun updateCtbcDiscount(isEnabled: Boolean) {
        setMixpanelEventForAutoDiscountSwitchClicked(isEnabled)
        saveSetting(PointType.CTBC, isDiscount = isEnabled)
    }

    fun updateHappyGoDiscount(isEnabled: Boolean) {
        // Keeps the current discount type when toggling; it is null if the open detail is not a
        // HAPPY GO one.
        val discountType = (_uiState.value.detail as? PointDetailState.HappyGo)?.uiState?.discountType
        saveSetting(PointType.HAPPY_GO, isDiscount = isEnabled, discountType = discountType)
    }

    fun updateHappyGoDiscountType(discountType: Int) {
        // Choosing a discount type always turns the discount on as well.
        saveSetting(PointType.HAPPY_GO, isDiscount = true, discountType = discountType)
    }

    fun updateAsiaMilesReward(isEnabled: Boolean) {
        saveSetting(PointType.ASIA_MILES, isReward = isEnabled)
    }

    /**
     * Only records the pending type; the UI shows the confirmation while unbindPointType is
     * non-null.
     */
    fun requestUnbind(pointType: PointType) {
        updateState { it.copy(unbindPointType = pointType) }
    }

    fun dismissUnbind() {
        updateState { it.copy(unbindPointType = null) }
    }

    fun confirmUnbind() {
        val pointType = _uiState.value.unbindPointType ?: return
        // The dialog is closed and loading starts in one state update, before the request is sent.
        updateState { it.copy(unbindPointType = null, isLoading = true) }
        pointDetailInteractor.proceedUnbindSetting(
            pointType = pointType,
            onSuccess = { basicResult ->
                if (basicResult.result?.state == State.SUCCESS.value) {
                    // The setting object is the same one held in sources, so changing it in place
                    // moves the program to availablePoints on the next rebuild.
                    sources[pointType]?.setting?.apply {
                        isEnable = false
                        isDiscount = false
                        isReward = false
                    }
                    // Clears the bound account data so a later click sends the user to binding
                    // instead of the detail.
                    sources[pointType] = sources.getValue(pointType).copy(pointData = null)
                    setMixpanelEventForPointRemoved(PointType.nameOf(pointType))
                    // Passing a null detail closes the detail content; NavigateBack and the
                    // success message follow in that order.
                    rebuildUiState(detail = null, isLoading = false)
                    effectChannel.trySend(PointManagementEffect.NavigateBack)
                    effectChannel.trySend(PointManagementEffect.ShowUnbindSuccess)
                } else {
                    // A server-side failure keeps the detail open and shows the server message,
                    // empty if none.
                    updateState { it.copy(isLoading = false) }
                    effectChannel.trySend(
                        PointManagementEffect.ShowHint(
                            basicResult.result?.msg.orEmpty(),
                        ),
                    )
                }
            },
            onError = ::handleMutationError,
        )
    }

    fun onBindCardConfirmed() {
        // Without a logged-in account no verification is launched.
        val account = commonBean.account ?: return
        effectChannel.trySend(PointManagementEffect.LaunchSinoPacIdentityVerification(account))
    }

    /**
     * Called by the UI once the identity verification it launched has succeeded; this continues
     * the SinoPac bind chain.
     */
    fun onSinoPacIdentityVerified() {
        autoBindCard()
    }

    private fun handleSettings(result: PointGetSettingsResult) {
        // Loading is cleared before the result is checked, so both the failure path and the
        // success path end with isLoading false.
        updateState { it.copy(isLoading = false) }
        if (result.result?.state != State.SUCCESS.value) {
            updateState { it.copy(pointList = it.pointList.copy(hasLoadError = true)) }
            effectChannel.trySend(PointManagementEffect.ShowHint(result.result?.msg.orEmpty()))
            return
        }
        // Sources are replaced only after a successful result; a failed result keeps the previous
        // programs.
        sources.clear()
        result.data?.settings?.filter { it.isOnline() }?.forEach { setting ->
            val pointType = PointType.valueOf(setting.type) ?: return@forEach
            sources[pointType] = PointSource(setting = setting, pointData = result.pointData(pointType))
        }
        // Keeps an open detail up to date across a reload; if its type is gone the detail becomes
        // null.
        val selectedDetail = selectedPointType?.let { sources[it]?.toDetailState() }
        rebuildUiState(
            detail = selectedDetail,
            isLoading = false,
            isLoaded = true,
        )
        // The flag is cleared before onPointClicked so the deferred SinoPac open happens at most
        // once per request.
        if (shouldOpenSinoPac) {
            shouldOpenSinoPac = false
            onPointClicked(PointType.SinoPac)
        }
    }

    private fun saveSetting(
        pointType: PointType,
        isDiscount: Boolean? = null,
        isReward: Boolean? = null,
        discountType: Int? = null,
    ) {
        // Nothing is saved for a type without a source, and loading is not started.
        val source = sources[pointType] ?: return
        // Arguments left null fall back to the stored values, so each update call changes only the
        // field it passes. For example, updateCtbcDiscount(true) sends isDiscount true with the
        // current isReward.
        val settingObj = dbx.weltavan.v9.base.model.api_object.PointSettingObj(
            type = pointType.value,
            isDiscount = isDiscount ?: source.setting.isDiscount,
            isReward = isReward ?: source.setting.isReward,
        )
        // Only HAPPY GO carries extra info; other types send Unit
        val happyGoInfo = if (pointType == PointType.HAPPY_GO) {
            // discountType may be null here when updateHappyGoDiscount is called while no HAPPY GO
            // detail is open.
            HappyGoInfoObj(discountType = discountType)
        } else {
            Unit
        }
        // Loading is shown only after the request has been built, just before it is sent.
        updateState { it.copy(isLoading = true) }
        pointDetailInteractor.proceedSaveSetting(
            settingObj = settingObj,
            pointObj = happyGoInfo,
            onSuccess = { basicResult ->
                if (basicResult.result?.state == State.SUCCESS.value) {
                    // The stored setting is updated only after the server reports success, so a
                    // failed save leaves the list and detail unchanged.
                    source.setting.isDiscount = settingObj.isDiscount
                    source.setting.isReward = settingObj.isReward
                    (source.pointData as? HappyGoInfoObj)?.discountType = discountType
                    // Rebuilding the detail resets the SinoPac balance to null, which is why the
                    // balance is fetched again below.
                    rebuildUiState(detail = source.toDetailState(), isLoading = false)
                    // The balance is refetched only when the SinoPac discount was turned on;
                    // turning it off leaves the count null.
                    if (pointType == PointType.SinoPac && settingObj.isDiscount == true) {
                        loadSinoPacPointBalance()
                    }
                    effectChannel.trySend(PointManagementEffect.ShowSaveSuccess)
                } else {
                    updateState { it.copy(isLoading = false) }
                    effectChannel.trySend(
                        PointManagementEffect.ShowHint(
                            basicResult.result?.msg.orEmpty(),
                        ),
                    )
                }
            },
            onError = ::handleMutationError,
        )
    }

    /**
     * Shared by save and unbind transport errors; an error with no message clears loading but
     * shows nothing.
     */
    private fun handleMutationError(error: Throwable) {
        updateState { it.copy(isLoading = false) }
        error.message?.let { effectChannel.trySend(PointManagementEffect.ShowToast(it)) }
    }

    private fun checkCardStatus() {
        updateState { it.copy(isLoading = true) }
        // The request carries the account, tokens and signature from commonBean and asks only
        // about the SinoPac co-brand card.
        val request = CoBranderCardStatusRequest().apply {
            userId = commonBean.account
            coBranderCardType = mutableListOf(CoBranderCardType.SINOPAC.value)
            keyToken = commonBean.serverAccessToken.keyToken
            accessToken = commonBean.serverAccessToken.accessToken
            signature = commonBean.signature.appApi
        }
        pointListInteractor.getCoBranderCardStatus(
            request,
            object : RetrofitNoKeyResultObserver<CoBranderCardStatusResult>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(pResult: CoBranderCardStatusResult) {
                    updateState { it.copy(isLoading = false) }
                    val statusEffect =
                        when (pResult.data?.get(CoBranderCardType.SINOPAC.value)) {
                            // Each known status opens its own dialog; a missing or unlisted status
                            // clears loading and shows nothing.
                            NCPMStatusType.AUTO_BINDING.value -> PointManagementEffect.ShowBindCardDialog
                            NCPMStatusType.UNACTIVATED.value -> PointManagementEffect.ShowUnactivatedCardDialog
                            NCPMStatusType.OTP.value -> PointManagementEffect.ShowGoToSinoPacOtpDialog
                            NCPMStatusType.APPLYING.value -> PointManagementEffect.ShowCardApplyingDialog
                            else -> null
                        }
                    statusEffect?.let(effectChannel::trySend)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    pResult: CoBranderCardStatusResult?,
                ) {
                    super.onFailure(e, pResult)
                    updateState { it.copy(isLoading = false) }
                    effectChannel.trySend(PointManagementEffect.ShowHint(e.msg))
                }
            },
        )
    }

    /**
     * Loading stays true after a successful bind until the follow-up lookup in
     * loadSinoPacBindSuccess completes.
     */
    private fun autoBindCard() {
        updateState { it.copy(isLoading = true) }
        val request = AutoBindRequest().apply {
            userId = commonBean.account
            coBranderCardType = mutableListOf(CoBranderCardType.SINOPAC.value)
            keyToken = commonBean.serverAccessToken.keyToken
            accessToken = commonBean.serverAccessToken.accessToken
            signature = commonBean.signature.appApi
        }
        pointListInteractor.getAutoBind(
            request,
            object : RetrofitNoKeyResultObserver<AutoBindResult>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(pResult: AutoBindResult) {
                    setMixpanelEventForPointActivated("\u6c38\u8c50T point")
                    // The bind result is not read here; success is confirmed by the separate
                    // lookup.
                    loadSinoPacBindSuccess()
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    pResult: AutoBindResult?,
                ) {
                    super.onFailure(e, pResult)
                    updateState { it.copy(isLoading = false) }
                    // The failure effect receives the possibly null result body so the UI can show
                    // its details.
                    effectChannel.trySend(PointManagementEffect.LaunchBindFailed(pResult))
                }
            },
        )
    }

    private fun loadSinoPacBindSuccess() {
        pointListInteractor.postNCPMGet(
            object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(pResult: NCPMGetResult) {
                    // Loading must be cleared before loadSettings below, because loadSettings
                    // returns at once while isLoading is true.
                    updateState { it.copy(isLoading = false) }
                    val successInfo =
                        pResult.data?.firstOrNull {
                            // Picks the first entry whose card type is SinoPac; if none matches,
                            // no success screen opens but settings still reload.
                            it.content?.specCard == CoBranderCardType.SINOPAC.value
                        }
                    if (successInfo != null) {
                        effectChannel.trySend(PointManagementEffect.LaunchBindSuccess(successInfo))
                    }
                    // Forced, because isLoaded is already true and a normal call would return
                    // early; the reload moves SinoPac into the bound list.
                    loadSettings(forceRefresh = true)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    pResult: NCPMGetResult?,
                ) {
                    super.onFailure(e, pResult)
                    updateState { it.copy(isLoading = false) }
                    // On a lookup failure settings are not reloaded, so the list keeps its old
                    // state until the next load.
                    effectChannel.trySend(PointManagementEffect.ShowHint(e.msg))
                }
            },
        )
    }

    /**
     * Defaults are read from the current state at call time, so callers change only what they
     * pass. Pending unbind state is always carried over.
     */
    private fun rebuildUiState(
        detail: PointDetailState? = _uiState.value.detail,
        isLoading: Boolean = _uiState.value.isLoading,
        isLoaded: Boolean = _uiState.value.isLoaded,
    ) {
        // Sources whose type valueOf cannot resolve are left out of both lists.
        val list = sources.values.mapNotNull { it.toListItem() }
        _uiState.value = PointManagementUiState(
            pointList = PointListUiState(
                bondedPoints = list.filter { it.isEnabled },
                availablePoints = list.filterNot { it.isEnabled },
            ),
            detail = detail,
            unbindPointType = _uiState.value.unbindPointType,
            isLoading = isLoading,
            isLoaded = isLoaded,
        )
    }

    /**
     * A null isEnable, isDiscount or isReward counts as false in the list item.
     */
    private fun PointSource.toListItem(): PointListItem? {
        val pointType = PointType.valueOf(setting.type) ?: return null
        return PointListItem(
            type = pointType,
            name = setting.name.orEmpty(),
            description = setting.listExplain.orEmpty(),
            iconUrl = setting.listIconLink,
            isEnabled = setting.isEnable == true,
            isDiscountEnabled = setting.isDiscount == true,
            isRewardEnabled = setting.isReward == true,
        )
    }

    /**
     * The detail is rebuilt from the stored setting and info object on each call; nothing from an
     * earlier detail state is reused.
     */
    private fun PointSource.toDetailState(): PointDetailState? {
        val pointType = PointType.valueOf(setting.type) ?: return null
        return when (pointType) {
            PointType.CTBC ->
                PointDetailState.Ctbc(
                    CtbcPointDetailUiState(
                        pointName = setting.name.orEmpty(),
                        cardNumber = (pointData as? CtbcBankInfoObj)?.cardNumber.orEmpty(),
                        pointCardImageUrl = setting.detIconLink,
                        isAutoDiscountEnabled = setting.isDiscount == true,
                    ),
                )

            PointType.HAPPY_GO ->
                PointDetailState.HappyGo(
                    HappyGoPointDetailUiState(
                        pointName = setting.name.orEmpty(),
                        account = (pointData as? HappyGoInfoObj)?.custAcct.orEmpty(),
                        pointCardImageUrl = setting.detIconLink,
                        isAutoDiscountEnabled = setting.isDiscount == true,
                        discountType = (pointData as? HappyGoInfoObj)?.discountType,
                    ),
                )

            PointType.SinoPac ->
                PointDetailState.SinoPac(
                    SinoPacPointDetailUiState(
                        pointName = setting.name.orEmpty(),
                        account = (pointData as? TPointInfoObj)?.account.orEmpty(),
                        pointCardImageUrl = setting.detIconLink,
                        isAutoDiscountEnabled = setting.isDiscount == true,
                        availablePointCount = null,
                    ),
                )

            PointType.ASIA_MILES ->
                PointDetailState.AsiaMiles(
                    AsiaMilesPointDetailUiState(
                        pointName = setting.name.orEmpty(),
                        account = (pointData as? AsiaMilesCardInfoObj)?.amCardNum.orEmpty(),
                        pointCardImageUrl = setting.detIconLink,
                        isRewardAvailable = setting.isReward != null,
                        isRewardEnabled = setting.isReward == true,
                    ),
                )
        }
    }

    /**
     * Maps each type to its matching info field of the settings response; the result is stored
     * untyped in PointSource.pointData.
     */
    private fun PointGetSettingsResult.pointData(pointType: PointType): Any? =
        when (pointType) {
            PointType.CTBC -> data?.ctbcBankInfo
            PointType.HAPPY_GO -> data?.happyGoInfo
            PointType.SinoPac -> data?.tPointInfo
            PointType.ASIA_MILES -> data?.asiamilesinfo
        }

    /**
     * Sends the viewed event for the type with its current enabled flag, which may be null;
     * unknown types send nothing.
     */
    private fun sendPointViewedEvent(settingObj: PointSettingObj) {
        val pointType = PointType.valueOf(settingObj.type) ?: return
        when (pointType) {
            PointType.CTBC -> setMixpanelEventForCTBCPointViewed(settingObj.isEnable)
            PointType.HAPPY_GO -> setMixpanelEventForHappyGoPointViewed(settingObj.isEnable)
            PointType.SinoPac -> setMixpanelEventForTPointViewed(settingObj.isEnable)
            PointType.ASIA_MILES -> setMixpanelEventForAsiaMilesPointViewed(settingObj.isEnable)
        }
    }

    /**
     * Computes the new state from the current value and writes it back as one value, so collectors
     * see a single emission per update.
     */
    private inline fun updateState(transform: (PointManagementUiState) -> PointManagementUiState) {
        _uiState.value = transform(_uiState.value)
    }

    override fun onCleared() {
        // Rx subscriptions are disposed first, then each interactor is disposed, before the base
        // cleanup runs.
        disposables.dispose()
        pointListInteractor.dispose()
        pointDetailInteractor.dispose()
        super.onCleared()
    }
}
