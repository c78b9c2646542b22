/*
 * Implements the payment Interactor by forwarding each request to one of three API helpers and by
 * reading order data from the shared CommonBean. It keeps no state beyond these collaborators.
 * Callbacks and observers pass through unchanged, except in updateDefaultNCPMObjApi, which
 * replaces the helper's result with a value read from ValidCreditCardDataSingleton.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_result.LinkCreditCardListResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class PaymentInteractor(private val commonBean: CommonBean, private val ncpmApiHelper: NCPMApiContract, private val settingsApiHelper: SettingsApiContract, private val creditApiHelper: CreditApiContract) : PaymentContract.Interactor {
    /**
     * Read on every call, so it reflects whatever the shared bean's order holds at that moment.
     */
    override fun getFromGISGeocodeObj(): GISGeocodeObj? =commonBean.orderCompObj.from
    override fun getLinkCreditCardList(
        onSuccess: (LinkCreditCardListResult) -> Unit,
        onError: (String, BaseObserver.RetrofitResultException) -> Unit
    ) {
        creditApiHelper.postLinkCreditCardList(onSuccess, onError)
    }

    /**
     * Releases the NCPM and settings helpers. creditApiHelper has no call here, so
     * getLinkCreditCardList is not affected.
     */
    override fun disposable() {
        ncpmApiHelper.dispose()
        settingsApiHelper.dispose()
    }

    override fun getNCPMEditApi(ncpmEditRequest: NCPMEditRequest, result: RetrofitNoKeyResultObserver<NCPMEditResult>) {
        ncpmApiHelper.postNCPMEdit(ncpmEditRequest, result)
    }

    /**
     * The caller's observer receives the response or the error directly from the NCPM helper.
     */
    override fun getMobilePaymentApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        ncpmApiHelper.postNCPMGet(result)
    }

    /**
     * Both callbacks go to the settings helper unchanged.
     */
    override fun getSettingsPaymentMethodApi(paymentMethodRequest: PaymentMethodRequest, onSuccess: (PaymentMethodResult) -> Unit, onError: (String) -> Unit) {
        settingsApiHelper.postSettingsPaymentMethodApi(paymentMethodRequest, onSuccess, onError)
    }

    /**
     * onError receives the helper's error message unchanged.
     */
    override fun updateDefaultNCPMObjApi(ncpmObj: NCPMObj, onSuccess: (NCPMObj) -> Unit, onError: (String) -> Unit) {
        // The helper's own success value is ignored. Callers get
        // ValidCreditCardDataSingleton's default mobile payment, or the ncpmObj they passed in if
        // that is null.
        ncpmApiHelper.postNCPMEditDefaultCard(ncpmObj, { _: NCPMEditResult ->
            onSuccess.invoke(ValidCreditCardDataSingleton.getDefaultMobilePayment() ?: ncpmObj)
        }, onError)
    }
}
