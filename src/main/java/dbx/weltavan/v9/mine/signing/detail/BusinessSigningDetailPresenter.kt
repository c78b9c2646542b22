/*
 * Runs the business signing detail screen: each entry point prepares the interactor's data,
 * resolves a company id, fills the company header, then requests order info and shows either a
 * record list or an empty view. The loading indicator goes on before the request and is cleared by
 * either the success callback or onError. Navigation goes through the router. On destroy the
 * router drops its fragment and the interactor is disposed. The view is cast again on every use,
 * so a missing view turns each UI call into a no-op.
 */
package dbx.weltavan.v9.mine.signing.detail

import android.content.Context
import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.model.api_result.GetOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.payment.base.BasePresenter

class BusinessSigningDetailPresenter(
    val provideContext: Context,
    val router: BusinessSigningDetailContract.Router,
    val interactor: BusinessSigningDetailContract.Interactor
) : BasePresenter(provideContext), BusinessSigningDetailContract.Presenter {

    override fun closePage() {
        router.closePage()
    }

    /**
     * initData runs before the company id is read in both entry points; here the id comes from the
     * bundle, while reInitInfo reads it from preferences.
     */
    override fun onViewCreated(bundle: Bundle?) {
        interactor.initData()
        val companyId = interactor.handleIntentData(bundle)
        initOrderList(companyId)
    }

    override fun reInitInfo() {
        interactor.initData()
        val companyId = interactor.getCompanyIdFromPref()
        initOrderList(companyId)
    }

    /**
     * isSigningAccount is read once and captured by the result callback, so result handling uses
     * the value from request time, while onError reads it again when the failure arrives.
     */
    private fun initOrderList(companyId: String) {
        val isSigningAccount = interactor.isSigningAccount()
        initView(companyId)
        postGetOrderInfo(companyId, isSigningAccount)
    }

    override fun launchMoreDetailPage(orderList: OrderList) {
        val companyId = interactor.getCompanyIdFromData()
        router.launchBusinessSigningRecordDetailActivity(orderList,companyId)
    }

    override fun launchLoginPage() {
        router.launchLoginPage()
    }

    private fun postGetOrderInfo(signingId: String, isSigningAccount: Boolean) {
        // This lambda's name is shadowed by the inner Boolean. Success needs s to be non-null and
        // equal to SUCCESS.value; for example, a null s gives false, which shows the empty view
        // and rmsg.
        val isSuccess = { result: GetOrderInfoResult ->
            getBusinessSigningDetailView()?.setLoadingUI(false)
            val status = result.s
            val isSuccess =
                status != null && status == SigningStateType.SUCCESS.value
            handleGetOrderInfoResult(isSuccess, isSigningAccount, result)
        }
        // The loading indicator is switched on before the call; only the start of the success
        // lambda or onError switches it off.
        getBusinessSigningDetailView()?.setLoadingUI(true)
        interactor.postGetOrderInfo(signingId, isSuccess, ::onError)
    }

    private fun handleGetOrderInfoResult(
        isSuccess: Boolean,
        isSigningAccount: Boolean,
        result: GetOrderInfoResult
    ) {
        if (isSuccess) {
            val ol = result.ol
            // A successful response with a null or empty ol still shows the empty view, but unlike
            // the failure branch it shows no message.
            if (!ol.isNullOrEmpty()) {
                val uiList = interactor.getOderInfoUIList(ol)
                getBusinessSigningDetailView()?.loadSigningRecordRecyclerView(uiList,isSigningAccount)
            } else {
                getBusinessSigningDetailView()?.showEmptyView(true,isSigningAccount)
            }
        } else {
            getBusinessSigningDetailView()?.showEmptyView(true,isSigningAccount)
            val message = result.rmsg
            showErrorMsgUI(message)
        }
    }

    /**
     * The base handling runs first, then loading is cleared and the empty view is shown; there is
     * no list to keep after a failure.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        getBusinessSigningDetailView()?.setLoadingUI(false)
        getBusinessSigningDetailView()?.showEmptyView(true,interactor.isSigningAccount())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    /**
     * The safe cast returns null when the view is absent or of another type, so every call made
     * through it is skipped.
     */
    private fun getBusinessSigningDetailView() =
        getView() as? BusinessSigningDetailContract.View

    private fun initView(signingEnterpriseUiId: String) {
        val result = interactor.getCompanyNameAndEmployeeNo(signingEnterpriseUiId)
        // A null result leaves the header unset and attaches no close listener.
        result?.let {
            // To get the values from the Triple
            val (enterpriseName, status, accountDto) = result
            getBusinessSigningDetailView()?.setCompanyInfoView(enterpriseName, status, accountDto)
            getBusinessSigningDetailView()?.setCloseListener()
        }
    }

}
