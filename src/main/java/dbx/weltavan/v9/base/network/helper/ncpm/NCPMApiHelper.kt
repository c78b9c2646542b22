/*
 * Wraps the payment-method endpoints of NCPMApi as callback-style calls: listing, editing and
 * deleting cards, card promotions, transaction lookups, and the two-step LinePay and EasyCardPay
 * payments. Public calls build a RetrofitNoKeyResultObserver that either turns the outcome into
 * lambdas or forwards onSuccess and onFailure to the caller's observer. With lambdas, failures are
 * first mapped to a display message through NetworkErrorMsgUtil. Most of these observers record
 * their subscription in compositeDisposable, so dispose can cancel them. The private Api functions
 * send the request on the io scheduler, deliver on the main thread, and give retryNoKeyWhenError a
 * request with its token reset for APPAPI. Every successful card-list fetch also refreshes
 * ValidCreditCardDataSingleton and the Mixpanel bound_payment properties before the caller hears
 * of it.
 */
package dbx.weltavan.v9.base.network.helper.ncpm

import android.content.Context
import android.net.Uri
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelIsBoundPaymentUserProperty
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.CreditCardPromObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayGetLinkUrlRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayReserveRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.NCPMCreditPromResult
import dbx.weltavan.v9.base.model.api_result.NCPMDeleteResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayGetLinkUrlResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayReserveResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.NCPMApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * body builds every request object and repo sends it, while context here serves to turn failures
 * into display messages.
 */
