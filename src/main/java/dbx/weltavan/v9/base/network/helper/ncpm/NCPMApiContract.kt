/*
 * Defines the operations the app uses to manage stored payment methods. The nested Body interface
 * builds each request object. The outer methods check, sort and pick cards locally, and send edit,
 * get, delete, promotion, transaction-content, LINE Pay and EasyCard Pay requests. Most network
 * calls come in two forms: one reports through a RetrofitNoKeyResultObserver, the other through
 * success and error lambdas that carry an error String. Some overloads take a card, an id or a
 * transaction number and build the request themselves. Others accept a request the caller has
 * already built through Body.
 */
package dbx.weltavan.v9.base.network.helper.ncpm

import android.net.Uri

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.CreditCardPromObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.NCPMCreditPromRequest
import dbx.weltavan.v9.base.model.api_request.NCPMDeleteRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayGetLinkUrlRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.NCPMGetRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayReserveRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.NCPMCreditPromResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayReserveResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo

import java.util.ArrayList

interface NCPMApiContract {

    /**
     * Builds the request objects that the outer network methods send. NCPMApiBody implements it
     * from the account in CommonBean, Android string resources and the release-environment flag.
     */
    interface Body {

        /**
         * Default-card variant of getNCPMEditRequest. NCPMApiBody sets content.default on the
         * passed object itself.
         */
        fun getNCPMEditRequestDefaultCard(ncpmObj: NCPMObj): NCPMEditRequest

        fun getNCPMEditRequest(ncpmObj: NCPMObj): NCPMEditRequest

        fun getNCPMGetRequest(): NCPMGetRequest

        /**
         * paymentID identifies the stored payment method to remove and goes into the request
         * unchanged.
         */
        fun getNCPMDeleteRequest(paymentID: Int): NCPMDeleteRequest

        fun getNCPMCreditPromRequest(): NCPMCreditPromRequest

        /**
         * aasTranNo becomes the tranNo field of the built request.
         */
        fun getNCPMTranNoContentRequest(aasTranNo: String): NCPMTranNoContentRequest

        fun getNCPMLinePayReserveRequest(): NCPMLinePayReserveRequest

        /**
         * NCPMApiBody reads only the transactionId query parameter of uri. Without it, the request
         * comes back with no transactionId set.
         */
        fun getNCPMLinePayConfirmRequest(uri: Uri): NCPMLinePayConfirmRequest

        fun getNCPMEasyCardPayGetLinkUrlRequest(): NCPMEasyCardPayGetLinkUrlRequest

        /**
         * intentId is wrapped into the confirm request as is.
         */
        fun getNCPMEasyCardPayConfirmRequest(intentId: String): NCPMEasyCardPayConfirmRequest
    }

    fun checkIsValidCard(ncpmObj: NCPMObj?): Boolean

    /**
     * Returns nothing, so any ordering has to be applied to the passed MutableList itself. A null
     * list is accepted by the signature.
     */
    fun ncpmListSort(creditCardObjList: MutableList<NCPMObj>?)

    fun getAllValidCardList(ncpmObjList: List<NCPMObj>): List<NCPMObj>

    /**
     * Null when the list holds no suitable card.
     */
    fun getDefaultCreditCard(creditCardObjList: List<NCPMObj>): NCPMObj?

    fun parseValidCardCount(ncpmGetRep: NCPMGetResult): Int

    /**
     * Both inputs may be null and the result is nullable, so callers must handle getting no
     * promotion back.
     */
    fun getCreditBound(ncpmObj: NCPMObj?, promObjList: List<CreditCardPromObj>?): CreditCardPromObj?

    fun prepareNCPMObjList(arrayCreditCardList: ArrayList<NCPMObj>, defaultCreditCardPair: NCPMObj?): ArrayList<CreditCardItemUiInfo>

    /**
     * Reports its answer asynchronously through callBack instead of returning it.
     */
    fun checkDefaultCardIsExpired(callBack: (Boolean) -> Unit)

    /**
     * This overload hands back UI items for display and the raw card list in separate callbacks.
     * The overload below delivers the response pieces in one callback.
     */
    fun fetchCreditCardInfo(creditCardUIInfoList: (ArrayList<CreditCardItemUiInfo>) -> Unit, mobilePaymentsCallBack: (paymentsCreditCardObjList: List<NCPMObj>) -> Unit, onError: (String) -> Unit)

    fun fetchCreditCardInfo(onSuccess: (ResultObj, ArrayList<NCPMObj>, NCPMObj?, Int) -> Unit, onError: (String) -> Unit)

    /**
     * From here on, overload pairs differ mainly in how the outcome is reported: a
     * RetrofitNoKeyResultObserver, or success and error lambdas.
     */
    fun postNCPMEdit(ncpmEditRequest: NCPMEditRequest, result: RetrofitNoKeyResultObserver<NCPMEditResult>)

    fun postNCPMEdit(ncpmObj: NCPMObj, onSuccess: () -> Unit, onError: (String) -> Unit)

    /**
     * There are three default-card forms. The two lambda forms differ only in whether onSuccess
     * receives the NCPMEditResult.
     */
    fun postNCPMEditDefaultCard(ncpmObj: NCPMObj, result: RetrofitNoKeyResultObserver<NCPMEditResult>)

    fun postNCPMEditDefaultCard(ncpmObj: NCPMObj, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun postNCPMEditDefaultCard(ncpmObj: NCPMObj, onSuccess: (NCPMEditResult) -> Unit, onError: (String) -> Unit)

    fun postNCPMGet()

    fun postNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>)

    fun postNCPMGet(onSuccess: (NCPMGetResult) -> Unit, onError: (String) -> Unit)

    fun postNCPMDelete(paymentID: Int, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun postNCPMCreditCardProm(result: RetrofitNoKeyResultObserver<NCPMCreditPromResult>)

    fun postTranNoContent(request: NCPMTranNoContentRequest,result: RetrofitNoKeyResultObserver<NCPMTranNoContentResult>)

    fun postTranNoContent(request: NCPMTranNoContentRequest,onSuccess: (NCPMTranNoContentResult) -> Unit, onError: (String) -> Unit)

    /**
     * Takes the bare transaction number instead of a prepared NCPMTranNoContentRequest.
     */
    fun postTranNoContent(aasTranNo: String, onSuccess: (NCPMTranNoContentResult) -> Unit, onError: (String) -> Unit)

    /**
     * On success, clickLinePay receives a single String rather than the whole
     * NCPMLinePayReserveResult.
     */
    fun postLinePayReserveApi(clickLinePay: (String)-> Unit, onError: (String) -> Unit)

    fun postLinePayReserveApi(result: RetrofitNoKeyResultObserver<NCPMLinePayReserveResult>)

    /**
     * onError can receive the confirm result next to the error String, or null when no result is
     * available.
     */
    fun postLinePayConfirmApi(uri: Uri, onSuccess: () -> Unit, onError: (String, NCPMLinePayConfirmResult?) -> Unit)

    /**
     * onSuccess receives two Strings rather than a result object.
     */
    fun postEasyCardPayGetLinkUrlApi(onSuccess: (String, String) -> Unit, onError: (String) -> Unit)

    fun postEasyCardPayConfirm(intentId: String, onSuccess: () -> Unit, onError: (String, NCPMEasyCardPayConfirmResult?) -> Unit)

    fun dispose()
}
