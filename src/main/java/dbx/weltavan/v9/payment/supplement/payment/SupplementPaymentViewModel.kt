/*
 * Drives a screen for paying off arrears on past trips: it loads the unpaid trips, coupons, point
 * settings and the default payment, holds them all in one SupplementPaymentUiState flow, and sends
 * the repayment. initSupplementView runs three loading tasks side by side, waits for them, then
 * picks the default coupon and the page to show. User choices of payment, points, coupon and page
 * are written into that state. postRePayApi builds its request only from that state. Loading,
 * errors and navigation go out through a separate nullable flow that the screen clears with
 * resetLoadingState after it acts on each value.
 */
package dbx.weltavan.v9.payment.supplement.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaybackClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaybackViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ArrearsDetailsObj
import dbx.weltavan.v9.base.model.api_object.ArrearsObj
import dbx.weltavan.v9.base.model.api_object.ETicketObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.api_object.getNoteReasonType
import dbx.weltavan.v9.base.model.api_object.isNoteReasonBeforePayment
import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_request.SupplementTicketRequestParams
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.ArrearsListResult
import dbx.weltavan.v9.base.model.api_result.RePayResult
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.SpecialRoleType
import dbx.weltavan.v9.base.util.UuidUtil
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.manager.PointDiscountManager
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * commonBean supplies the customer identity (cAliasId, customerAccount) and order origin used in
 * requests; dependencies supplies every API and preference helper the class calls.
 */
