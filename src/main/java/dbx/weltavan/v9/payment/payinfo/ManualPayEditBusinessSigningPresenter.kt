/*
 * Runs the business-signing (company-paid) side of the manual and QR pay edit screen. It loads the
 * default company, account and note requirement from the interactor into the view. In QR mode it
 * also reads a serialized create-order result from the bundle. On submit it either confirms the
 * existing order, when an order identifier is known, or creates one by mobile. Each interactor
 * callback becomes a success or fail model that goes to the router. The fields carry ids, the
 * order identifier, driver name and license plate from setupPayEditTypeInfo and
 * clickPostQRCodePayLaunch into those callbacks, so setup has to run before submit.
 */
package dbx.weltavan.v9.payment.payinfo

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_result.ConfirmOrderResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderByMobileResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.dialog.PaymentStatementModel
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_CLOSE_RESULT_CODE
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment.Companion.BUSINESS_SIGNING_PAYMENT_STATEMENT_RESULT_CODE

class ManualPayEditBusinessSigningPresenter(
    provideContext: Context,
    private val router: ManualPayEditContract.BusinessRouter,
    private val interactor: ManualPayEditContract.BusinessSigningInteractor,
    private val basePresenter: ManualPayEditContract.BasePresenter
) : BasePresenter(provideContext),
    ManualPayEditContract.BusinessSigningPresenter {


    /**
     * Gives null when no view is attached or the view is another type, so every view call through
     * this helper quietly does nothing in those cases.
     */
    private fun getManualView(): ManualPayEditContract.BusinessSigningView? {
        return getView() as? ManualPayEditContract.BusinessSigningView
    }

    // 企業代墊-預設公司綁定的帳號 ID
    private var defaultAccountId: String? = null

    // 企業代墊-預設公司的 Company Id
    private var defaultCompanyId: String? = null

    // 企業代墊-預設公司名字
    private var defaultCompanyName: String? = null

    // 創建訂單 api 回傳的交易代號(oi)
    private var orderIdentifier: String? = null

    // QR-Code 帶入的創建訂單 api 回傳資料
    private var createOrderResponse: CreateOrderResult? = null

    // 此頁面的來源類型 (手輸 or 掃描)
    private var payEditType: PayEditType? = null

    // 企業新登入-支付時的帳號簽核原因輸入
    private var paymentStatementModel: PaymentStatementModel? = null

    // 司機名稱
    private var mDriverName: String = ""

    // 車牌號碼
    private var mLicensePlate: String = ""

    override fun onViewCreated() {
        super.onViewCreated()
        // 註冊帳號登入初始資訊
        interactor.signingCompanyPrefsInitData()
    }

    /**
     * 設定預設公司資訊 (上次登入的統編與員編)
     */
    private fun setDefaultCompanyInfo() {
        // Destructures the last login parameters into tax number and employee number, which are
        // shown to the user as the default company.
        val (signInTaxNo, signInEmpNo) = interactor.getLastLoginParameters()
        val signInCompanyName = interactor.getDefaultCompanyName()

        // 判斷是否需要跳出帳號選擇公司頁面的按鈕
        val isSelectTaxListEnable = interactor.getAccountList().size > 1

        defaultCompanyName = signInCompanyName
        // Only the company id and name are cached here; defaultAccountId is filled later by
        // setupPayEditTypeInfo or updateDefaultCompanyData.
        defaultCompanyId = interactor.getDefaultCompanyId()
        val isNeedNote = interactor.getLastLoginNoteReasonParameters()

        // Passes false in the fifth position, where updateDefaultCompanyData passes true for the
        // same call; the other arguments have the same shape.
        getManualView()?.setDefaultCompanyInfo(
            "",
            signInCompanyName,
            signInTaxNo,
            signInEmpNo,
            false,
            isSelectTaxListEnable,
            isNeedNote
        )

        // Pushes the note requirement to the shared base presenter, so it agrees with what the
        // view was just told.
        basePresenter.setIsNeedNote(isNeedNote)
    }

    override fun setupPayEditTypeInfo(type: PayEditType?, bundle: Bundle?) {
        payEditType = type
        setDefaultCompanyInfo()

        // Re-reads the company id that setDefaultCompanyInfo already stored, then caches the
        // account id that the create-order flow requires to be non-empty.
        defaultCompanyId = interactor.getDefaultCompanyId()
        defaultAccountId = interactor.getDefaultCompanyData()?.accoundId

        // 初始化企業代墊所需要用到的參數 ---- Start --------
        interactor.initCurrentJobIdData(bundle) // 企業代墊目前的行程 (QR-Code)
        // 初始化企業代墊所需要用到的參數 ---- End --------

        when (type) {
            PayEditType.QRCODE -> {
                // 取得 CreateOrderResponse 的 Response Data
                val response: CreateOrderResult? = if (bundle != null) {
                    // On API 33 and above the typed getSerializable is used; older versions use
                    // the untyped call with a safe cast, so a value of another type becomes null
                    // instead of throwing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(
                            "BUSINESS_CREATE_ORDER_RESPONSE",
                            CreateOrderResult::class.java
                        )
                    } else {
                        bundle.getSerializable("BUSINESS_CREATE_ORDER_RESPONSE") as? CreateOrderResult
                    }
                } else {
                    null
                }

                // With no response, createOrderResponse and orderIdentifier keep their previous
                // values; a null identifier later routes submit to the create-by-mobile flow.
                response?.let { res ->
                    createOrderResponse = res
                    orderIdentifier = res.oi

                    // Fills in the car number and amount from the QR order and makes them
                    // read-only, so the user cannot change them.
                    getManualView()?.setAllInputTextOnlyRead(
                        res.di, // 車號
                        res.tf // 金額
                    )
                }
            }

            PayEditType.MANUAL_PAY,
            null -> {
                // do nothing
            }
        }
    }

    /**
     * Reports the interactor's answer to the view and also returns it to the caller.
     */
    override fun enableBusinessInputType(): Boolean {
        val isEnableBusinessPayment = interactor.isSupportEnablePayment()
        getManualView()?.enableBusinessInputType(isEnableBusinessPayment)

        return isEnableBusinessPayment
    }

    override fun setViewPaymentInfoSettingViewVisible(visible: Boolean) {
        getManualView()?.setBusinessViewPaymentInfoSettingViewVisible(visible)
    }

    /**
     * Reads the flag from the interactor each time instead of using a cached value, so it follows
     * the current login.
     */
    override fun isNeedSigningReason(): Boolean {
        return interactor.getLastLoginNoteReasonParameters()
    }

    /**
     * The triple carries car number, amount and reason, in that order, as they are passed on to
     * the flows below.
     */
    override fun clickPostQRCodePayLaunch(
        result: Triple<String?, String, String?>,
        driverName: String?,
        licensePlate: String?
    ) {
        // Driver name and plate are stored for the success model built later in the API callback;
        // null becomes an empty string.
        mDriverName = driverName ?: ""
        mLicensePlate = licensePlate ?: ""
        // 開始呼叫企業api,並開啟載入的動畫
        when (payEditType) {
            // The QR path may still fall back to order creation inside postConfirmOrderFlow when
            // no order identifier was received.
            PayEditType.QRCODE -> {
                postConfirmOrderFlow(result.first, result.second, result.third)
            }

            PayEditType.MANUAL_PAY -> {
                // The manual path always sends longDistance as false.
                postCreateOrderByMobileFlow(result.first, result.second, result.third, false)
            }

            null -> {
                // do nothing
            }
        }
    }

    override fun goToSigningDataInputPage(signingPaymentModel: SigningPaymentModel) {
        router.goToSigningDataInputPage(signingPaymentModel)
    }

    override fun handleCompanyListPage() {
        // The callback refreshes the cached company data once the user returns from the company
        // selection page.
        router.goToSelectCompanyPage(chooseCompanyCallBack = {
            updateDefaultCompanyData()
        })
    }

    /**
     * 更新目前的企業預設帳號，用於跳轉選擇公司頁面的資料更新
     */
    private fun updateDefaultCompanyData() {
        // Tells the interactor to switch its default company, then re-reads id, name and data from
        // it.
        interactor.updateDefaultCompanyId()

        val updateDefaultCompanyId = interactor.getDefaultCompanyId()
        val updateDefaultCompanyName = interactor.getDefaultCompanyName()
        // Compares before overwriting the cached id, so a real change of company can be detected
        // below.
        val isSameCompanyId = defaultCompanyId == updateDefaultCompanyId

        defaultCompanyName = updateDefaultCompanyName
        defaultCompanyId = updateDefaultCompanyId

        val updateDefaultCompanyData = interactor.getDefaultCompanyData()
        val isSelectTaxListEnable = interactor.getAccountList().size > 1

        // 如果有預設公司資料，更新畫面公司資訊及企業的備註原因
        if (updateDefaultCompanyData != null) {
            val isNeedNote = interactor.getLastLoginNoteReasonParameters()

            getManualView()?.setDefaultCompanyInfo(
                "",
                updateDefaultCompanyName,
                updateDefaultCompanyData.taxNumber ?: "",
                updateDefaultCompanyData.empNo ?: "",
                true,
                isSelectTaxListEnable,
                isNeedNote
            )

            defaultAccountId = updateDefaultCompanyData.accoundId
            basePresenter.setIsNeedNote(isNeedNote)
            // Switching to a different company clears both the stored payment statement and the
            // one shown in the view; choosing the same company keeps them.
            if (!isSameCompanyId) {
                paymentStatementModel = null
                getManualView()?.handlePaymentStatement(null)
            }
        }

        // Payment enablement is refreshed even when no default company data exists.
        val isEnableBusinessPayment = interactor.isSupportEnablePayment()
        getManualView()?.enableBusinessInputType(isEnableBusinessPayment)
    }


    /**
     * 控制 Manual Pay Edit - Card Select 流程
     */
    override fun handleCardSelectListener(
        paymentViewType: PaymentViewType,
        payEditType: PayEditType?,
        arguments: Bundle?
    ): Boolean {
        // Checks run in a fixed order: login page first, then the transaction-number page for
        // factor 3/4 accounts, and only then setup; false means the user was sent elsewhere.
        if (interactor.isLaunchBusinessLoginPage()) {
            router.goToBusinessLoginPage()
            return false
        }
        // 第 3/4 次認證的公司帳號，尚未經過交易代號頁面
        if (interactor.isFactor3or4Account()
            && !BusinessSigningDataSingleton.isFactor3_4_PassTransactionPageInManualPage
        ) {
            router.goToBusinessTransactionNoPage()
            return false
        }
        setupPayEditTypeInfo(payEditType, arguments)
        // The pass flag is reset after one use, so the next card select for a factor 3/4 account
        // goes through the transaction page again.
        BusinessSigningDataSingleton.isFactor3_4_PassTransactionPageInManualPage = false
        return true
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        // All result handling is skipped when no view is attached.
        val view = getManualView() ?: return
        val resultCode = activityResult.resultCode
        when (resultCode) {
            BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2 -> {
                // 登入成功，跳轉至企業資訊頁面
                view.switchBusinessInfoPage()
            }

            BUSINESS_LOGIN_CLOSE_RESULT_CODE -> {
                val isLastLoginSuccess = interactor.isLastLoginSuccess()
                val isFactor3or4Account = interactor.isFactor3or4Account()
                // 用戶沒有登入成功，或為認證次數限制的第 3/4 次公司帳號。
                if (!isLastLoginSuccess || isFactor3or4Account) {
                    view.selectTab(PaymentViewType.CREDIT_CARD_PAY)
                }
            }

            BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3 -> {
                router.goToBusinessTransactionNoPage()
            }

            // The literal result code 4 does the same tab switch, but with no condition.
            4 -> {
                view.selectTab(PaymentViewType.CREDIT_CARD_PAY)
            }

            BUSINESS_SIGNING_PAYMENT_STATEMENT_RESULT_CODE -> {
                // 處理企業選擇原因的回傳值
                val data = activityResult.data
                // A missing intent or extra gives null, which is passed on to the view unchanged.
                val details = data?.getStringExtra("BUSINESS_SIGNING_REASON_DATA")
                view.handlePaymentStatement(details)
            }
        }
    }

    override fun launchSigningLoginPage() {
        router.goToBusinessLoginPage()
    }

    /**
     * 檢查企業代墊表單的欄位是否符合格式，並呼叫 api service
     */
    private fun postCreateOrderByMobileFlow(
        carNo: String?,
        amount: String?,
        reason: String?,
        longDistance: Boolean
    ) {
        // Any empty input or cached id shows the generic error and makes no API call.
        if (carNo.isNullOrEmpty() || amount.isNullOrEmpty()
            || defaultAccountId.isNullOrEmpty() || defaultCompanyId.isNullOrEmpty()
        ) {
            showErrorMsgUI(null)
            return
        } else {
            // Local copies are needed because Kotlin cannot smart-cast mutable properties; the
            // elvis returns cannot be reached after the check above.
            val accountId = defaultAccountId ?: return
            val companyId = defaultCompanyId ?: return
            postCreateOrderByMobile(accountId, companyId, carNo, amount, reason, longDistance)
        }
    }

    /**
     * Call business create order service
     */
    private fun postCreateOrderByMobile(
        accountId: String,
        companyId: String,
        carNo: String,
        amount: String,
        reason: String?,
        longDistance: Boolean
    ) {
        // Loading is switched on before the request, and both the success callback and the error
        // callback switch it off again.
        setLoadingUI(isLoading = true)
        interactor.postCreateOrderByMobile(
            accountId,
            companyId,
            carNo,
            amount,
            reason,
            longDistance,
            { rep ->
                setLoadingUI(isLoading = false)
                // Any state other than the success value, null included, goes to the fail page
                // with the server message.
                when (rep.s) {
                    SigningStateType.SUCCESS.value -> {
                        prepareToResultPage(rep, carNo, amount, reason)
                    }

                    else -> {
                        showBusinessSigningFailPage(rep.rmsg)
                    }
                }
            },
            { errorEvent ->
                setLoadingUI(isLoading = false)
                onError(errorEvent)
            }
        )
    }

    private fun prepareToResultPage(
        rep: CreateOrderByMobileResult,
        carNo: String?,
        amount: String?,
        reason: String?,
    ) {
        val res = fillCreateOrderByMobileResult(rep, mDriverName, carNo, amount)
        // The factor 3/4 transaction cache is cleared before the success page opens.
        interactor.handleCleanSuccessTransactionCacheInFactor3or4()
        val createSuccessModel = PaymentSuccessModel(
            true,
            res,
            res.di,
            getJobId(res.di, rep.missionId),
            mLicensePlate,
            reason
        )
        router.startPaymentResultPage(createSuccessModel, null)
    }

    /**
     * Picks the job id in order: mission id if non-empty, then the car-number map, else an empty
     * string. For example, a null mission id and car number ABC-1234 mapped to 57 gives "57".
     */
    private fun getJobId(carNum: String?, missionID: String?): String {
        if (!missionID.isNullOrEmpty()) return missionID

        // A new query-data object is built on each call to get the map.
        val carNoJobIdMap = ManualPayEditDispatchQueryData().getCarNoJobIdMap()
        if (carNoJobIdMap != null && carNum != null && carNoJobIdMap[carNum] != null) {
            return carNoJobIdMap[carNum].toString()
        }
        return ""
    }

    /**
     * 控制 Loading UI 動畫顯示的開關
     */
    private fun setLoadingUI(isLoading: Boolean) {
        val view = getManualView() ?: return
        // The bottom buttons are disabled while loading and enabled again afterwards, so the user
        // cannot submit a second time during a request.
        if (isLoading) {
            view.showLoadingUI(isShow = true)
            view.enableBelowButtonStatus(false)
        } else {
            view.showLoadingUI(isShow = false)
            view.enableBelowButtonStatus(true)
        }
    }

    /**
     * 企業帳號確認訂單流程
     * QR-Code 支付模式需要檢查 TransactionNo (oi) 是否為 null，
     * 如果存在執行確認訂單流程，不存在轉換成創建訂單 api
     */
    private fun postConfirmOrderFlow(carNo: String?, amount: String?, reason: String?) {
        // Confirming needs only the company id; the account id is checked only if the flow falls
        // back to order creation.
        if (defaultCompanyId.isNullOrEmpty()) {
            showErrorMsgUI(null)
        } else {
            val companyId = defaultCompanyId ?: return
            // 如果是 QR-Code 模式需要檢查 TransactionNo 是否為 null，執行導向不同的 api
            val oi = orderIdentifier
            if (oi == null) {
                postCreateOrderByMobileFlow(carNo, amount, reason, false)
            } else {
                postConfirmOrderApiFlow(oi, companyId, carNo, amount, reason)
            }
        }
    }

    /**
     * Call business confirm order service
     */
    private fun postConfirmOrderApiFlow(
        oi: String,
        companyId: String,
        carNo: String?,
        amount: String?,
        reason: String?
    ) {
        setLoadingUI(isLoading = true)
        interactor.postConfirmOrder(
            oi,
            companyId,
            reason,
            { rep ->
                setLoadingUI(isLoading = false)

                // A null state does nothing: the loading UI is already off and no page is opened.
                rep.s?.let { state ->
                    when (state) {
                        SigningStateType.SUCCESS.value -> {
                            prepareToSuccessPage(rep, mDriverName, carNo, amount, reason)
                        }

                        else -> {
                            showBusinessSigningFailPage(errorMsg = rep.rmsg)
                        }
                    }
                }
            },
            { errorEvent ->
                setLoadingUI(isLoading = false)
                onError(errorEvent)
            }
        )
    }

    private fun showBusinessSigningFailPage(errorMsg: String?) {
        // A null message opens no fail page at all.
        if (errorMsg != null) {
            val model = PaymentFailModel(true, errorMsg)
            router.startPaymentResultPage(null, model)
        }
    }

    private fun prepareToSuccessPage(
        rep: ConfirmOrderResult,
        driverName: String?,
        inputCarNo: String?,
        inputAmount: String?,
        reason: String?
    ) {
        // A success page here needs the create-order response from the QR bundle; without one the
        // generic error is shown instead.
        createOrderResponse?.let { mCreateOrderResponse ->
            val carNo = rep.di ?: inputCarNo
            val amount = rep.ttl ?: inputAmount
            // 填入要重新呈現的 CreateOrder Result Model
            val result = fillCreateOrderResult(mCreateOrderResponse, driverName, carNo, amount)

            val model = PaymentSuccessModel(
                true,
                result,
                result.di,
                getJobId(result.di, rep.missionId),
                mLicensePlate,
                reason
            )
            router.startPaymentResultPage(model, null)
        } ?: run {
            showErrorMsgUI(null)
        }
    }

    /**
     * 填入要重新呈現的 CreateOrder Result Model
     */
    private fun fillCreateOrderResult(
        orderResult: CreateOrderResult,
        inputDriverName: String?,
        inputCarNo: String?,
        inputAmount: String?
    ): CreateOrderResult {
        // rep or confirm order value
        val res = orderResult

        // Changes the passed object in place, so the cached createOrderResponse itself gets these
        // values; input only fills fields that are null or empty.
        if (res.dn.isNullOrEmpty() && !inputDriverName.isNullOrEmpty()) {
            res.dn = inputDriverName
        }
        if (res.di.isNullOrEmpty() && !inputCarNo.isNullOrEmpty()) {
            res.di = inputCarNo
        }
        if (res.tf.isNullOrEmpty() && !inputAmount.isNullOrEmpty()) {
            res.tf = inputAmount
        }
        return res
    }

    private fun fillCreateOrderByMobileResult(
        rep: CreateOrderByMobileResult,
        inputDriverName: String?,
        inputCarNo: String?,
        inputAmount: String?
    ): CreateOrderResult {
        // Copies into a new CreateOrderResult, so the mobile response is left unchanged; the
        // checks below then fill only the blank fields from the input.
        val res = CreateOrderResult().apply {
            this.s = rep.s
            this.rmsg = rep.rmsg
            this.dn = rep.dn
            this.di = rep.di
            this.tf = rep.tf
        }

        if (rep.dn.isNullOrEmpty() && !inputDriverName.isNullOrEmpty()) {
            res.dn = inputDriverName
        }
        if (rep.di.isNullOrEmpty() && !inputCarNo.isNullOrEmpty()) {
            res.di = inputCarNo
        }
        if (rep.tf.isNullOrEmpty() && !inputAmount.isNullOrEmpty()) {
            res.tf = inputAmount
        }
        return res
    }

    override fun getCurrentJobId(carNo: String?): String? {
        return interactor.getCurrentJobId(carNo)
    }

    /**
     * Returns the order identifier taken from the QR bundle, or null in manual mode or when the
     * bundle had none.
     */
    override fun getOi(): String? {
        return orderIdentifier
    }

    override fun getCreateOrderResponse(): CreateOrderResult? {
        return createOrderResponse
    }

    override fun getNoteReasonType(): NoteReasonType? {
        return interactor.getNoteReasonType()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the interactor and unregisters the router after the base presenter's teardown.
        interactor.dispose()
        router.unregister()
    }
}
