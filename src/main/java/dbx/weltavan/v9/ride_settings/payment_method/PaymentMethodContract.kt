/*
 * Declares the roles of the payment method screen and what each must provide. The presenter gets
 * its screen state and service type from bindView, asks the interactor for data and pushes the
 * results into the view. Dialogs and closing the screen go through the router. The interactor
 * reports back through a result observer passed with each request. The repo returns an Observable
 * instead.
 */
package dbx.weltavan.v9.ride_settings.payment_method

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.NCPMGetRequest
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType

import io.reactivex.Observable

interface PaymentMethodContract {
    /**
     * The screen's navigation and dialogs; it owns no data. The presenter passes the confirm and
     * cancel callbacks through without calling them itself.
     */
    interface Router {
        fun confirm()
        fun dismiss()

        fun showAddLinePayDialog()
        fun openAddLinePayPage()
        fun showNCPMPaymentAssistHint(paymentName: String, customerName: String, confirmCallBack: () -> Unit, cancelCallBack: () -> Unit)
        fun showSwitchToTaxiDialog(comfirmCallBack: () -> Unit, cancelCallBack: () -> Unit)

    }

    /**
     * The presenter turns loading on, publishes the mobile payment list and then the other
     * methods. It calls setAfterPublishAllData last, whether or not the second request succeeded.
     */
    interface View {
        fun setLoadingView(isLoading: Boolean)
        fun publishNCPMData(mobilePaymentInfoList: List<NCPMObj>?)
        fun setNCPMEditApiComplete(isSuccess: Boolean)
        fun publishOtherPaymentMethods(payOptInfoObjList: List<PayOptInfoObj>?)
        fun setAfterPublishAllData()
    }

    interface Presenter {
        /**
         * Must be called before the other presenter methods, which read the bean and service type
         * stored here; a null service type is allowed.
         */
        fun bindView(commonBean: CommonBean, view: View, orderInfoSvcType: OrderInfoSvcType?)
        fun unbindView()
        fun onCloseClicked()
        fun onViewCreated()
        fun updateNCPM(ncpmObj: NCPMObj)
        fun showAddLinePayDialog()
        fun checkCallCarTypeToShowSwitchToTaxiDialog(comfirmCallBack: () -> Unit, cancelCallBack: () -> Unit)
        /**
         * The returned Boolean tells the caller whether the hint was shown; false means no dialog
         * was opened and no callback will run.
         */
        fun checkNCPMPaymentInAssistServiceHint(paymentName: String, passengerName: String, confirmCallBack: () -> Unit, cancelCallBack: () -> Unit): Boolean
    }

    interface Repo {
        fun getOrderInfoPageRepo(orderInfoPageRequest: OrderInfoPageRequest): Observable<OrderInfoPageResult>
    }

    /**
     * Each method returns nothing; the outcome arrives later through the onSuccess or onFailure of
     * the observer passed in.
     */
    interface Interactor {
        fun getNCPMApi(ncpmGetRequest: NCPMGetRequest, result: RetrofitNoKeyResultObserver<NCPMGetResult>)
        fun getNCPMEditApi(ncpmEditRequest: NCPMEditRequest, result: RetrofitNoKeyResultObserver<NCPMEditResult>)
        fun getOrderInfoPageApi(orderInfoPageRequest: OrderInfoPageRequest, result: RetrofitNoKeyResultObserver<OrderInfoPageResult>)
    }
}
