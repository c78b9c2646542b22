/*
 * Declares the view, presenter, router and interactor roles of the payment settings screen as
 * nested interfaces extending BaseContract. Results move through callbacks: the interactor's
 * onSuccess delivers a UI list plus the raw bound NCPMObj list, the same pair
 * initPaymentRecyclerView takes. Router methods report outcomes of pages and pop-ups back through
 * lambdas.
 */
package dbx.weltavan.v9.payment.settings

import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.settings.model.PaymentSettingUiModel

interface PaymentSettingContract {

    interface View : BaseContract.View {
        fun initPaymentRecyclerView(
            paymentSettingList: List<PaymentSettingUiModel>,
            boundPaymentObjList: List<NCPMObj>?,
        )

        fun setToolBarListener()
        fun setLoadingView(isShow: Boolean)
        fun showLoadingDialog(isShow: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(bundle: Bundle?)

        fun closePage()
        fun showGoToAddCreditPagePopUp(content: String)

        fun launchDetailPage(
            it: NCPMObj,
            boundPaymentObjList: List<NCPMObj>?
        )

        fun launchAddPaymentPage()
    }

    interface Router : BaseContract.Router {
        fun launchDetailPage(
            ncpmObj: NCPMObj,
            boundPaymentObjList: List<NCPMObj>?,
            changeNCPMCallBack: () -> Unit,
        )

        fun showCreditLimitCountPopUp(msg:String)
        fun finishPage()
        /**
         * Both outcomes come back as separate callbacks, so the caller can react to a successful
         * bind and to a cancel in different ways.
         */
        fun launchAddPaymentPage(
            isSuccessBindPaymentCallBack: () -> Unit,
            onCanceledCallBack: () -> Unit
        )

        fun showGoToAddCreditPagePopUp(
            content: String,
            bindCardFinishCallBack: () -> Unit
        )
    }

    interface Interactor : BaseContract.Interactor {
        fun fetchNCPMListApi(
            onSuccess: (List<PaymentSettingUiModel>, List<NCPMObj>?) -> Unit,
            openAddPaymentPage: () -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Takes the same callbacks as fetchNCPMListApi plus isReload. openAddPaymentPage is a
         * separate path from onSuccess for asking that the add page open.
         */
        fun fetchNCPMListCacheApi(
            isReload: Boolean,
            onSuccess: (List<PaymentSettingUiModel>, List<NCPMObj>?) -> Unit,
            openAddPaymentPage: () -> Unit,
            onError: (String) -> Unit
        )

        fun clearCacheList()

        /**
         * Failure is split into onFail9999 and onError, each carrying a String, so callers can
         * handle them differently; onSuccess carries no data.
         */
        fun checkBeforeLaunchAddPaymentPage(
            onSuccess: () -> Unit,
            onFail9999: (String) -> Unit,
            onError: (String) -> Unit
        )
    }
}
