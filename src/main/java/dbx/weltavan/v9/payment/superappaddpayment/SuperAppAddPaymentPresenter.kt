/*
 * Runs the add-payment screen. When the view is created, it loads the bindable payment methods
 * from the interactor, stores them in linkCreditCardList and turns each one into a UI model. Each
 * model's click callback routes by card type to a co-brand card status check, the card-entry page,
 * or one of two wallet flows that leave the app. The wallet flows return through onNewIntent,
 * where the deep-link scheme picks the matching confirm call, followed by a bind-result check that
 * opens the success or fail page. The view is looked up again in every callback, so UI updates are
 * skipped once it is gone.
 */
package dbx.weltavan.v9.payment.superappaddpayment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.core.content.pm.PackageInfoCompat

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForNamePayPaymentBindBank
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBindSuccess
import dbx.weltavan.v9.analytics.bebit.BoundPayType
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddBoundPaymentClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentAdded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.BindCardDataObj
import dbx.weltavan.v9.base.model.api_object.LinkCreditCardObj
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.base.model.enums.LinkCreditCardType
import dbx.weltavan.v9.base.model.enums.NCPMStatusType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.superappaddpayment.model.SuperAppAddPaymentUITypeModel

class SuperAppAddPaymentPresenter(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val router: SuperAppAddPaymentContract.Router,
    private val interactor: SuperAppAddPaymentContract.Interactor
) : BasePresenter(appContext), SuperAppAddPaymentContract.Presenter {
    /**
     * Stays null until the list request succeeds; until then getPaymentList returns an empty list.
     */
    private var linkCreditCardList: List<LinkCreditCardObj>? = null

    override fun getAppContext(): Context = appContext

    /**
     * Returns null when no view is attached or the view is not the contract's View, so each caller
     * uses ?. and UI updates are dropped rather than failing.
     */
    private fun getAddPaymentView() = getView() as? SuperAppAddPaymentContract.View

    /**
     * Runs the base teardown first, then unregisters the router and disposes the interactor.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    /**
     * Starts the list load. A successful load also runs a silent card status check before the
     * recycler view is filled.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        checkLinkCreditCardList()
        getAddPaymentView()?.apply {
            setTitleBarBackIconClickListener()
            setBackPressedListener()
        }
    }

    /**
     * A bundle flag can start the wallet reserve flow at once, as if its list item had been
     * tapped. A null bundle or an absent flag does nothing.
     */
    override fun handleArguments(bundle: Bundle?) {
        bundle?.run {
            if (getBoolean("ARG_START_LINE_PAY_FLOW", false)) {
                handleLinePayClickFlow()
            }
        }
    }

    /**
     * The scheme to match is read from a release or dev string resource, depending on the
     * environment. A null intent, null data or a scheme that matches neither wallet is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        intent?.run {
            val uri = this.data
            val scheme = uri?.scheme
            val linePayScheme =
                if (Constants.Http.isReleaseEnv()) appContext.getString(R.string.line_pay_scheme) else appContext.getString(
                    R.string.line_pay_scheme_dev
                )
            val easyWalletScheme =
                if (Constants.Http.isReleaseEnv()) appContext.getString(R.string.easy_wallet_scheme) else appContext.getString(
                    R.string.easy_wallet_scheme_dev
                )

            if (scheme == linePayScheme) {
                setLinePayConfirm(uri)
            } else if (scheme == easyWalletScheme) {
                setEasyWalletConfirm(uri)
            }
        }
    }

    /**
     * 呼叫永豐API檢查
     */
    private fun checkCardStatus(isOptionClicked: Boolean) {
        // isOptionClicked separates a user tap from the silent check after the list loads. When it
        // is false, no loading view or error is shown, and only AUTO_BINDING reacts, by opening
        // the bind dialog unprompted.
        if (isOptionClicked)
            getAddPaymentView()?.setLoadingView(true)
        // The result map is keyed by co-brand card type, and only the SINOPAC entry is read. A
        // missing key gives null, which matches no branch, so nothing further happens.
        interactor.getCoBranderCardStatus(onSuccess = {
            if (isOptionClicked)
                getAddPaymentView()?.setLoadingView(false)

            @Suppress("UNCHECKED_CAST")
            val statusId =
                (it.data as MutableMap<Int, Int>)[CoBranderCardType.SINOPAC.value]
            when (statusId) {
                NCPMStatusType.AUTO_BINDING.value -> {
                    // Confirming the dialog leads to the OTP activity, which needs the account
                    // from commonBean.
                    router.showBindCardDialog {
                        launchSinopacIdentityVerificationOTPActivity()
                    }
                }
                NCPMStatusType.UNACTIVATED.value -> {
                    if (isOptionClicked)
                        router.showUnactivatedCardDialog()
                }
                NCPMStatusType.OTP.value -> {
                    // 導至永豐驗證首頁
                    if (isOptionClicked)
                        // Passes the view's result launcher, or null if the view is gone.
                        router.launchSinopacIdentityVerificationMainPage(getAddPaymentView()?.getStartForResult())
                }
                NCPMStatusType.APPLYING.value -> {
                    if (isOptionClicked)
                        router.showCardApplyingDialog()
                }
            }
        }, onError = {
                if (isOptionClicked) {
                    getAddPaymentView()?.setLoadingView(false)
                    getAddPaymentView()?.showErrorMsgUI(it)
                }
            })
    }

    private fun checkLinkCreditCardList() {
        // The progress bar is used for the list load, while the separate loading view covers the
        // per-item flows.
        getAddPaymentView()?.setProgressBar(true)
        interactor.getLinkCreditCardList(
            onSuccess = {
                getAddPaymentView()?.setProgressBar(false)
                linkCreditCardList = it.data
                checkCardStatus(false)
                getAddPaymentView()?.initRecyclerView(getPaymentList())
            },
            onError = { msg, error ->
                getAddPaymentView()?.setProgressBar(false)
                if (error.code == State.FAIL_9999.value) {
                    // FAIL_9999 shows a popup built from the server result's own msg; any other
                    // error shows the message passed to the callback.
                    router.showCreditLimitCountPopUp(error.msg)
                } else {
                    getAddPaymentView()?.showErrorMsgUI(msg)
                }
            })
    }

    private fun launchSinopacIdentityVerificationOTPActivity() {
        // With no account, the OTP screen is not opened and no message is shown.
        val account = commonBean.account ?: return
        router.launchSinopacIdentityVerificationOTPActivity(
            account,
            getAddPaymentView()?.getStartForResult()
        )
    }

    /**
     * 自動綁定
     */
    override fun autoBindCard() {
        // The loading view stays visible through a successful bind. It is hidden in
        // launchSuccessPage when the follow-up request finishes, or here on error.
        getAddPaymentView()?.setLoadingView(true)

        interactor.getAutoBind(
            onSuccess = {
                setMixpanelEventForPointActivated("\u6c38\u8c50T point")
                launchSuccessPage()
            },
            onError = { _, result ->
                getAddPaymentView()?.setLoadingView(false)
                router.launchBindFailedPage(result)
            }
        )
    }

    /**
     * 打開永豐綁定成功
     */
    private fun launchSuccessPage() {
        interactor.getNCPMApi(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(mResultBean: NCPMGetResult) {
                getAddPaymentView()?.setLoadingView(false)

                // Each returned entry whose specCard equals SINOPAC launches a success page. No
                // match launches nothing, and two matches launch it twice.
                mResultBean.data?.forEach {
                    it.content?.specCard?.let { specCard ->
                        if (specCard == CoBranderCardType.SINOPAC.value) {
                            router.launchBindSuccessPage(
                                ncpmObj = it,
                                startForResult = getAddPaymentView()?.getStartForResult()
                            )
                        }
                    }
                }

                // The paid-added analytics event also receives the full list of bound payments
                // from this response.
                val mixpanelBoundPayType =
                    CoBranderCardType.transferToMixpanelValue(CoBranderCardType.SINOPAC.value)
                setMixpanelEventForPaymentAdded(newCardPayType = mixpanelBoundPayType, boundPaymentCardList = mResultBean.data)
                setBebitEventForBindSuccess(boundPayType = BoundPayType.SINOPAC.value)
            }

            override fun onFailure(failure: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                // Calls the base failure handling before hiding the loading view and showing the
                // failure message.
                super.onFailure(failure, data)
                getAddPaymentView()?.setLoadingView(false)
                getAddPaymentView()?.showErrorMsgUI(failure.msg)
            }
        })
    }

    /**
     * Runs after either wallet confirm succeeds. A success with null data does nothing. On error,
     * FAIL_9999 opens the fail page and any other state shows the message.
     */
    private fun getCheckBindCardResult() {
        interactor.getCheckBindCardResult(
            onSuccess = {
                it.data?.let { bindCardDataObj: BindCardDataObj ->
                    getAddPaymentView()?.setLoadingView(false)
                    router.startPaymentBindSuccess(
                        bindCardDataObj,
                        getAddPaymentView()?.getStartForResult()
                    )
                }
            },
            onError = { msg, errorMessage ->
                if (errorMessage?.result?.state == State.FAIL_9999.value) {
                    router.startPaymentBindFail(msg)
                } else {
                    getAddPaymentView()?.showErrorMsgUI(msg)
                }
            })
    }

    /**
     * Returns true, after showing the given error string, only when the URI has a non-empty host
     * that differs from the line_pay_taxi string. A null URI, an empty host or a matching host
     * returns false, so the caller goes on.
     */
    private fun checkUriShowErrorMessage(uri: Uri?, resourceStringId: Int): Boolean {
        // 不屬於line pay 或 easy wallet綁定錯誤
        if (uri != null && !uri.host.isNullOrEmpty() && appContext.getString(R.string.line_pay_taxi) != uri.host) {
            getAddPaymentView()?.showErrorMsgUI(appContext.getString(resourceStringId))
            return true
        }
        return false
    }

    /**
     * line pay快速綁定
     */
    private fun setLinePayConfirm(uri: Uri?) {
        // A null URI passes this check, and then uri?.run skips the confirm call.
        if (checkUriShowErrorMessage(uri, R.string.line_pay_authorized_fail))
            return

        uri?.run {
            // Inside uri.run, this resolves to the presenter's private setLoadingView, since Uri
            // has no such member.
            setLoadingView(true)
            // Both callbacks hide the loading view first. Success chains into the bind-result
            // check, while FAIL_9999 opens the fail page instead of showing an inline error.
            interactor.postLinePayConfirmApi(uri,
                onSuccess = {
                    setLoadingView(false)
                    getCheckBindCardResult()
                },
                onError = { msg: String, errorMessage: NCPMLinePayConfirmResult? ->
                    setLoadingView(false)
                    if (errorMessage?.result?.state == State.FAIL_9999.value) {
                        router.startPaymentBindFail(msg)
                    } else {
                        getAddPaymentView()?.showErrorMsgUI(msg)
                    }
                })
        }
    }

    /**
     * Easy Wallet快速綁定
     */
    private fun setEasyWalletConfirm(uri: Uri?) {
        if (checkUriShowErrorMessage(uri, R.string.easy_wallet_authorized_fail))
            return

        // Unlike the other wallet flow, the URI is used only for the host check and is not passed
        // to the confirm request.
        setLoadingView(true)
        interactor.postEasyCardPayConfirmApi(onSuccess = {
            setLoadingView(false)
            getCheckBindCardResult()
        },
            onError = { msg, errorMessage ->
                setLoadingView(false)
                if (errorMessage?.result?.state == State.FAIL_9999.value) {
                    router.startPaymentBindFail(msg)
                } else {
                    getAddPaymentView()?.showErrorMsgUI(msg)
                }
            })
    }

    /**
     * Builds one UI model per stored entry, keeping the server order.
     */
    private fun getPaymentList(): ArrayList<SuperAppAddPaymentUITypeModel> {
        val list: ArrayList<SuperAppAddPaymentUITypeModel> = arrayListOf()
        linkCreditCardList?.forEach {
            list.add(addSuperAppAddPaymentUIModel(it))
        }
        return list
    }

    private fun addSuperAppAddPaymentUIModel(creditCardLinkObj: LinkCreditCardObj?): SuperAppAddPaymentUITypeModel.SuperAppAddPaymentUIModel {
        // Null fields become empty strings or false, so a null entry still yields a disabled,
        // blank item.
        return SuperAppAddPaymentUITypeModel.SuperAppAddPaymentUIModel(
            title = creditCardLinkObj?.title ?: "",
            subTitle = creditCardLinkObj?.subTitle ?: "",
            isCommand = creditCardLinkObj?.isCommand ?: false,
            commandIconUrl = creditCardLinkObj?.commandIconUrl ?: "",
            iconUrl = creditCardLinkObj?.icon ?: "",
            isEnable = creditCardLinkObj?.isEnable ?: false,
            clickCallBack = {
                when (creditCardLinkObj?.cardType) {
                    LinkCreditCardType.SINO_PAC.value -> {
                        // Only this branch also logs the GA bank-bind event. Analytics fire as
                        // soon as the flow starts, whatever its outcome.
                        checkCardStatus(true)
                        setMixpanelEventForAddBoundPaymentClicked(cardType = creditCardLinkObj?.cardType)
                        logGAEventForNamePayPaymentBindBank()
                    }
                    LinkCreditCardType.VISA.value, LinkCreditCardType.MASTER.value,
                    LinkCreditCardType.JCB.value, LinkCreditCardType.AMEX.value,
                    LinkCreditCardType.UNION_PAY.value -> {
                        // A null url skips the card-entry page, but the click event is still
                        // logged.
                        creditCardLinkObj?.url?.let { handleAddCreditCardClickFlow(it) }
                        setMixpanelEventForAddBoundPaymentClicked(cardType = creditCardLinkObj?.cardType)
                    }
                    LinkCreditCardType.LINE_PAY.value -> {
                        handleLinePayClickFlow()
                        setMixpanelEventForAddBoundPaymentClicked(cardType = creditCardLinkObj?.cardType)
                    }
                    LinkCreditCardType.EASY_CARD_PAY.value -> {
                        getEasyWalletUrl()
                        setMixpanelEventForAddBoundPaymentClicked(cardType = creditCardLinkObj?.cardType)
                    }
                }
            })
    }

    /**
     * Easy Wallet Auth近端支付授權
     */
    private fun getEasyWalletUrl() {
        setLoadingView(true)
        // The returned link is opened outside the app. The confirm step then arrives later through
        // onNewIntent with the easy wallet scheme.
        interactor.postEasyCardPayGetLinkUrlApi(
            onSuccess = {
                setLoadingView(false)
                router.launchUri(it)
            },
            onError = ::showErrorHint
        )
    }

    /**
     * LINEPAY.
     * 取得 LINE PAY  CallBack URI
     */
    private fun handleLinePayClickFlow() {
        setLoadingView(true)
        // The reserve response delivers the payment URL to clickLinePay after the loading view is
        // hidden.
        interactor.postLinePayReserveApi(
            clickLinePay = {
                setLoadingView(false)
                clickLinePay(it)
            },
            onError = ::showErrorHint
        )
    }

    /**
     * LINEPAY
     */
    private fun clickLinePay(paymentUrl: String) {
        // If the package checked here is not installed, a popup is shown instead of launching the
        // URL.
        val versionCode: Long
        try {
            val pm = appContext.packageManager
            val packageInfo = pm.getPackageInfo("jp.naver.line.android", 0)
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            router.showLinePayPopUp()
            return
        }

        //確認版本是否有支援LINEPAY
        try {
            // The installed version code is compared with a fixed minimum. For example, 229 shows
            // the popup, while 230 or higher opens the payment URL.
            if (230L <= versionCode) {
                router.launchUri(paymentUrl)
            } else {
                router.showLinePayPopUp()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            router.showLinePayPopUp()
        }
    }

    /**
     * Part of the contract, so the card-entry page can also be opened from outside this class with
     * a URL.
     */
    override fun handleAddCreditCardClickFlow(creditCardUrl: String) {
        router.launchAddCreditCardPage(creditCardUrl)
    }

    private fun setLoadingView(isShow: Boolean) {
        getAddPaymentView()?.setLoadingView(isShow)
    }

    /**
     * Public so it can be passed as an onError method reference. It hides the loading view before
     * showing the message.
     */
    fun showErrorHint(errorMsg: String) {
        setLoadingView(false)
        getAddPaymentView()?.showErrorMsgUI(errorMsg)
    }

}
