/*
 * Presents the add-payment screen: it builds the list of payment options and runs the binding flow
 * that each option starts. The co-brand option checks the card status, then the OTP page and the
 * auto-bind call. The credit and union options open a card page, and LINE Pay and EasyWallet first
 * call an API for a URL that is opened outside the app. Those two wallets return through deep
 * links in onNewIntent, where the authorization is confirmed. Card-page and wallet binds end in
 * startDefaultCardTask, which finishes the page or offers to make the new card the default. The
 * loading view is shown before each interactor call and hidden when its response arrives.
 */
package dbx.weltavan.v9.payment.addpay.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.core.content.pm.PackageInfoCompat

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForNamePayPaymentBindBank
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBindSuccess
import dbx.weltavan.v9.analytics.bebit.BoundPayType
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddBound55688Click
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddBoundCreditCardClick
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddBoundEasyWalletClick
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddBoundLinePayClick
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddBoundUnionClick
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentAdded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.enums.NCPMStatusType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.payment.addpay.model.AddPaymentUITypeModel
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodFragment

/**
 * Gets account and token fields from commonBean, navigation and dialogs from router, and API calls
 * from interactor; the view is fetched on demand through getView() rather than held.
 */
class AddPaymentPresenter(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val router: AddPaymentContract.Router,
    private val interactor: AddPaymentContract.Interactor
) : BasePresenter(appContext), AddPaymentContract.Presenter {

    /**
     * Safe cast, so the result is null when getView() returns null or another type; every caller
     * uses ?. so view updates then do nothing.
     */
    private fun getAddPaymentView(): AddPaymentContract.View? {
        return getView() as? AddPaymentContract.View
    }

    /**
     * Base cleanup runs first, then the router and interactor are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    /**
     * The co-brand status check here passes false, so it shows no loading view and no error; the
     * visible dialogs it can open are covered in checkCardStatus.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        checkCardStatus(false)
        interactor.fetchValidCardListApi()

        getAddPaymentView()?.setToolbarBackClickListener()
        getAddPaymentView()?.setBackPressedListener()
        val addPaymentList = getAddPaymentList()
        getAddPaymentView()?.initRecyclerView(addPaymentList)
    }

    /**
     * Only a bundle whose ARG_START_LINE_PAY_FLOW flag is true starts the LINE Pay reserve flow; a
     * null bundle or a missing key does nothing.
     */
    override fun handleArguments(arguments: Bundle?) {
        arguments?.let {
            if (it.getBoolean("ARG_START_LINE_PAY_FLOW")) {
                handleLinePayClickFlow()
            }
        }
    }

    /**
     * Handles the deep link that returns from a wallet app, then any return code put in the extras
     * by a card-adding page.
     */
    override fun onNewIntent(intent: Intent?) {
        intent ?: return
        val data = intent.data

        val scheme = data?.scheme
        // Release builds match the production scheme strings and other builds match the dev
        // strings, so a link from the wrong environment falls through both branches.
        val intentLinePayScheme = if (Constants.Http.isReleaseEnv()) {
            appContext.getString(R.string.line_pay_scheme)
        } else {
            appContext.getString(R.string.line_pay_scheme_dev)
        }
        val intentEasyWalletScheme = if (Constants.Http.isReleaseEnv()) {
            appContext.getString(R.string.easy_wallet_scheme)
        } else {
            appContext.getString(R.string.easy_wallet_scheme_dev)
        }

        // These branches compare with equals against runtime strings; a null data or scheme, or
        // any other scheme, matches neither and nothing is confirmed.
        when (scheme) {
            intentLinePayScheme -> setLinePayConfirm(data)
            intentEasyWalletScheme -> setEasyWalletConfirm(data)
        }

        // Return codes handed back by the card-adding pages
        val reason = intent.extras?.getInt("BACK_TO_THE_PAGE") ?: 0
        // A null extras bundle gives 0 through the elvis, and getInt also returns 0 for a missing
        // key.
        when (reason) {
            AddPaymentRouter.PAYMENT_METHOD, AddPaymentRouter.MAIN_MENU_PAY_PAGE -> router.finishPage()
            AddPaymentRouter.MANUAL_PAY_SELECT_PAYMENT_METHOD -> router.setResultReturn()
        }
    }

    /**
     * Asks for the status of the SINOPAC co-brand type only. When isOptionClicked is true, the
     * loading view and every outcome dialog apply. When it is false, the only visible result is
     * the bind dialog.
     */
    private fun checkCardStatus(isOptionClicked: Boolean) {
        if (isOptionClicked) setLoadingView(true)
        val typeList = mutableListOf(CoBranderCardType.SINOPAC.value)
        val request = CoBranderCardStatusRequest().apply {
            userId = commonBean.account
            coBranderCardType = typeList
            keyToken = commonBean.serverAccessToken.keyToken
            accessToken = commonBean.serverAccessToken.accessToken
            signature = commonBean.signature.appApi
        }
        interactor.getCoBranderCardStatus(request, object : RetrofitNoKeyResultObserver<CoBranderCardStatusResult>() {
            override fun onSuccess(data: CoBranderCardStatusResult) {
                if (isOptionClicked) setLoadingView(false)
                // Only the SINOPAC entry is read; if the map has no value for it, the callback
                // ends with no dialog.
                val status = (data.data as MutableMap<Int, Int>)[CoBranderCardType.SINOPAC.value] ?: return
                when (status) {
                    // The bind offer appears even on the silent check while fewer than 5 valid
                    // cards are counted; with 5 or more it shows the limit pop-up only after a
                    // click.
                    NCPMStatusType.AUTO_BINDING.value -> {
                        if (ValidCreditCardDataSingleton.getValidCardCount() < 5) {
                            router.showBindCardDialog {
                                launchSinopacIdentityVerificationOTPActivity()
                            }
                        } else if (isOptionClicked) {
                            router.showCreditLimitCountPopUp()
                        }
                    }
                    // OTP, BOUND, UNACTIVATED and APPLYING act only on a click, and any other
                    // status value is ignored.
                    NCPMStatusType.OTP.value -> {
                        if (!isOptionClicked) return
                        router.launchSinopacIdentityVerificationMainPage()
                    }
                    NCPMStatusType.BOUND.value -> {
                        if (!isOptionClicked) return
                        router.showBindLimitReachedDialog()
                    }
                    NCPMStatusType.UNACTIVATED.value -> {
                        if (!isOptionClicked) return
                        router.showUnactivatedCardDialog()
                    }
                    NCPMStatusType.APPLYING.value -> {
                        if (!isOptionClicked) return
                        router.showCardApplyingDialog()
                    }
                }
            }

            // After the base handling, the silent check drops the failure; a click hides the
            // loading view and shows the server message.
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CoBranderCardStatusResult?) {
                super.onFailure(e, data)
                if (!isOptionClicked) return
                setLoadingView(false)
                getAddPaymentView()?.showErrorMsgUI(e.msg)
            }
        })
    }

    /**
     * A null account returns before launching, so no OTP page opens; auto-binding runs only from
     * the OTP page's completion callback.
     */
    private fun launchSinopacIdentityVerificationOTPActivity() {
        router.launchSinopacIdentityVerificationOTPActivity(commonBean.account ?: return) {
            autoBindCard()
        }
    }

    /**
     * Sends the same user, type list, tokens and signature as the status request, but to the
     * auto-bind call.
     */
    private fun autoBindCard() {
        getAddPaymentView()?.setLoadingView(true)
        val typeList = mutableListOf(CoBranderCardType.SINOPAC.value)
        val request = AutoBindRequest().apply {
            userId = commonBean.account
            coBranderCardType = typeList
            keyToken = commonBean.serverAccessToken.keyToken
            accessToken = commonBean.serverAccessToken.accessToken
            signature = commonBean.signature.appApi
        }
        interactor.getAutoBind(request, object : RetrofitNoKeyResultObserver<AutoBindResult>() {
            // The loading view stays on here and is hidden by launchSuccessPage when the card list
            // arrives.
            override fun onSuccess(data: AutoBindResult) {
                setMixpanelEventForPointActivated("永豐T point")
                launchSuccessPage()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: AutoBindResult?) {
                super.onFailure(e, data)
                setLoadingView(false)
                // The failure page gets the result body, which may be null.
                router.launchBindingFailedPage(data)
            }
        })
    }

    /**
     * Loads the card list to find the newly bound SINOPAC card for the success page, then logs the
     * bind to analytics.
     */
    private fun launchSuccessPage() {
        interactor.getNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                setLoadingView(false)
                // One success page is launched for each entry whose specCard is SINOPAC; with
                // none, no page opens but both analytics events are still sent.
                data.data?.forEach { ncpm ->
                    if (ncpm.content?.specCard != CoBranderCardType.SINOPAC.value) return@forEach
                    router.launchBindingSuccessPage(ncpm)
                }
                setMixpanelEventForPaymentAdded(CoBranderCardType.transferToMixpanelValue(CoBranderCardType.SINOPAC.value), data.data)
                setBebitEventForBindSuccess(BoundPayType.SINOPAC.value)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                setLoadingView(false)
                getAddPaymentView()?.showErrorMsgUI(e.msg)
            }
        })
    }

    /**
     * Returns false for a null uri, an empty host, or a host equal to line_pay_taxi. Any other
     * host shows the given error string and returns true, so the caller stops.
     */
    private fun checkUriShowErrorMessage(
        uri: Uri?,
        @StringRes stringId: Int
    ): Boolean = uri?.let {
        if (it.host.isNullOrEmpty() || appContext.getString(R.string.line_pay_taxi) == uri.host) {
            return@let false
        }
        getAddPaymentView()?.showErrorMsgUI(appContext.getString(stringId))
        return@let true
    } ?: false

    private fun setLinePayConfirm(uri: Uri?) {
        if (checkUriShowErrorMessage(uri, R.string.line_pay_authorized_fail)) return
        // A null uri passes the check as false, so this return is what stops the confirm call for
        // it.
        uri ?: return
        setLoadingView(true)
        interactor.postLinePayConfirmApi(uri, {
            setLoadingView(false)
            startDefaultCardTask()
        }, { errorMsg, _ ->
            showErrorHint(errorMsg)
        })
    }

    /**
     * The uri is used only for the host check; the confirm call takes no link data.
     */
    private fun setEasyWalletConfirm(uri: Uri?) {
        if (checkUriShowErrorMessage(uri, R.string.easy_wallet_authorized_fail)) return
        setLoadingView(true)
        interactor.postEasyCardPayConfirmApi({
            setLoadingView(false)
            startDefaultCardTask()
        }, { errorMsg, _ ->
            showErrorHint(errorMsg)
        })
    }

    /**
     * Builds five options in a fixed display order plus a trailing Footer; only the first is
     * flagged isBestPromotion and only the first three carry a hint.
     */
    private fun getAddPaymentList() = ArrayList<AddPaymentUITypeModel>().apply {
        add(AddPaymentUITypeModel.AddPaymentUIModel(
            title = appContext.getString(R.string.bound_sinopac),
            hint = appContext.getString(R.string.bound_sinopac_hint),
            isBestPromotion = true,
            imageResourceId = R.drawable.ic_payment_sinopac,
            clickCallBack = {
                checkCardStatus(true)
                logGAEventForNamePayPaymentBindBank()
                setMixpanelEventForAddBound55688Click()
            }
        ))
        add(AddPaymentUITypeModel.AddPaymentUIModel(
            title = appContext.getString(R.string.bound_credit),
            hint = appContext.getString(R.string.bound_credit_hint),
            imageResourceId = R.drawable.ic_payment_credit_card,
            clickCallBack = {
                handleAddCreditCardClickFlow()
                setMixpanelEventForAddBoundCreditCardClick()
            }
        ))
        add(AddPaymentUITypeModel.AddPaymentUIModel(
            title = appContext.getString(R.string.bound_line_pay),
            hint = appContext.getString(R.string.bound_line_pay_hint),
            imageResourceId = R.drawable.ic_payment_linepay,
            clickCallBack = {
                handleLinePayClickFlow()
                setMixpanelEventForAddBoundLinePayClick()
            }
        ))
        add(AddPaymentUITypeModel.AddPaymentUIModel(
            title = appContext.getString(R.string.bound_easy_wallet),
            imageResourceId = R.drawable.ic_payment_easy_wallet,
            clickCallBack = {
                getEasyWalletUrl()
                setMixpanelEventForAddBoundEasyWalletClick()
            }
        ))
        // Goes straight to the card page with unionCardType and does not run the count check used
        // by the credit option.
        add(AddPaymentUITypeModel.AddPaymentUIModel(
            title = appContext.getString(R.string.bound_union_pay),
            imageResourceId = R.drawable.ic_payment_union_pay,
            clickCallBack = {
                launchCreditCardPageFlow(unionCardType)
                setMixpanelEventForAddBoundUnionClick()
            }
        ))
        add(AddPaymentUITypeModel.Footer)
    }

    /**
     * Fetches the wallet link and opens it; the confirmation later arrives as a deep link in
     * onNewIntent.
     */
    override fun getEasyWalletUrl() {
        setLoadingView(true)
        interactor.postEasyCardPayGetLinkUrlApi({
            setLoadingView(false)
            router.launchUri(it)
        }, ::showErrorHint)
    }

    /**
     * Reserves a LINE Pay payment and passes the returned URL to clickLinePay; errors go to
     * showErrorHint, which also hides the loading view.
     */
    override fun handleLinePayClickFlow() {
        setLoadingView(true)
        interactor.postLinePayReserveApi({
            setLoadingView(false)
            clickLinePay(it)
        }, ::showErrorHint)
    }

    /**
     * Non-release builds open the URL without checking the app. Release builds show the LINE Pay
     * pop-up instead when the app is missing or its version code is too low.
     */
    private fun clickLinePay(paymentUrl: String) {
        if (!Constants.Http.isReleaseEnv()) {
            router.launchUri(paymentUrl)
            return
        }
        try {
            // The installed LINE app must be at least version code 230
            val pInfo = appContext.packageManager.getPackageInfo("jp.naver.line.android", 0)
            val minorSupport = PackageInfoCompat.getLongVersionCode(pInfo) >= 230
            if (minorSupport) {
                router.launchUri(paymentUrl)
            } else {
                router.showLinePayPopUp()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            router.showLinePayPopUp()
        }
    }

    /**
     * Read by the union option's click callback; both values are passed to the router as the card
     * type and are never reassigned in this class.
     */
    private val unionCardType = 16
    private var creditCardType = 0

    /**
     * Shows the limit pop-up instead of the card page once the singleton reports too many credit
     * cards.
     */
    override fun handleAddCreditCardClickFlow() {
        if (ValidCreditCardDataSingleton.isLargerLimitCreditCardCount()) {
            router.showCreditLimitCountPopUp()
            return
        }
        launchCreditCardPageFlow(creditCardType)
    }

    /**
     * The router calls the lambda after a card is added, which starts the default-card check.
     */
    private fun launchCreditCardPageFlow(cardType: Int) {
        router.launchAddCreditCardPage(cardType) {
            startDefaultCardTask()
        }
    }

    private fun setLoadingView(isShow: Boolean) {
        getAddPaymentView()?.setLoadingView(isShow)
    }

    /**
     * The failure callback only hides the loading view and shows no message. On success the dialog
     * logic runs before the analytics events.
     */
    private fun startDefaultCardTask() {
        setLoadingView(true)
        interactor.checkNewCardIsDefaultCardApi({ isDefaultCard, newCard, paymentList ->
            setLoadingView(false)
            showChangeDefaultCardDialog(isDefaultCard, newCard)
            setMixpanelEventForPaymentAdded(
                dbx.weltavan.v9.base.model.api_object.BoundPayType.transferToMixpanelValue(newCard.payType),
                paymentList
            )
            setBebitEventForBindSuccess(newCard.content?.creditType)
        }, {
            setLoadingView(false)
        })
    }

    /**
     * A card that is already the default clears the cache and finishes the page. Otherwise the
     * user is asked whether to make it the default. A null customName returns with neither,
     * leaving the page open.
     */
    private fun showChangeDefaultCardDialog(
        isDefaultCard: Boolean,
        ncpmObj: NCPMObj
    ) {
        if (isDefaultCard) {
            resetDefaultPaymentCache(ncpmObj.customName ?: return)
            router.finishPageAfterBindCardSuccess()
            return
        }
        router.showChangeDefaultCardPopUp(ncpmObj.customName ?: return) {
            startDefaultCardApi(ncpmObj)
        }
    }

    /**
     * On success a null customName returns from the lambda, so the page does not finish; errors
     * hide the loading view through showErrorHint.
     */
    private fun startDefaultCardApi(ncpmObj: NCPMObj) {
        setLoadingView(true)
        interactor.setDefaultCardApi(ncpmObj, {
            setLoadingView(false)
            resetDefaultPaymentCache(ncpmObj.customName ?: return@setDefaultCardApi)
            router.finishPageAfterBindCardSuccess()
        }, ::showErrorHint)
    }

    /**
     * Removes the stored PAYMENT_INFO_V9_0_4 entry, shows a toast with the card name, and sets the
     * static isBoundSetDefault flag on both payment fragments to true.
     */
    private fun resetDefaultPaymentCache(cardName: String) {
        PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4)
        appContext.getString(R.string.already_set_new_binding_payment, cardName).let {
            getAddPaymentView()?.showToast(it)
        }
        PaymentMethodFragment.isBoundSetDefault = true
        PaymentFragment.isBoundSetDefault = true
    }

    /**
     * Used as the error callback for most interactor calls, so it always hides the loading view
     * before showing the message.
     */
    private fun showErrorHint(errorMsg: String) {
        setLoadingView(false)
        getAddPaymentView()?.showErrorMsgUI(errorMsg)
    }
}