class SupplementPaymentViewModel(
    private val commonBean: CommonBean,
    dependencies: SupplementPaymentDependencies
) : ViewModel() {

    private val dependencies: SupplementPaymentDependencies = dependencies

    /**
     * Coupons returned for the arrears; null until getCouponList succeeds, and left as is when
     * that request fails, so handleDefaultTicket then selects nothing.
     */
    private var couponList: List<TicketObj>? = null
    /**
     * Job id the screen asked to show first, stored by setDefaultDisplayJobId and matched against
     * the arrears list in handleDisplayArrearsPage.
     */
    private var finishTaskJobId: String? = null
    /**
     * Set once in initSupplementView before any loading starts; when true, in-car payments count
     * as invalid and no default company name is shown.
     */
    var isLaunchBusinessLoginPage: Boolean = false

    init {
        // 當 Dagger（舊）與 Koin（新）所提供的 commonBean 實例不同時，在 Mixpanel 上送出 debug 通知
        if (commonBean !== WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("Supplement koin !== dagger")
        }
    }

    /**
     * Every write to this flow goes through update with a copy, so concurrent callbacks each apply
     * their change to the latest state.
     */
    val _uiState = MutableStateFlow(SupplementPaymentUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * One-shot signals for the screen (Loading, Error, GoToPaymentResultPage, GoToDataInput); null
     * means the last signal has been handled.
     */
    private val _loadingApiState = MutableStateFlow<SupplementPaymentApiLoadingState?>(null)
    val loadingApiState = _loadingApiState.asStateFlow()

    /**
     * Becomes true only after the whole init sequence, including page selection, has finished; it
     * also guards initSupplementView against a second run.
     */
    val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized

    fun initSupplementView() {
        // 避免重複執行初始化流程
        if (_isInitialized.value) return

        // 從 PreferenceHelper 取得是否為商務登入待用頁面
        isLaunchBusinessLoginPage = dependencies.signingAccountPrefsHelper.isLaunchBusinessLoginPage()
        // Loading is set before the coroutine starts, so the screen shows progress at once; any
        // task that fails replaces it with Error.
        _loadingApiState.value = SupplementPaymentApiLoadingState.Loading
        viewModelScope.launch {
            // joinAll resumes once all three launched jobs are done. handleArrearsListFlow
            // suspends until both of its API callbacks resume it, so the arrears pages and coupons
            // are in place before the steps below.
            listOf(
                launch { getPointSetting() },
                launch { getDefaultPayment() },
                launch { handleArrearsListFlow() }
            ).joinAll()

            // all parallel tasks are done, now set states
            handleDefaultTicket()
            // Runs after handleDefaultTicket, so the coupon is placed on the page selected before
            // this call, and the page then changes to the finished task's trip.
            handleDisplayArrearsPage()
            // Set last, so observers see true only with the final page and coupon already in
            // state.
            _isInitialized.value = true
        }
    }

    /**
     * 取得預設付款方式
     */
    internal fun getDefaultPayment() {
        // Loads company data first so that the company name and account list are in state
        // whichever payment branch follows.
        initBusinessSigningData()
        // ============== start business signing payment
        if (_uiState.value.isBusinessSigningCancel == true) {
            // Asks only for payment methods available to the business signing role, from the
            // current order's origin.
            val param = PaymentMethodRequest().apply {
                from = commonBean.orderCompObj.from
                specialRole = mutableListOf(SpecialRoleType.BUSINESS_SIGNING.value)
            }
            dependencies.settingsApiHelper.postSettingsPaymentMethodApi(
                request = param,
                onSuccess = { result ->
                    val selectInCarObj = result.data?.firstOrNull()?.payments?.find {
                        // Only the first returned group is searched for a TAXI_TICKET entry; when
                        // none is found, defaultPayment keeps its current value.
                        it.paidType == PaymentType.TAXI_TICKET.value
                    }
                    selectInCarObj?.let {
                        val paymentObj = PaymentOptionType.InCar(selectInCarObj)
                        _uiState.update { state -> state.copy(defaultPayment = paymentObj) }
                    }
                },
                onError = { errMsg ->
                    _uiState.update { it.copy(apiErrorMsg = errMsg) }
                    _loadingApiState.value = SupplementPaymentApiLoadingState.Error
                }
            )
        }
        // ============== end business signing payment
        else {
            // ============== start general payment
            if (ValidCreditCardDataSingleton.getDefaultMobilePayment() != null) {
                // The singleton is read twice; the null check on the first read is what the
                // non-null assertion relies on.
                val paymentObj = PaymentOptionType.Bound(ValidCreditCardDataSingleton.getDefaultMobilePayment()!!)
                _uiState.update { it.copy(defaultPayment = paymentObj) }
            } else {
                // No default mobile payment means no default at all, which also stops coupons from
                // being selected later.
                _uiState.update { it.copy(defaultPayment = null) }
            }
            // ============== end general payment
        }
    }

    /**
     * 判斷付款方式為企業簽單
     */
    fun checkSelectPaymentIsBusinessSigning(): Boolean {
        // A null payment is never business signing.
        val defaultPayment = _uiState.value.defaultPayment ?: return false
        // Business signing means an in-car option whose paidType is TAXI_TICKET; other in-car
        // types and bound cards return false.
        return defaultPayment is PaymentOptionType.InCar && defaultPayment.data.paidType == PaymentType.TAXI_TICKET.value
    }

    /**
     * 初始化商務簽單資料
     */
    private fun initBusinessSigningData() {
        // Must run before the two updates below, which read the helper's loaded default company
        // and account list.
        dependencies.signingCompanyPrefsHelper.initData()
        updateDefaultCompanyName()
        updateCompanyList()
    }

    /**
     * 取得折扣資料
     */
    private fun getPointSetting() {
        dependencies.pointApiHelper.getPointSetting(
            onSuccess = { result ->
                _uiState.update { it.copy(pointSetting = result.data) }
                if (_uiState.value.selectPointList.isNullOrEmpty()) {
                    setPointDiscountData(result.data?.settings)
                }
            },
            onError = { e ->
                _uiState.update { it.copy(apiErrorMsg = e.msg) }
                _loadingApiState.value = SupplementPaymentApiLoadingState.Error
            }
        )
    }

    /**
     * 取得點數折抵資訊並產生點數折抵列表
     */
    private fun setPointDiscountData(pointSettingList: List<PointSettingObj>?) {
        // Only the first element of the returned pair is used; it becomes the list of point
        // options with their checked flags.
        val data = PointDiscountManager.getRewardPointsCheckedData(pointSettingList)
        _uiState.update { it.copy(selectPointList = data.first) }
    }

    /**
     * 設置預設乘車券
     */
    private fun handleDefaultTicket() {
        // Picks the first coupon whose ticketEnable is exactly true and passes a copy; if none
        // qualifies, null clears the current page's coupon.
        val handledTicket = couponList?.firstOrNull { it.ticketEnable == true }?.copy()
        updateSupplementUiModelTicket(handledTicket)
    }

    /**
     * 取得補繳資訊，此為 API 1
     */
    private suspend fun getArrearsList(): ArrearsListResult = suspendCancellableCoroutine { continuation ->
        val request = ArrearsListRequest(commonBean.customerInfo.cAliasId)
        dependencies.dispatchQueryApiHelper.postArrearsList(
            request = request, onSuccess = {
                continuation.resume(it)
            }, onError = {
                continuation.resumeWithException(SupplementPaymentApiException(it))
            }
        )
    }

    /**
     * 取得票券資訊，此為 API 2
     */
    private suspend fun getCouponsForArrears(): List<TicketObj> {
        // Built before suspending, from the page selected at that moment; during init
        // handleDisplayArrearsPage has not yet changed selectPage.
        val data = buildSupplementTicketRequest()
        return suspendCancellableCoroutine { continuation ->
            dependencies.tikListApiHelper.getAllCouponApi(
                tikListRequest = TikListRequest().buildRequestForRequestData(data),
                onSuccess = {
                    continuation.resume(it.data ?: listOf())
                },
                onError = {
                    continuation.resumeWithException(SupplementPaymentApiException(null))
                }
            )
        }
    }

    /**
     * 對 tick list api 格式化的 data
     */
    fun buildSupplementTicketRequest(): BuildTicketRequestData {
        // getOrNull gives null for a missing list or an index out of range, and every trip field
        // in the request is then null.
        val selectSupplementData = _uiState.value.supplementUiModelList?.getOrNull(_uiState.value.selectPage)
        return BuildTicketRequestData.forSupplement(
            SupplementTicketRequestParams(
                customerAccount = commonBean.customerInfo.customerAccount,
                serviceType = selectSupplementData?.arrearsDetailsObj?.serviceType,
                svcType = selectSupplementData?.arrearsDetailsObj?.svcType,
                jobId = selectSupplementData?.arrearsDetailsObj?.jobId,
                from = selectSupplementData?.arrearsDetailsObj?.from,
                to = selectSupplementData?.arrearsDetailsObj?.to
            )
        )
    }

    /**
     * Coupons are requested only when arrears were found and their pages built, because the coupon
     * request reads trip data from those pages.
     */
    private suspend fun handleArrearsListFlow() {
        if (handleArrearsList()) {
            getCouponList()
        }
    }

    /**
     * Returns true only when the arrears list is non-empty and its pages were written to state.
     */
    private suspend fun handleArrearsList(): Boolean {
        try {
            // A failed request throws here and is handled in the catch below, so both failure
            // paths end the same way.
            val arrearsListResponse: ArrearsObj? = getArrearsList().data
            val arrearsDetailsList = arrearsListResponse?.arrearsDetails
            if (!arrearsDetailsList.isNullOrEmpty()) {
                setMixpanelEventForPaybackViewed(arrearsDetailsList.size)
                // Turns each arrears record into a map page before returning true;
                // buildSupplementTicketRequest depends on these pages.
                handleMapMarkers(arrearsDetailsList)
                return true
            } else {
                // An empty or missing list is treated like a failure: the Error state is set and
                // false skips the coupon request.
                _uiState.update { it.copy(apiErrorMsg = "") }
                _loadingApiState.value = SupplementPaymentApiLoadingState.Error
                return false
            }
        } catch (e: SupplementPaymentApiException) {
            _uiState.update { it.copy(apiErrorMsg = e.message) }
            _loadingApiState.value = SupplementPaymentApiLoadingState.Error
            return false
        }
    }

    private suspend fun getCouponList() {
        try {
            couponList = getCouponsForArrears()
        } catch (e: SupplementPaymentApiException) {
            // Coupons are optional; on failure the coupon list is left unchanged
        }
    }

    /**
     * 更新選擇的付款方式
     */
    fun updateSelectPayment(selectPayment: PaymentOptionType?) {
        // The state is written first, because both checks below read the new payment from state.
        _uiState.update { it.copy(defaultPayment = selectPayment) }
        // Tickets are kept only while the payment is a bound card, as in updateSupplementUiModelTicket.
        if (selectPayment !is PaymentOptionType.Bound) {
            clearAllSelectedTickets()
        }
        // Refreshes the company name only when the new choice is business signing.
        if (checkSelectPaymentIsBusinessSigning()) {
            updateDefaultCompanyName()
        }
    }

    /**
     * 更新選擇的優惠折抵方式
     */
    fun updateSelectPoint(selectPointList: List<RewardPointsModel>?) {
        _uiState.update { it.copy(selectPointList = selectPointList) }
    }

    /**
     * 更新選擇的乘車券
     */
    fun updateSupplementUiModelTicket(ticket: TicketObj?) {
        // Coupons apply only to bound cards; for any other payment, including none, the call
        // clears coupons on every page instead of setting one.
        if (_uiState.value.defaultPayment is PaymentOptionType.Bound) {
            _uiState.update { state ->
                val currentList = state.supplementUiModelList
                val selectPage = state.selectPage
                // A null list or a selectPage outside its indices leaves the state unchanged
                // rather than failing.
                if (currentList != null && selectPage in currentList.indices) {
                    // Works on a copy so the new state holds a new list; only the selected page's
                    // coupon changes.
                    val mutableList = currentList.toMutableList()
                    val updated = mutableList[selectPage].copy(
                        selectTicketObj = ticket
                    )
                    mutableList[selectPage] = updated
                    state.copy(supplementUiModelList = mutableList)
                } else {
                    state
                }
            }
        } else {
            clearAllSelectedTickets()
        }
    }

    /**
     * Clears the coupon on every page, not only the selected one, so no page keeps a coupon after
     * the payment changes.
     */
    private fun clearAllSelectedTickets() {
        _uiState.update { state ->
            val currentList = state.supplementUiModelList
            if (currentList != null) {
                val clearedList = currentList.map { it.copy(selectTicketObj = null) }
                state.copy(supplementUiModelList = clearedList)
            } else {
                state
            }
        }
    }

    /**
     * 更新地圖標點列表
     */
    private fun handleMapMarkers(arrearsDetailsObjList: List<ArrearsDetailsObj>?) {
        // Builds one page per arrears record, in order; each page holds zero to two markers and
        // optional map bounds.
        val list = mutableListOf<SupplementUiModel>()
        if (!arrearsDetailsObjList.isNullOrEmpty()) {
            arrearsDetailsObjList.forEach {
                val markerList = mutableListOf<MarkerOptions>()
                // bounds covering the pick-up and drop-off points
                val latLngBound = LatLngBounds.builder()
                // A point is used only when both lat and lng are non-null; a missing coordinate
                // drops that marker and leaves it out of the bounds.
                val startLatLng: LatLng? = it.from?.let { start ->
                    val lat = start.lat
                    val lng = start.lng
                    if (lat != null && lng != null) {
                        LatLng(lat, lng)
                    } else null
                }
                // Map Marker
                val startMarker = startLatLng?.let { start ->
                    MarkerOptions()
                        .position(start)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_history_pick_up))
                }
                startMarker?.let { markerList.add(it) }
                // latLng Bound builder
                startLatLng?.let { latLngBound.include(it) }
                val endLatLng: LatLng? = it.to?.let { end ->
                    val lat = end.lat
                    val lng = end.lng
                    if (lat != null && lng != null) {
                        LatLng(lat, lng)
                    } else {
                        null
                    }
                }
                // Map Marker
                val endMarker = endLatLng?.let { end ->
                    MarkerOptions()
                        .position(end)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_history_drop_off))
                }
                endMarker?.let { markerList.add(it) }
                // latLng Bound builder
                endLatLng?.let { latLngBound.include(it) }
                // LatLngBounds.build fails when no point was included, so bounds stay null when
                // neither point has coordinates. For example, a trip with only a valid pick-up
                // gets one marker and bounds around that single point.
                val bounds = if (markerList.isNotEmpty()) latLngBound.build() else null
                // add to map marker list
                list.add(
                    SupplementUiModel(
                        arrearsDetailsObj = it,
                        bounds = bounds,
                        mapMarker = markerList
                    )
                )
            }
            // set map marker list to ui state
            if (list.isNotEmpty()) {
                // The caller passes a non-empty list, and each record adds one page, so this
                // replaces the pages with one entry per record.
                _uiState.update { it.copy(supplementUiModelList = list) }
            }
        }
    }

    /**
     * 確認行程完成後後要顯示的補繳頁面
     */
    private fun handleDisplayArrearsPage() {
        // Runs after all init tasks; with no pages the selection is left as it is.
        val currentList = _uiState.value.supplementUiModelList
        if (!currentList.isNullOrEmpty()) {
            // find current task id index
            val setIndex = currentList.indexOfFirst {
                // Compares by equality, so a null finishTaskJobId matches the first page whose
                // jobId is also null.
                it.arrearsDetailsObj?.jobId == finishTaskJobId
            }
            // if find current task, set to be select. If not, get index 0
            val position = if (setIndex != -1) setIndex else 0
            // then call setSelectPage() to update ui state data
            setSelectPage(position)
        }
    }

    /**
     * switch page by pager view onPageSelected() event
     */
    fun setSelectPage(selectPage: Int) {
        // get job id of the select page
        val jobId = _uiState.value.supplementUiModelList?.get(selectPage)?.arrearsDetailsObj?.jobId
        // then update paging data
        _uiState.update {
            // if has job id, set to be current job id. If not, keep current job id (default value)
            val setDefaultDisplayJobId = jobId ?: it.defaultDisplayJobId
            // A page without a jobId keeps the previous defaultDisplayJobId, so it changes only
            // when the new page has an id.
            it.copy(
                defaultDisplayJobId = setDefaultDisplayJobId,
                selectPage = selectPage
            )
        }
    }

    /**
     * 取得訂單需要支付的金額
     */
    fun getRePayAmount(): Int? {
        // Amount for the selected page; null when the page has no arrears record or no amount.
        val selectPage = _uiState.value.selectPage
        return _uiState.value.supplementUiModelList?.get(selectPage)?.arrearsDetailsObj?.amount
    }

    /**
     * 執行補繳
     */
    fun postRePayApi() {
        // check business signing valid
        if (!checkSelectPaymentIsBusinessSigning() || checkBusinessSigningData()) {
            _loadingApiState.value = SupplementPaymentApiLoadingState.Loading
            // set request payload
            val selectPage = _uiState.value.selectPage
            val arrearsDetailsObj = _uiState.value.supplementUiModelList?.get(selectPage)?.arrearsDetailsObj

            // The analytics event is sent before the request, so it is recorded even when the
            // repayment later fails.
            setMixpanelEventForPaybackClicked(arrearsDetailsObj?.serviceType, arrearsDetailsObj?.amount)
            // The request is filled in order: base fields, then points (bound cards only), then
            // the selected page's coupon.
            val request = getRePayRequest()
            setPointDiscount(request)
            setRePayTicketDiscount(request)
            // call api
            dependencies.paymentApiHelper.postRePay(
                request = request,
                onSuccess = { result: RePayResult ->
                    _loadingApiState.value = SupplementPaymentApiLoadingState.GoToPaymentResultPage(result.data)
                },
                onError = { errMsg ->
                    _uiState.update { it.copy(apiErrorMsg = errMsg) }
                    _loadingApiState.value = SupplementPaymentApiLoadingState.Error
                }
            )
        }
    }

    /**
     * 設置補繳費用的 api 參數
     */
    private fun getRePayRequest(): RePayRequest {
        // Reads payment and page from the current state, so this reflects the user's latest
        // choices when called.
        val selectPayment = _uiState.value.defaultPayment
        val selectPage = _uiState.value.selectPage
        val arrearsDetailsObj = _uiState.value.supplementUiModelList?.get(selectPage)?.arrearsDetailsObj
        return RePayRequest(
            cAliasId = commonBean.customerInfo.cAliasId,
            jobId = arrearsDetailsObj?.jobId,
            driverSerialNumber = arrearsDetailsObj?.driverSerialNumber,
            payType = if (selectPayment is PaymentOptionType.InCar) selectPayment.data.paidType else PaymentType.BOUND.value,
            eTicketPayment = if (checkSelectPaymentIsBusinessSigning()) getBusinessSigningData() else null
        )
    }

    /**
     * 確認 sign 是否為 3
     */
    private fun checkIsFactor3(): Boolean {
        // A missing value or one that is not 3 returns false.
        val signFactor = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_FACTOR) as Int?
        return signFactor != null && signFactor == 3
    }

    /**
     * 執行 api 前執行 checking
     */
    private fun checkBusinessSigningData(): Boolean {
        // A required note or signing factor 3 both need user input first. The prebuilt request and
        // note type travel with GoToDataInput, and false stops postRePayApi from sending.
        if (checkIsNeedReason() || checkIsFactor3()) {
            val request = getRePayRequest()
            val noteReasonType = dependencies.signingCompanyPrefsHelper.getDefaultData()?.getNoteReasonType()
            // checkIsFactor3 is read again here, so the data-input screen is told whether the
            // factor-3 fields are needed.
            _loadingApiState.value = SupplementPaymentApiLoadingState.GoToDataInput(checkIsFactor3(), noteReasonType, request)
            return false
        }
        return true
    }

    /**
     * 確認當前帳號是否為強制要填寫備註
     */
    private fun checkIsNeedReason(): Boolean {
        // A null default company counts as no note required.
        return dependencies.signingCompanyPrefsHelper.getDefaultData()?.isNoteReasonBeforePayment() == true
    }

    /**
     * 設置商務簽單支付方式相關資料
     */
    private fun getBusinessSigningData(): ETicketObj {
        // All values come from stored signing preferences; a null account leaves accountID and
        // companyID null.
        val accountObj = dependencies.signingCompanyPrefsHelper.getDefaultData()
        val taxId: String? = dependencies.signingAccountPrefsHelper.getTaxId()
        val employeeId: String? = dependencies.signingAccountPrefsHelper.getEmployeeId()
        val signFactor = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_FACTOR) as Int?
        return ETicketObj().apply {
            accountID = accountObj?.accoundId
            companyID = accountObj?.companyId
            // A new UUID is generated on every call, so each request built here carries its own
            // value.
            uuid = UuidUtil.getUUID()
            // Tax id and employee number are sent only for signing factor 2 or 3; any other value,
            // or none, sends null.
            businessIdNumber = if (signFactor == 2 || signFactor == 3) taxId else null
            employeeNumber = if (signFactor == 2 || signFactor == 3) employeeId else null
        }
    }

    /**
     * 設置點數折抵的 api 參數
     */
    private fun setPointDiscount(request: RePayRequest) {
        // Points apply only when payType is BOUND, so in-car and business signing requests never
        // carry point data even if points are checked.
        if (request.payType == PaymentType.BOUND.value) {
            val pointSetting = _uiState.value.pointSetting
            _uiState.value.selectPointList?.forEach {
                if (it.isChecked) {
                    // Each checked option copies its matching info block from pointSetting;
                    // unknown types are ignored, and two checked options of the same type write
                    // the same field.
                    when (it.pointSettingObj?.type) {
                        PointType.CTBC.value -> request.ctbcBankInfo = pointSetting?.ctbcBankInfo
                        PointType.SinoPac.value -> request.tPointInfo = pointSetting?.tPointInfo
                        PointType.HAPPY_GO.value -> request.happyGoInfo = pointSetting?.happyGoInfo
                    }
                }
            }
        }
    }

    /**
     * 設置優惠卷折抵的 api 參數
     */
    private fun setRePayTicketDiscount(request: RePayRequest) {
        // getOrNull keeps an empty list or an out-of-range page from failing; with no coupon,
        // tikUseInfo is not set.
        val selectTicket = _uiState.value.supplementUiModelList?.getOrNull(_uiState.value.selectPage)?.selectTicketObj
        if (selectTicket != null) {
            request.tikUseInfo = TikUseInfoObj(
                aid = selectTicket.aid,
                tid = selectTicket.tid
            )
        }
    }

    /**
     * 確認付款方式是否可用
     */
    fun checkPaymentIsValid(paymentOptionType: PaymentOptionType?): Boolean {
        // A bound card is valid only when expired is exactly false; a null expired counts as
        // invalid.
        if (paymentOptionType is PaymentOptionType.Bound) {
            return paymentOptionType.data.expired == false
        }
        if (paymentOptionType is PaymentOptionType.InCar) {
            // In-car methods are valid unless the business login page flag is set.
            return !isLaunchBusinessLoginPage
        }
        // Any other option type, or null, is never valid.
        return false
    }

    /**
     * 確認預設顯示的計價頁 Id
     */
    fun setDefaultDisplayJobId(jobId: String?) {
        // Always stored, so handleDisplayArrearsPage can match it even when the displayed id below
        // is already set.
        finishTaskJobId = jobId
        // Only the first non-empty id sticks; later calls change the displayed id only while it is
        // still null or empty.
        if (_uiState.value.defaultDisplayJobId.isNullOrEmpty()) {
            updateDefaultDisplayJobId(jobId)
        }
    }

    /**
     * 更新預設顯示計價頁 Id
     */
    private fun updateDefaultDisplayJobId(id: String?) {
        _uiState.update { it.copy(defaultDisplayJobId = id) }
    }

    /**
     * 是否取消商務簽單登入
     */
    fun setIsBusinessSigningCancel(isBusinessSigningCancel: Boolean) {
        // Read by getDefaultPayment, so it must be set before initSupplementView for that run to
        // use it.
        _uiState.update { it.copy(isBusinessSigningCancel = isBusinessSigningCancel) }
    }

    /**
     * 更新預設簽單公司名稱
     */
    internal fun updateDefaultCompanyName() {
        // A name is shown only when the business login page flag is false and the stored name is
        // not empty; otherwise the name is cleared to null.
        val defaultCompanyName = dependencies.signingCompanyPrefsHelper.getDefaultCompanyName()
        if (!isLaunchBusinessLoginPage && defaultCompanyName.isNotEmpty()) {
            _uiState.update { it.copy(defaultCompanyName = defaultCompanyName) }
        } else {
            _uiState.update { it.copy(defaultCompanyName = null) }
        }
    }

    /**
     * 更新企業帳號清單
     */
    private fun updateCompanyList() {
        // Stored so that checkIsEnableChooseCompany can count the accounts.
        val accountList = dependencies.signingCompanyPrefsHelper.getAccountList()
        _uiState.update { it.copy(businessSigningAccountList = accountList) }
    }

    /**
     * 確認是否有多筆企業帳號可相選
     */
    fun checkIsEnableChooseCompany(): Boolean {
        // True only with two or more accounts; a null list or a single account gives false.
        return _uiState.value.businessSigningAccountList?.size?.let { it > 1 } == true
    }

    /**
     * 確認是否有折扣
     */
    fun checkIsHaveDiscount(): Boolean {
        // Checks every point option for a checked one, but only the selected page's coupon, and
        // only when that coupon's ticketEnable is true.
        val pointDiscount = _uiState.value.selectPointList?.any { it.isChecked == true } == true
        val ticketDiscount = _uiState.value.supplementUiModelList?.getOrNull(_uiState.value.selectPage)?.selectTicketObj?.ticketEnable == true
        return pointDiscount || ticketDiscount
    }

    /**
     * 通知 Google Map 已經準備完成，可繪製地圖
     */
    fun notifyMapReady() {
        // Sets the flag that tells the screen the map can be drawn; nothing in this class clears
        // it again.
        _uiState.update { it.copy(isMapReady = true) }
    }

    /**
     * Call this method after finishing viewing loadingApiState data to reset it.
     * Resetting it to null keeps a recreated Activity from observing and handling the same data again.
     */
    fun resetLoadingState() {
        // Must be called after each signal is handled; otherwise the same value would be handled
        // again when the flow is collected anew.
        _loadingApiState.value = null
    }

    /**
     * Returns the help page address stored under the CANCEL_RIDE key.
     */
    fun getCancelRideUrl(): String {
        return HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.CANCEL_RIDE)
    }

}