class NCPMApiHelper(
    private val body: NCPMApiContract.Body,
    internal val context: Context,
    private val repo: NCPMApi
) : NCPMApiContract {

    /**
     * Collects the Disposables that observers register in onSubscribe. It is a var because
     * addDisposable stores whatever composite the extension returns.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun postNCPMGet(
        onSuccess: (ncpmGetRep: NCPMGetResult) -> Unit,
        onError: (message: String) -> Unit
    ) {
        // Success passes the whole result, while failures reach onError already converted to a
        // message for the UI.
        val observer = object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                onSuccess(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }
        }
        // This goes through the observer overload below, so the singleton and Mixpanel updates are
        // done before onSuccess runs.
        postNCPMGet(observer)
    }

    /**
     * Fetches the card list only for its effects on ValidCreditCardDataSingleton and Mixpanel, and
     * the result itself is dropped.
     */
    override fun postNCPMGet() {
        val observer = object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
            }
        }
        postNCPMGet(observer)
    }

    override fun postNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        // Wraps the caller's observer but forwards only onSuccess and onFailure, so the caller's
        // own onSubscribe is not called and this wrapper registers the subscription instead.
        val observer  = object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                // 取得信用卡張數後，更新 Singleton
                val validCardCount = parseValidCardCount(data)
                // The valid count takes only cards whose expired is exactly false, while the card
                // count takes every card. For example, cards with expired false, true and null
                // give a valid count of 1 and a card count of 3.
                ValidCreditCardDataSingleton.updateValidCardCount(validCardCount)
                ValidCreditCardDataSingleton.updateCardCount(data.data?.size ?: 0)
                // 更新預設付款方式
                val defaultCard = data.data?.let { getDefaultCreditCard(it) }
                // A null list, or a list with no card whose content.default is true, passes null
                // to the singleton here.
                ValidCreditCardDataSingleton.updateDefaultMobilePayment(defaultCard)
                // 在 API 取得回應後設置 super property bound_payment
                val isBoundPayment = !data.data.isNullOrEmpty()
                // This is true as soon as any card is bound, whether it has expired or not.
                MixpanelManager.setSuperProperties("bound_payment", isBoundPayment)
                setMixpanelIsBoundPaymentUserProperty(isBoundPayment)
                // The caller hears of the result only after the shared state above is updated, so
                // it can read the singleton at once.
                result.onSuccess(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                result.onFailure(e, data)
            }

            // Registering here lets dispose cancel a list fetch still in flight, whichever
            // overload started it.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postNCPMGetApi(observer)
    }

    /**
     * Success carries no data, and neither the card list nor the singleton is refreshed here, so
     * callers that need the new counts have to fetch the list again.
     */
    override fun postNCPMDelete(
        paymentID: Int,
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ) {
        val observer = object : RetrofitNoKeyResultObserver<NCPMDeleteResult>() {
            override fun onSuccess(data: NCPMDeleteResult) {
                onSuccess()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMDeleteResult?) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        // body builds the delete request from paymentID, and builds it again for the token retry.
        postNCPMDeleteApi(paymentID, observer)
    }

    /**
     * Forwards the promotion list unchanged; getCreditBound matches one of these promotions to a
     * card.
     */
    override fun postNCPMCreditCardProm(result: RetrofitNoKeyResultObserver<NCPMCreditPromResult>) {
        val observer = object : RetrofitNoKeyResultObserver<NCPMCreditPromResult>() {
            override fun onSuccess(data: NCPMCreditPromResult) {
                result.onSuccess(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMCreditPromResult?) {
                super.onFailure(e, data)
                result.onFailure(e, data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postNCPMCreditCardPromApi(observer)
    }

    /**
     * Unlike the overload that takes a ready observer, this one marks ncpmObj as the default in
     * ValidCreditCardDataSingleton once the server accepts it, without fetching the list again.
     */
    override fun postNCPMEditDefaultCard(
        ncpmObj: NCPMObj,
        onSuccess: (ncpmEditResult: NCPMEditResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        // This observer has no onSubscribe override, because the wrapper in postNCPMEdit, reached
        // through the observer overload, registers the subscription.
        val observer = object : RetrofitNoKeyResultObserver<NCPMEditResult>() {
            override fun onSuccess(data: NCPMEditResult) {
                // 設置預設信用卡
                ValidCreditCardDataSingleton.updateDefaultMobilePayment(ncpmObj)
                onSuccess(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMEditResult?) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }
        }
        postNCPMEditDefaultCard(ncpmObj, observer)
    }

    /**
     * Sends the plain edit request that body builds from ncpmObj. Success carries no data, and
     * local card state is left as it is.
     */
    override fun postNCPMEdit(
        ncpmObj: NCPMObj,
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ) {
        val observer = object : RetrofitNoKeyResultObserver<NCPMEditResult>() {
            override fun onSuccess(data: NCPMEditResult) {
                onSuccess()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMEditResult?) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }
        postNCPMEditApi(body.getNCPMEditRequest(ncpmObj), observer)
    }

    override fun postNCPMEdit(
        ncpmEditRequest: NCPMEditRequest,
        result: RetrofitNoKeyResultObserver<NCPMEditResult>
    ) {
        // This is the same forwarding wrapper as in postNCPMGet, so only onSuccess and onFailure
        // reach result.
        val observer = object : RetrofitNoKeyResultObserver<NCPMEditResult>() {
            override fun onSuccess(data: NCPMEditResult) {
                result.onSuccess(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMEditResult?) {
                super.onFailure(e, data)
                result.onFailure(e, data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postNCPMEditApi(ncpmEditRequest, observer)
    }

    /**
     * Uses the same edit endpoint as postNCPMEdit, with the request body builds for making ncpmObj
     * the default. This overload changes no local state.
     */
    override fun postNCPMEditDefaultCard(
        ncpmObj: NCPMObj,
        result: RetrofitNoKeyResultObserver<NCPMEditResult>
    ) {
        postNCPMEdit(body.getNCPMEditRequestDefaultCard(ncpmObj), result)
    }

    /**
     * Behaves like the other lambda overload for the default card, except that success carries no
     * result.
     */
    override fun postNCPMEditDefaultCard(
        ncpmObj: NCPMObj,
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ) {
        val observer = object : RetrofitNoKeyResultObserver<NCPMEditResult>() {
            override fun onSuccess(data: NCPMEditResult) {
                // 設置預設信用卡
                ValidCreditCardDataSingleton.updateDefaultMobilePayment(ncpmObj)
                onSuccess()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMEditResult?) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postNCPMEditDefaultCard(ncpmObj, observer)
    }

    /**
     * Unlike the other observer overloads, result is subscribed directly with no wrapper. Its
     * subscription is tracked only if result registers it itself, as both lambda overloads below
     * do.
     */
    override fun postTranNoContent(
        request: NCPMTranNoContentRequest,
        result: RetrofitNoKeyResultObserver<NCPMTranNoContentResult>
    ) {
        repo.postNCPMTranNoContent(request).retryNoKeyWhenError {
            repo.postNCPMTranNoContent(request.resetRequestToken(DispatchType.APPAPI))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postTranNoContent(
        request: NCPMTranNoContentRequest,
        onSuccess: (ncpmTranNoContentResult: NCPMTranNoContentResult) -> Unit,
        onError: (message: String) -> Unit
    ) {
        // The result is passed on as received, and failures get the same message mapping as the
        // other calls.
        val observer = object : RetrofitNoKeyResultObserver<NCPMTranNoContentResult>() {
            override fun onSuccess(data: NCPMTranNoContentResult) {
                // 直接回傳結果即可
                onSuccess(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: NCPMTranNoContentResult?
            ) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postTranNoContent(request, observer)
    }

    /**
     * body builds the lookup request from aasTranNo; otherwise this behaves like the overload
     * above.
     */
    override fun postTranNoContent(
        aasTranNo: String,
        onSuccess: (ncpmTranNoContentResult: NCPMTranNoContentResult) -> Unit,
        onError: (message: String) -> Unit
    ) {
        val observer = object : RetrofitNoKeyResultObserver<NCPMTranNoContentResult>() {
            override fun onSuccess(data: NCPMTranNoContentResult) {
                // 直接回傳結果即可
                onSuccess(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: NCPMTranNoContentResult?
            ) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postTranNoContent(body.getNCPMTranNoContentRequest(aasTranNo), observer)
    }

    /**
     * The card count from the inner call is ignored, and the UI list and the raw list both come
     * from the same fetch.
     */
    override fun fetchCreditCardInfo(
        creditCardUIInfoList: (list: ArrayList<CreditCardItemUiInfo>) -> Unit,
        mobilePaymentsCallBack: (mobilePaymentList: List<NCPMObj>) -> Unit,
        onError: (message: String) -> Unit
    ) {
        fetchCreditCardInfo({ ncpmGetRepResult, arrayCreditCardList, defaultCreditCardPair, cardCount ->
            creditCardUIInfoList.invoke(prepareNCPMObjList(arrayCreditCardList, defaultCreditCardPair))
            mobilePaymentsCallBack.invoke(arrayCreditCardList)
        }, onError)
    }

    /**
     * Drops every card that lacks expired, paymentID or displayText, and flags a card as default
     * by matching its paymentID with defaultCreditCardPair. For example, card A (id 5, complete)
     * and card B (id 7, displayText null), with A as default, give one item: (true, 5, A). With a
     * null default, no item is flagged.
     */
    override fun prepareNCPMObjList(arrayCreditCardList: ArrayList<NCPMObj>, defaultCreditCardPair: NCPMObj?): java.util.ArrayList<CreditCardItemUiInfo> {
        val itemsList = ArrayList<CreditCardItemUiInfo>()

        for (cardObj in arrayCreditCardList) {
            val isDefaultCard: Boolean = (defaultCreditCardPair != null) && (cardObj.paymentID == defaultCreditCardPair.paymentID)

            if (cardObj.expired != null && cardObj.paymentID != null && cardObj.displayText != null)
                itemsList.add(CreditCardItemUiInfo(isDefaultCard, cardObj.paymentID ?: -1, cardObj))

        }
        return itemsList
    }

    /**
     * 獲取[NCPMObj]進行後續使用
     */
    override fun fetchCreditCardInfo(
        onSuccess: (
            result: ResultObj,
            arrayCreditCardList: ArrayList<NCPMObj>,
            defaultCard: NCPMObj?,
            cardCount: Int
        ) -> Unit,
        onError: (message: String) -> Unit
    ) {
        // This goes through postNCPMGet, so the singleton is already refreshed when onSuccess
        // runs. A reply whose result or data is null calls neither callback.
        postNCPMGet({ ncpmGetRep ->
            if (ncpmGetRep.result != null && ncpmGetRep.data != null) {
                val validCreditCardCount = parseValidCardCount(ncpmGetRep)
                onSuccess(ncpmGetRep.result!!,
                    ArrayList(ncpmGetRep.data?: arrayListOf()),
                    getDefaultCreditCard(ncpmGetRep.data!!),
                    validCreditCardCount
                )
            }
        }, onError)
    }

    override fun checkDefaultCardIsExpired(callBack: (Boolean) -> Unit) {
        // This observer overrides only onSuccess, so callBack is not called from here when the
        // request fails.
        postNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {

            override fun onSuccess(data: NCPMGetResult) {
                // isExpired is true unless the default card's expired is exactly false, so a null
                // expired also reports true.
                data.data?.let { creditCardList ->
                    getDefaultCreditCard(creditCardList)?.let {
                        // 是否過期
                        val isExpired = !checkIsValidCard(it)
                        callBack.invoke(isExpired)
                    } ?: kotlin.run {
                        // 沒有預設卡 或 無卡
                        callBack.invoke(false)
                    }
                } ?: kotlin.run {
                    // 查詢無綁卡
                    callBack.invoke(false)
                }
            }
        })
    }

    /**
     * LinePay 預付
     * linePayReserve
     */
    override fun postLinePayReserveApi(result: RetrofitNoKeyResultObserver<NCPMLinePayReserveResult>) {
        // The reserve request comes from body with no arguments, and its result is forwarded as
        // is.
        val observer = object : RetrofitNoKeyResultObserver<NCPMLinePayReserveResult>() {
            override fun onSuccess(data: NCPMLinePayReserveResult) {
                result.onSuccess(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMLinePayReserveResult?) {
                super.onFailure(e, data)
                result.onFailure(e, data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postLinePayReserveApi(body.getNCPMLinePayReserveRequest(), observer)
    }

    override fun postLinePayReserveApi(
        clickLinePay: (url: String) -> Unit,
        onError: (message: String) -> Unit
    ) {
        // A missing linePayResp or info gives onError an empty message. The payment URL is the app
        // link in the release environment and the web link otherwise.
        val observer = object : RetrofitNoKeyResultObserver<NCPMLinePayReserveResult>() {
            override fun onSuccess(data: NCPMLinePayReserveResult) {
                if (data.linePayResp == null) {
                    onError("")
                } else {
                    val info = data.linePayResp?.info
                    if (info == null) {
                        onError("")
                    } else {
                        val linePayUrl = info.paymentUrl?.let {
                            if (Constants.Http.isReleaseEnv())//是否為正式環境
                                it.app
                            else
                                it.web
                        }
                        // A null paymentUrl or an empty chosen link calls neither callback, so the
                        // caller gets no answer at all.
                        if (!linePayUrl.isNullOrEmpty()) {
                            clickLinePay(linePayUrl)//成功，剩下的就是返回App調用確認
                        }
                    }
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMLinePayReserveResult?) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }
        }
        // This goes through the observer overload, whose wrapper registers the subscription, which
        // is why this observer does not override onSubscribe.
        postLinePayReserveApi(observer)
    }

    /**
     * LinePay 決付
     * linePayConfirm
     */
    override fun postLinePayConfirmApi(
        uri: Uri,
        onSuccess: () -> Unit,
        onError: (msg: String, ncpmLinePayConfirmResult: NCPMLinePayConfirmResult?) -> Unit
    ) {
        // Success needs no payload, and body builds the confirm request from uri.
        val observer = object : RetrofitNoKeyResultObserver<NCPMLinePayConfirmResult>() {
            override fun onSuccess(data: NCPMLinePayConfirmResult) {
                onSuccess()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMLinePayConfirmResult?) {
                super.onFailure(e, data)
                // Without a response body, the message comes from the exception. With a body, the
                // server's result message is passed along, or the exception's message when it is
                // null.
                if (data == null) {
                    val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                    onError(uiErrorMessage, data)
                } else {
                    onError(data.result?.msg ?: NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e), data)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postLinePayConfirmApi(body.getNCPMLinePayConfirmRequest(uri),observer)
    }

    /**
     * EasyCardPay 預付
     */
    override fun postEasyCardPayGetLinkUrlApi(
        onSuccess: (appScheme: String, intentId: String) -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        // linkUrl is handed on as appScheme, and a missing intentId becomes "". A missing response
        // or data, or an empty linkUrl, calls neither callback.
        val observer = object : RetrofitNoKeyResultObserver<NCPMEasyCardPayGetLinkUrlResult>() {
            override fun onSuccess(data: NCPMEasyCardPayGetLinkUrlResult) {
                if (data.easyCardPayResp != null) {
                    val easyCardPayGetLinkUrlData = data.easyCardPayResp?.data
                    if (easyCardPayGetLinkUrlData != null) {
                        val linkUrlString = easyCardPayGetLinkUrlData.linkUrl
                        val intentIdString = easyCardPayGetLinkUrlData.intentId ?: ""
                        if (!linkUrlString.isNullOrEmpty()) {
                            onSuccess(linkUrlString, intentIdString)
                        }
                    }
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMEasyCardPayGetLinkUrlResult?) {
                super.onFailure(e, data)
                val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                onError(uiErrorMessage)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        postEasyCardPayGetLinkUrlApi(body.getNCPMEasyCardPayGetLinkUrlRequest(), observer)
    }

    /**
     * EasyCardPay 決付
     */
    override fun postEasyCardPayConfirm(
        intentId: String,
        onSuccess: () -> Unit,
        onError: (errorMsg: String, easyCardPayConfirmResult: NCPMEasyCardPayConfirmResult?) -> Unit
    ) {
        val observer = object : RetrofitNoKeyResultObserver<NCPMEasyCardPayConfirmResult>(){
            // A null easyCardPayResp calls neither callback. Any other code, including a null one,
            // goes to onError with returnMsg (or "") and the full result.
            override fun onSuccess(data: NCPMEasyCardPayConfirmResult) {
                if (data.easyCardPayResp != null) {
                    val returnCode = data.easyCardPayResp?.returnCode
                    val returnMsg = data.easyCardPayResp?.returnMsg ?: ""
                    if (returnCode == "00000") {//00000 = 交易成功
                        onSuccess()
                    } else {//其他號碼為故障碼
                        onError(returnMsg, data)
                    }
                }
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: NCPMEasyCardPayConfirmResult?
            ) {
                super.onFailure(e, data)
                // This mirrors the LinePay confirm failure handling: the exception message when
                // there is no body, and the server's msg otherwise. A null msg falls back to the
                // exception message.
                if (data == null) {
                    val uiErrorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e)
                    onError(uiErrorMessage, data)
                } else {
                    onError(data.result?.msg ?: NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(this@NCPMApiHelper.context, e), data)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        // body builds the confirm request from intentId, and the link step above hands such an id
        // to its onSuccess.
        postEasyCardPayConfirmApi(body.getNCPMEasyCardPayConfirmRequest(intentId), observer)
    }

    /**
     * Returns the first promotion whose paymentID collection contains the card's paymentID, or
     * null when there is no card, no promotion or no match. For example, with P1 holding [3, 4]
     * and P2 holding [5], card 5 gives P2 and card 6 gives null. A promotion with a null paymentID
     * is skipped.
     */
    override fun getCreditBound(
        ncpmObj: NCPMObj?,
        promObjList: List<CreditCardPromObj>?
    ): CreditCardPromObj? {
        if (ncpmObj == null) {
            return null
        }

        if (promObjList.isNullOrEmpty()) {
            return null
        }

        val paymentId = ncpmObj.paymentID
        for (creditCardPromObj in promObjList) {
            val bindId = creditCardPromObj.paymentID
            if (bindId?.contains(paymentId) == true) {
                return creditCardPromObj
            }
        }
        return null
    }

    /**
     * Gives zero for a null or empty list, and otherwise the number of cards that pass
     * checkIsValidCard.
     */
    override fun parseValidCardCount(ncpmGetRep: NCPMGetResult): Int {
        var count = 0
        ncpmGetRep.data?.let {
            if (it.isNotEmpty()) {
                val validCardList: List<NCPMObj> = getAllValidCardList(it)
                count = validCardList.size
            }
        }
        return count
    }

    /**
     * 取得所有可使用卡列
     */
    override fun getAllValidCardList(ncpmObjList: List<NCPMObj>): List<NCPMObj> {
        // Keeps the input order and leaves the input list unchanged.
        val validCardList: MutableList<NCPMObj> = ArrayList()
        for (ncpmObj in ncpmObjList) {
            // 檢查卡是否可用
            val validCard = checkIsValidCard(ncpmObj)
            if (!validCard) {
                continue
            }
            validCardList.add(ncpmObj)
        }
        return validCardList
    }

    /**
     * 檢查信用卡是否過期
     */
    override fun checkIsValidCard(ncpmObj: NCPMObj?): Boolean {
        // Only an explicit false counts as valid, so a null card or a null expired is treated as
        // unusable.
        val expired = ncpmObj?.expired
        // 非過期
        return expired == false
    }

    /**
     * 取得預設卡物件
     */
    override fun getDefaultCreditCard(creditCardObjList: List<NCPMObj>): NCPMObj? {
        // Returns the first card marked default, so with several marked only the earliest counts.
        // Returns null when no card is marked.
        if (creditCardObjList.isEmpty()) {
            return null
        }

        for (creditCardObj in creditCardObjList) {
            // 檢查是否預設卡
            if (checkIsDefaultCard(creditCardObj)) {
                return creditCardObj
            }
        }

        return null
    }

    /**
     * Sorts the list in place: the default card first, then cards without content, then the rest
     * by content.ct ignoring case, with a null ct sorting as "". For example, default D, X with ct
     * "b", Y with ct "A" and Z with no content end up as D, Z, Y, X. The default is matched with
     * ==, so NCPMObj's equals decides. A null or empty list is left alone.
     */
    override fun ncpmListSort(creditCardObjList: MutableList<NCPMObj>?) {
        creditCardObjList?.apply {
            if (this.isNotEmpty()) {
                val cardDefault = getDefaultCreditCard(this)
                this.sortWith { lhs, rhs ->
                    when {
                        lhs == cardDefault -> -1
                        rhs == cardDefault -> 1
                        else -> when {
                            lhs.content != null && rhs.content != null -> {
                                (lhs.content!!.ct ?: "").compareTo(rhs.content!!.ct ?: "", true)
                            }
                            else -> when {
                                lhs.content != null -> 1
                                else -> -1
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels every request still registered in compositeDisposable, so their callbacks no longer
     * run.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Called from the observers' onSubscribe; the extension's return value replaces the field.
     */
    internal fun addDisposable(disposable: Disposable) {
        compositeDisposable = compositeDisposable.addDisposable(disposable)
    }

    private fun postEasyCardPayConfirmApi(
        body: NCPMEasyCardPayConfirmRequest,
        result: RetrofitNoKeyResultObserver<NCPMEasyCardPayConfirmResult>
    ) {
        // On the path that retryNoKeyWhenError takes, the same body is sent again with its token
        // reset for APPAPI. Work runs on io and callbacks run on the main thread, and the other
        // private Api functions below follow the same pattern.
        repo.postEasyCardPayConfirm(body).retryNoKeyWhenError {
            repo.postEasyCardPayConfirm(body.resetRequestToken(DispatchType.APPAPI))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun postEasyCardPayGetLinkUrlApi(
        body: NCPMEasyCardPayGetLinkUrlRequest,
        result: RetrofitNoKeyResultObserver<NCPMEasyCardPayGetLinkUrlResult>
    ) {
        repo.postEasyCardPayGetLinkUrl(body).retryNoKeyWhenError {
            repo.postEasyCardPayGetLinkUrl(body.resetRequestToken(DispatchType.APPAPI))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun postLinePayConfirmApi(
        body: NCPMLinePayConfirmRequest,
        result: RetrofitNoKeyResultObserver<NCPMLinePayConfirmResult>
    ) {
        repo.postLinePayConfirm(body).retryNoKeyWhenError {
            repo.postLinePayConfirm(body.resetRequestToken(DispatchType.APPAPI))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun postNCPMEditApi(
        ncpmEditRequest: NCPMEditRequest,
        result: RetrofitNoKeyResultObserver<NCPMEditResult>
    ) {
        // Both the plain edit and the default-card edit end up here.
        repo.postNCPMEdit(ncpmEditRequest).retryNoKeyWhenError {
            repo.postNCPMEdit(ncpmEditRequest.resetRequestToken(DispatchType.APPAPI))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun postLinePayReserveApi(
        body: NCPMLinePayReserveRequest,
        result: RetrofitNoKeyResultObserver<NCPMLinePayReserveResult>
    ) {
        repo.postLinePayReserve(body).retryNoKeyWhenError {
            repo.postLinePayReserve(body.resetRequestToken(DispatchType.APPAPI))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun postNCPMGetApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        // Here the request is rebuilt from body for the retry rather than reused, as it also is
        // for delete and promotions.
        repo.postNCPMGet(body.getNCPMGetRequest()).retryNoKeyWhenError {
            repo.postNCPMGet(body.getNCPMGetRequest().resetRequestToken(DispatchType.APPAPI))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun postNCPMDeleteApi(
        paymentID: Int,
        result: RetrofitNoKeyResultObserver<NCPMDeleteResult>
    ) {
        repo.postNCPMDelete(body.getNCPMDeleteRequest(paymentID)).retryNoKeyWhenError {
            repo.postNCPMDelete(
                body.getNCPMDeleteRequest(paymentID).resetRequestToken(DispatchType.APPAPI)
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun postNCPMCreditCardPromApi(result: RetrofitNoKeyResultObserver<NCPMCreditPromResult>) {
        repo.postNCPMCreditCardProm(body.getNCPMCreditPromRequest()).retryNoKeyWhenError {
            repo.postNCPMCreditCardProm(
                body.getNCPMCreditPromRequest().resetRequestToken(DispatchType.APPAPI)
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 檢查信用卡預設值
     */
    private fun checkIsDefaultCard(ncpmObject: NCPMObj?): Boolean {
        // Returns false when the card, its content or its default flag is null.
        ncpmObject?.content?.default?.let {
            return it
        }
        return false
    }
}
