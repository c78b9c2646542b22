/*
 * Drives the detail screen for one bound payment method. onViewCreated reads the selected NCPMObj
 * and the full bound list from the launch Bundle, saves the selected one with the interactor, and
 * sets up the view from its fields. Each user action (set default, rename, unbind, auto-bind, OTP)
 * turns on the loading view, calls an interactor API with success and error callbacks, and then
 * turns loading off and updates the view or navigates through the router. Rename and auto-bind
 * make a second refresh call before they finish. onDestroyView unregisters the router and disposes
 * the interactor.
 */
package dbx.weltavan.v9.payment.settings.detail

import android.content.Context
import android.os.Build
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBindDelete
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentDeleted
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.base.model.api_object.BoundPayType
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.analytics.bebit.BoundPayType as BebitBoundPayType

class PaymentSettingDetailPresenter(
    private val appContext: Context,
    val router: PaymentSettingDetailContract.Router,
    val interactor: PaymentSettingDetailContract.Interactor
) : BasePresenter(appContext), PaymentSettingDetailContract.Presenter {

    /**
     * Selected payment method from the Bundle. It is null when the key is missing or holds another
     * type, and then every view setup below falls back to its false or null default.
     */
    private var ncpmObj: NCPMObj? = null

    /**
     * Used only as an argument to the deletion analytics event.
     */
    private var boundPaymentObjList: List<NCPMObj>? = null

    /**
     * Returns null when no view is attached or the view does not implement this contract's View,
     * so each view call below is then skipped.
     */
    private fun getDetailView(): PaymentSettingDetailContract.View? {
        return (getView() as? PaymentSettingDetailContract.View)
    }

    override fun onViewCreated(arg: Bundle?) {
        // API 33 and above use the typed getSerializable overload. Both branches give null when
        // arg is null, the key is absent or the type does not match.
        ncpmObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arg?.getSerializable("NCPMOBJ_KEY", NCPMObj::class.java)
        } else {
            arg?.getSerializable("NCPMOBJ_KEY") as? NCPMObj
        }
        boundPaymentObjList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // filterIsInstance drops elements that are not NCPMObj, and the survivors are copied
            // into a new ArrayList. For example, a stored list of [obj, "x"] becomes [obj].
            arg?.getSerializable("NCPMOBJ_LIST_KEY", java.util.ArrayList::class.java)
                ?.filterIsInstance<NCPMObj>()?.let { java.util.ArrayList(it) }
        } else {
            (arg?.getSerializable("NCPMOBJ_LIST_KEY") as? java.util.ArrayList<*>)
                ?.filterIsInstance<NCPMObj>()
                ?.let { java.util.ArrayList(it) }
        }

        // Saved before any interactor API call, because the edit, delete and refresh calls below
        // pass no card themselves.
        interactor.saveCurrentNCPMObj(ncpmObj)

        getDetailView()?.setEditNameClickListener()
        getDetailView()?.setUnBindClickListener()
        getDetailView()?.setToolbarListener()

        setExpiredStatus(ncpmObj)

        val cardImageUrl = ncpmObj?.content?.cardImage
        getDetailView()?.loadCardImageUrl(cardImageUrl)
        getDetailView()?.setCurrentCardName(ncpmObj?.displayText)
        setDefaultCardCheckbox(ncpmObj)
        setReBind(ncpmObj)
    }

    /**
     * An expired or invalid card puts the view in unusable mode with a hint that depends on the
     * pay type. Any other card, including a null one, gets normal mode.
     */
    private fun setExpiredStatus(ncmpObj: NCPMObj?) {
        val expired = ncmpObj?.expired ?: false
        val invalidCard = ncmpObj?.content?.invalidCard ?: false
        // LINE_PAY and EASY_CARD_PAY get their own hint. CREDIT, unknown and null pay types all
        // use the credit-card default.
        val expiredHintStrRes: Int = R.string.pay_detail_credit_card_expired.let { defaultRes ->
            when (ncmpObj?.payType) {
                BoundPayType.LINE_PAY.value -> R.string.pay_detail_line_pay_expired
                BoundPayType.EASY_CARD_PAY.value -> R.string.pay_detail_easy_card_expired
                BoundPayType.CREDIT.value -> defaultRes
                else -> defaultRes
            }
        }

        // -1 marks pay types that have no auto-bind hint.
        val autoBindHintStrRes: Int = when (ncmpObj?.payType) {
            BoundPayType.LINE_PAY.value -> R.string.pay_detail_line_pay_verify_enable
            BoundPayType.EASY_CARD_PAY.value -> R.string.pay_detail_easy_card_verify_enable
            else -> -1
        }

        if (expired || invalidCard) {
            getDetailView()?.setUnusableCardMode(invalidCard, expiredHintStrRes)
            // The auto-bind text shows only for an expired LINE Pay or EasyCard entry. An expired
            // CREDIT card maps to -1, so the flag is false. A card that is only invalid also gives
            // false.
            getDetailView()?.setDisableLinePayAndEasyCardText(expired && autoBindHintStrRes != -1, autoBindHintStrRes)

        } else {
            getDetailView()?.setNormalCardMode()
        }
    }

    private fun setDefaultCardCheckbox(ncmpObj: NCPMObj?) {
        val isDefaultCard = ncmpObj?.content?.default ?: false
        if (isDefaultCard) {
            getDetailView()?.setDefaultCardCheckbox()
        } else {
            getDetailView()?.setNotDefaultCardCheckbox()
        }
    }

    private fun setReBind(ncpmObj: NCPMObj?) {
        val isReBind = ncpmObj?.rebind ?: false
        if (isReBind) {
            getDetailView()?.setRebindVisibility(true)
        } else {
            getDetailView()?.setRebindVisibility(false)
        }

        // The listener is attached whether or not the rebind control is visible.
        getDetailView()?.setReBindClickListener()
    }

    /**
     * The checkbox turns on only after the server confirms the change. On error it is set back to
     * not default.
     */
    override fun updateDefaultCardSetting() {
        getDetailView()?.setLoadingView(true)
        interactor.postNCPMEditDefaultCardApi(
            onSuccess = {
                getDetailView()?.setLoadingView(false)
                router.setNeedToRefreshNCPMListResult()
                getDetailView()?.setDefaultCardCheckbox()
            },
            onError = {
                getDetailView()?.setLoadingView(false)
                showErrorMsgUI(it)
                getDetailView()?.setNotDefaultCardCheckbox()
            }
        )
    }

    override fun showEditCardNamePopUp() {
        // The popup is prefilled with the interactor's current custom name, and its callback
        // receives the entered name.
        router.showEditCardNamePopUp(interactor.getCardCustomName()) {
            postNCPMEditCardNameApi(it)
        }
    }

    private fun postNCPMEditCardNameApi(cardName: String) {
        getDetailView()?.setLoadingView(true)
        interactor.postNCPMEditCardNameApi(
            newCardName = cardName,
            onSuccess = {
                getDetailView()?.setLoadingView(false)
                refreshNCPMName()
            },
            onError = {
                getDetailView()?.setLoadingView(false)
                showErrorMsgUI(it)
            }
        )
    }

    /**
     * After a rename succeeds, the object is fetched again so the shown name comes from the
     * server. A null displayText leaves the shown name unchanged.
     */
    private fun refreshNCPMName() {
        getDetailView()?.setLoadingView(true)
        interactor.postNCPMGetApiToRefreshNCPMObj(
            onSuccess = {
                getDetailView()?.setLoadingView(false)
                router.setNeedToRefreshNCPMListResult()
                it.displayText?.let { displayText ->
                    getDetailView()?.updateCardName(displayText)
                }
            },
            onError = {
                getDetailView()?.setLoadingView(false)
                showErrorMsgUI(it)
            }
        )
    }

    override fun showUnBindPopUp() {
        getDetailView()?.setLoadingView(true)
        // The loading view stays on while the interactor checks for a trip in progress. The
        // check's Boolean result then chooses which popup appears.
        interactor.checkDispathQueryOnTrip {
            getDetailView()?.setLoadingView(false)
            showUnBindCardPopUp(it)
        }
    }

    /**
     * On success the loading view stays on. launchSuccessPage clears it once its refresh call
     * returns.
     */
    override fun autoBindCard() {
        getDetailView()?.setLoadingView(true)
        interactor.postAutoBind(
            onSuccess = {
                setMixpanelEventForPointActivated("\u6c38\u8c50T point")
                launchSuccessPage()
            },
            onError = { _, result ->
                getDetailView()?.setLoadingView(false)
                router.launchBindFailedPage(result)
            }
        )
    }

    private fun launchSuccessPage() {
        interactor.postNCPMGetApiToRefreshNCPMObj(
            onSuccess = {
                getDetailView()?.setLoadingView(false)
                router.launchBindSuccessPage(it)
            },
            onError = {
                getDetailView()?.setLoadingView(false)
                showErrorMsgUI(it)
            }
        )
    }

    private fun showUnBindCardPopUp(isWRTaskExist: Boolean) {
        //行程中有效信用卡數量不足時不可解綁
        if (isWRTaskExist && ValidCreditCardDataSingleton.getValidCardCount() <= PaymentSettingDetailInteractor.MAX_WR_TASK_CREDIT_CARD_COUNT) {
            router.showUnBindPopUpOnTrip()
        } else {
            router.showUnBindPopUp(interactor.getCardDisplayText()) {
                postNCPMDeleteApi()
            }
        }
    }

    private fun postNCPMDeleteApi() {
        getDetailView()?.setLoadingView(true)
        interactor.postNCPMDeleteApi(
            onSuccess = {
                getDetailView()?.setLoadingView(false)
                router.finishPageToRefreshNCPMList()
                setMixpanelEventForPaymentDeleted(
                    ncpmObj,
                    boundPaymentObjList
                )
                if (ncpmObj?.content?.specCard == CoBranderCardType.SINOPAC.value) {
                    setBebitEventForBindDelete(BebitBoundPayType.SINOPAC.value)
                } else {
                    setBebitEventForBindDelete(ncpmObj?.content?.creditType)
                }
            },
            onError = {
                getDetailView()?.setLoadingView(false)
                showErrorMsgUI(it)
            }
        )
    }

    override fun finishPage() {
        router.finishPage()
    }

    override fun launchOTPPage() {
        // The callback runs after the OTP page succeeds and starts the auto-bind flow.
        router.launchOTPPage(interactor.getMobileNumber()) {
            autoBindCard()
        }
    }

    override fun onDestroyView() {
        // The router is unregistered and the interactor disposed after the base cleanup, so no
        // later callback should navigate.
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }
}
