/*
 * Declares four roles for this package's payment selection, each extending the matching
 * BaseContract role. The Presenter takes screen arguments and user choices. The Interactor wraps
 * network calls and shared order data, and the View draws lists, selection, loading and error
 * states. The Router opens other pages and dialogs. Interactor results return through success and
 * error lambdas or through a RetrofitNoKeyResultObserver supplied by the caller, depending on the
 * call.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import android.content.Context
import android.os.Bundle
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_result.LinkCreditCardListResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import java.util.ArrayList

interface PaymentContract {

    interface Presenter : BaseContract.Presenter {
        fun updateDefaultNCPMObj(data: NCPMObj?)
        fun getServiceType(): Int?
        fun passArgumentsToPresenter(arguments: Bundle?)
        fun updateBoundPaymentList(ncpmObjList: ArrayList<NCPMObj>?)
        fun getOtherPaymentMethods(orderInfoSvcType: OrderInfoSvcType?)
        /**
         * Takes the same arguments as OtherPaymentClickListener.otherPaymentSelected, so a tap on
         * a row can be passed straight through.
         */
        fun otherPaymentSelected(payOptInfoObj: PayOptInfoObj, selectedPosition: Int)
        fun confirmPayment()
        fun getNCPMApi()
        fun goPayment(ncpmList: ArrayList<NCPMObj>)
        fun saveSelectedPaymentInfo(mobilePaymentInfo: NCPMObj?)
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * Errors carry both a message and the RetrofitResultException, unlike the other
         * lambda-based calls, which pass only a String.
         */
        fun getLinkCreditCardList(onSuccess: (LinkCreditCardListResult) -> Unit, onError: (String, BaseObserver.RetrofitResultException) -> Unit)
        fun disposable()
        /**
         * Results and errors go to the observer that the caller supplies instead of to lambdas.
         */
        fun getNCPMEditApi(ncpmEditRequest: NCPMEditRequest, result: RetrofitNoKeyResultObserver<NCPMEditResult>)
        fun getMobilePaymentApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>)
        fun getSettingsPaymentMethodApi(paymentMethodRequest: PaymentMethodRequest, onSuccess: (PaymentMethodResult) -> Unit, onError: (String) -> Unit)
        /**
         * In PaymentInteractor, onSuccess receives the singleton's default mobile payment when
         * there is one, so it may differ from the object passed in.
         */
        fun updateDefaultNCPMObjApi(ncpmObj: NCPMObj, onSuccess: (NCPMObj) -> Unit, onError: (String) -> Unit)
        fun getFromGISGeocodeObj(): GISGeocodeObj?
    }

    interface View : BaseContract.View {
        fun showCreditLimitCountPopUp(msg: String)
        fun updateOtherPaymentList(otherPaymentList: List<PayOptInfoObj>)
        fun getViewContext(): Context?
        fun startAddPaymentPage()
        fun setLoadingView(isShow: Boolean)
        /**
         * All three values are nullable, so one call can pass out a bound payment, an
         * other-payment choice with its row index, or neither.
         */
        fun passDataOut(mobilePaymentInfo: NCPMObj?, payOptInfoObj: PayOptInfoObj?, payOptInfoSelectedPosition: Int?)
        fun clearSelectedOtherPayment()
        fun hideOtherPayments()
        fun showOtherPayments()
        fun setOtherPaymentMethodChecked(position: Int)
        fun notifyShowErrorView()
        fun setShimmerLoading(isShow: Boolean)
        fun cancelBoundPaymentSelection()
        fun updateNCPMList(ncpmList: List<NCPMObj>)
        fun setSelectedBoundPaymentView(defaultNcpmObj: NCPMObj?, isSelected: Boolean)
        /**
         * The default of true is set on the interface. Implementations cannot redeclare it, and
         * callers that omit the argument always get true.
         */
        fun setAddBountPaymentView(isShow: Boolean = true)
        fun setPaymentOtherItemView()
        fun refreshDefaultNCPMObjView(choseNCPMObj: NCPMObj)
    }

    interface Router : BaseContract.Router {
        /**
         * Confirm and cancel each have their own callback, so the caller decides what each choice
         * does.
         */
        fun showNCPMPaymentAssistHint(paymentName: String, customerName: String, confirmCallBack: () -> Unit, cancelCallBack: () -> Unit)
        fun startPaymentMethodFragment(paymentId: Int?, ncpmList: ArrayList<NCPMObj>, serviceType: Int?, boundPaymentSelected: Boolean, paymentStyleEnum: PaymentStyleEnum)
        /**
         * As in showNCPMPaymentAssistHint, the two choices are handled by separate callbacks.
         */
        fun showSwitchToTaxiDialog(comfirmCallBack: () -> Unit, cancelCallBack: () -> Unit)
        fun openAddLinePayPage()
        fun showAddLinePayDialog()
    }

}
