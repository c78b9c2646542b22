/*
 * Loads the mobile payment entries, then the other payment methods for the current service type,
 * and pushes both into the view. It also saves a chosen default mobile payment and decides which
 * dialogs to show from the current call car type. bindView stores the view, bean and service type
 * that every later call reads. unbindView clears the view and disposes the interactor. Because
 * every view call uses a safe call, responses that arrive after unbinding do nothing.
 */
package dbx.weltavan.v9.ride_settings.payment_method

import android.util.Log

import com.google.gson.Gson

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.NCPMGetRequest
import dbx.weltavan.v9.base.model.api_request.OrderInfoAskType
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class PaymentMethodPresenter (
    private val router: PaymentMethodContract.Router,
    private val interactor: PaymentMethodInteractor) : PaymentMethodContract.Presenter{

    /**
     * Null before bindView and after unbindView; every use goes through a safe call for that
     * reason.
     */
    private var view: PaymentMethodContract.View? = null
    private var commonBean: CommonBean? = null
    private var orderInfoSvcType: OrderInfoSvcType? = null

    override fun bindView(commonBean: CommonBean, view: PaymentMethodContract.View, orderInfoSvcType: OrderInfoSvcType?) {
        this.view = view
        this.commonBean = commonBean
        this.orderInfoSvcType = orderInfoSvcType
    }

    override fun unbindView() {
        this.view = null
        // Requests still running are disposed here; any callback that still arrives finds the view
        // already null.
        interactor.dispose()
    }

    override fun onViewCreated() {
        view?.setLoadingView(true)
        val request = NCPMGetRequest(NcpmType.C_L_U_E_SINOPAC.value)

        // Logs the request as JSON under the fragment's tag.
        Log.d("PaymentMethodFragment" ,Gson().toJson(request))
        interactor.getNCPMApi(request, object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                // The list may be null; it is passed to the view as it is.
                val mobilePaymentInfoList = data.data
                view?.publishNCPMData(mobilePaymentInfoList)
                // The second request is chained here, so it starts only after the first has
                // answered. The loading indicator turned on above stays on until
                // getOtherPaymentMethods turns it off.
                getOtherPaymentMethods()
            }
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                LogTool.d(e.toString())
                // A failure still moves on to the other payment methods, so the screen always
                // reaches setAfterPublishAllData.
                getOtherPaymentMethods()
            }
        })
    }

    override fun updateNCPM(ncpmObj: NCPMObj) {
        // Mutates the caller's object before sending. The default flag stays set even if the edit
        // request fails.
        ncpmObj.content?.default = true

        view?.setLoadingView(true)
        val request = NCPMEditRequest(ncpmObj)
        interactor.getNCPMEditApi(request, object : RetrofitNoKeyResultObserver<NCPMEditResult>() {
            override fun onSuccess(data: NCPMEditResult) {
                view?.setLoadingView(false)
                // The shared default is updated only after the server accepts the edit.
                ValidCreditCardDataSingleton.updateDefaultMobilePayment(ncpmObj)
                view?.setNCPMEditApiComplete(true)
            }
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMEditResult?) {
                super.onFailure(e, data)
                view?.setLoadingView(false)
                view?.setNCPMEditApiComplete(false)

            }
        })
    }

    private fun getOtherPaymentMethods() {
        val gson = Gson()
        val gsonForJson = Gson()

        // Deep copy of the pickup location through a JSON round trip
        val fromObj = commonBean?.orderCompObj?.let {
            commonBean?.orderCompObj?.from
        }
        val gisGeocodeObj = gson.fromJson(gsonForJson.toJson(fromObj), GISGeocodeObj::class.java)

        val request = OrderInfoPageRequest().apply {
            // With no service type bound, no service filter is sent.
            orderInfoSvc = orderInfoSvcType?.let { listOf(it.value) }
            type = listOf(OrderInfoAskType.PAYMENT_METHODS.value)
            from = gisGeocodeObj
            appVersion = PackageUtil.getGitTagVersionName()
        }

        interactor.getOrderInfoPageApi(request, object : RetrofitNoKeyResultObserver<OrderInfoPageResult>(){
            override fun onSuccess(data: OrderInfoPageResult) {
                view?.setLoadingView(false)
                // The result map is keyed by the service type's value as a string. For example, a
                // value of 3 is looked up under "3".
                val payOptInfoObjList = data.data?.get("${orderInfoSvcType?.value}")?.payOptInfoObj
                view?.publishOtherPaymentMethods(payOptInfoObjList)
                view?.setAfterPublishAllData()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: OrderInfoPageResult?) {
                super.onFailure(e, data)
                LogTool.d(e.toString())
                view?.setLoadingView(false)
                // On failure no list is published, but loading still ends and the completion hook
                // still runs.
                view?.setAfterPublishAllData()
            }

        })

    }

    override fun onCloseClicked() {
        router.dismiss()
    }

    override fun showAddLinePayDialog(){
        router.showAddLinePayDialog()
    }

    override fun checkCallCarTypeToShowSwitchToTaxiDialog(comfirmCallBack: () -> Unit, cancelCallBack: () -> Unit) {
        // Only the three taxi call types show the switch dialog. For any other type, or with no
        // bean, nothing happens and neither callback runs.
        if (commonBean?.currentCallCarType == CallCarType.AIRPORT_TAXI.value ||
            commonBean?.currentCallCarType == CallCarType.TAXI.value ||
            commonBean?.currentCallCarType == CallCarType.BOOKING_TAXI.value
        ) {
            router.showSwitchToTaxiDialog(
                comfirmCallBack,
                cancelCallBack
            )
        }
    }

    override fun checkNCPMPaymentInAssistServiceHint(paymentName: String, passengerName: String, confirmCallBack: () -> Unit, cancelCallBack: () -> Unit): Boolean {
        // Only the ASSIST call type shows the hint; every other type returns false at once.
        if (commonBean?.currentCallCarType == CallCarType.ASSIST.value) {
            router.showNCPMPaymentAssistHint(paymentName, passengerName, confirmCallBack, cancelCallBack)
            return true
        }
        return false
    }

}
