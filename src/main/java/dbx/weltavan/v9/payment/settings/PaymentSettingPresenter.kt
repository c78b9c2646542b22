/*
 * Drives the payment-settings screen. When the view is created it either opens the add-payment
 * flow or loads the payment list through the interactor, and it shows loading state, lists and
 * errors on the view. The router handles all navigation. Each success it reports back (a binding,
 * a card bound from the popup, a change on the detail page) clears the interactor cache and
 * reloads the list. When the view is destroyed, the router is unregistered.
 */
package dbx.weltavan.v9.payment.settings

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.base.BasePresenter

class PaymentSettingPresenter(
    private val appContext: Context,
    private val router: PaymentSettingContract.Router,
    private val interactor: PaymentSettingContract.Interactor,
) : BasePresenter(appContext), PaymentSettingContract.Presenter {

    /**
     * This is resolved on every access with a safe cast. It is null when no view is attached or
     * the attached view is not this contract's View, and in that case every view call below is
     * skipped.
     */
    private val paymentSettingView
        get() = getView() as? PaymentSettingContract.View

    override fun closePage() {
        router.finishPage()
    }

    override fun launchAddPaymentPage() {
        showErrorMsgUI("")

        // The dialog is hidden again in each of the three outcomes below, so any new outcome must
        // hide it as well.
        paymentSettingView?.showLoadingDialog(true)

        interactor.checkBeforeLaunchAddPaymentPage(
            onSuccess = {
                paymentSettingView?.showLoadingDialog(false)
                router.launchAddPaymentPage(
                    isSuccessBindPaymentCallBack = {
                        reloadFetchNCPMListApi()
                    },
                    onCanceledCallBack = {
                        checkBoundPaymentCountAfterCanceled()
                    }
                )
            },
            onFail9999 = { errorMsg ->
                paymentSettingView?.showLoadingDialog(false)
                router.showCreditLimitCountPopUp(errorMsg)
            },
            onError = { errorMsg ->
                paymentSettingView?.showLoadingDialog(false)
                showErrorMsgUI(errorMsg)
            }
        )
    }

    override fun showGoToAddCreditPagePopUp(content: String) {
        router.showGoToAddCreditPagePopUp(
            content = content,
            bindCardFinishCallBack = {
                reloadFetchNCPMListApi()
            }
        )
    }

    override fun launchDetailPage(it: NCPMObj, boundPaymentObjList: List<NCPMObj>?) {
        router.launchDetailPage(
            it,
            boundPaymentObjList,
            changeNCPMCallBack = {
                reloadFetchNCPMListApi()
            }
        )
    }

    override fun onViewCreated(arg: Bundle?) {
        paymentSettingView?.setToolBarListener()

        checkToAddPaymentPage(arg)
    }


    private fun checkToAddPaymentPage(arg: Bundle?) {
        // A missing bundle or missing key gives false, so the default path loads the list.
        val isAddPayment = arg?.getBoolean("IS_ADD_PAYMENT_KEY") ?: false
        if (isAddPayment) {
            launchAddPaymentPage()
        } else {
            fetchNCPMObjCacheList(false)
        }
    }


    private fun fetchNCPMObjCacheList(isReload: Boolean) {
        showErrorMsgUI("")

        paymentSettingView?.setLoadingView(true)
        // Both successful loading and errors turn the loading view off. The openAddPaymentPage
        // branch leaves it as it is and goes to the add flow.
        interactor.fetchNCPMListCacheApi(
            isReload = isReload,
            onSuccess = { paymentSettingList, unboundPaymentObj ->
                paymentSettingView?.initPaymentRecyclerView(paymentSettingList, unboundPaymentObj)
                paymentSettingView?.setLoadingView(false)
            },
            openAddPaymentPage = {
                router.finishPage()
                launchAddPaymentPage()
            },
            onError = { errorMsg ->
                paymentSettingView?.setLoadingView(false)
                showErrorMsgUI(errorMsg)
            }
        )
    }

    /**
     * Every router success callback in this class ends here. The cache is cleared first, so the
     * fetch runs with an empty cache and isReload set to true.
     */
    private fun reloadFetchNCPMListApi() {
        interactor.clearCacheList()
        fetchNCPMObjCacheList(true)
    }

    /**
     * After a cancelled add flow this calls fetchNCPMListApi, not the cache variant. If the second
     * result is null or empty the page closes; otherwise the list is shown again. Errors only hide
     * the loading view and show no message.
     */
    private fun checkBoundPaymentCountAfterCanceled() {
        paymentSettingView?.setLoadingView(true)
        interactor.fetchNCPMListApi(
            onSuccess = { paymentSettingList, unboundPaymentObj ->
                paymentSettingView?.setLoadingView(false)
                if (unboundPaymentObj.isNullOrEmpty()) {
                    closePage()
                } else {
                    paymentSettingView?.initPaymentRecyclerView(paymentSettingList, unboundPaymentObj)
                }
            },
            openAddPaymentPage = {
                paymentSettingView?.setLoadingView(false)
                closePage()
            },
            onError = {
                paymentSettingView?.setLoadingView(false)
            }
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The router drops its fragment, so any later router call that needs the fragment does
        // nothing.
        router.unregister()
    }
}
