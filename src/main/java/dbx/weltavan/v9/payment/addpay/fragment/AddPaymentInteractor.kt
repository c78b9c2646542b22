/*
 * Runs the add-payment screen's server calls and the state shared between its steps. Co-brand card
 * status and auto-bind requests go to the repo on an io thread and report on the main thread; on
 * retry, the fallback re-sends the request after resetRequestToken(DispatchType.APPAPI). LINE Pay,
 * EasyCard and default-card calls go straight to ncpmApiHelper. fetchValidCardListApi stores a
 * snapshot of valid cards that checkNewCardIsDefaultCardApi later compares against to find a newly
 * bound card. postEasyCardPayGetLinkUrlApi stores the binding id that postEasyCardPayConfirmApi
 * sends, so the link call must finish first.
 */
package dbx.weltavan.v9.payment.addpay.fragment

import android.net.Uri

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.addpay.fragment.data.AddPaymentRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddPaymentInteractor(
    private val ncpmApiHelper: NCPMApiContract,
    private val repo: AddPaymentRepo
) : AddPaymentContract.Interactor {

    // 上次取得的有效卡片列表，用來比對新綁定的卡片
    private var lastValidCardList: List<NCPMObj>? = null

    // 悠遊卡，綁卡請求成功後的ID
    private var intentId: String? = null

    override fun dispose() {
        ncpmApiHelper.dispose()
    }

    override fun getCoBranderCardStatus(
        coBranderCardStatusRequest: CoBranderCardStatusRequest,
        result: RetrofitNoKeyResultObserver<CoBranderCardStatusResult>
    ) {
        // The retry lambda rebuilds the observable from the same request with a new token; the
        // cast gives back the concrete request type that the repo method takes.
        repo.getCoBranderCardStatus(coBranderCardStatusRequest)
            .retryNoKeyWhenError {
                repo.getCoBranderCardStatus(coBranderCardStatusRequest.resetRequestToken(DispatchType.APPAPI) as CoBranderCardStatusRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getAutoBind(
        autoBindRequest: AutoBindRequest,
        result: RetrofitNoKeyResultObserver<AutoBindResult>
    ) {
        repo.getAutoBind(autoBindRequest)
            .retryNoKeyWhenError {
                repo.getAutoBind(autoBindRequest.resetRequestToken(DispatchType.APPAPI) as AutoBindRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        ncpmApiHelper.postNCPMGet(result)
    }

    /**
     * result gets the first new card's default flag, that card and the full card list from the
     * response; doNothingCallback runs instead when no new card is found or the call fails.
     */
    override fun checkNewCardIsDefaultCardApi(
        result: (Boolean, NCPMObj, List<NCPMObj>) -> Unit,
        doNothingCallback: () -> Unit
    ) {
        ncpmApiHelper.postNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                val handlerResult = handlePostNCPMGetApiResult(data, result)

                if (!handlerResult) {
                    doNothingCallback()
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                // Calling super first keeps the base observer's failure handling before falling
                // back to doNothingCallback.
                super.onFailure(e, data)

                doNothingCallback()
            }
        })
    }

    override fun setDefaultCardApi(
        ncpmObj: NCPMObj,
        onSuccess: () -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        ncpmApiHelper.postNCPMEditDefaultCard(
            ncpmObj,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * This sets the baseline for later comparison. A response with null data leaves the old
     * snapshot in place, and a null valid list is stored as empty.
     */
    override fun fetchValidCardListApi() {
        ncpmApiHelper.postNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                val cards = data.data ?: return

                lastValidCardList = ncpmApiHelper.getAllValidCardList(cards) ?: arrayListOf()
            }
        })
    }

    override fun postLinePayReserveApi(
        clickLinePay: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        ncpmApiHelper.postLinePayReserveApi(clickLinePay, onError)
    }

    override fun postLinePayConfirmApi(
        uri: Uri,
        onSuccess: () -> Unit,
        onError: (errorMsg: String, data: NCPMLinePayConfirmResult?) -> Unit
    ) {
        ncpmApiHelper.postLinePayConfirmApi(
            uri,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * The binding id is kept, and only the url is passed on to the caller.
     */
    override fun postEasyCardPayGetLinkUrlApi(onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        ncpmApiHelper.postEasyCardPayGetLinkUrlApi(
            onSuccess = { url, bindingId ->
                intentId = bindingId
                onSuccess(url)
            },
            onError = onError
        )
    }

    /**
     * If the link call never succeeded, intentId is null and an empty id is sent.
     */
    override fun postEasyCardPayConfirmApi(onSuccess: () -> Unit, onError: (String, NCPMEasyCardPayConfirmResult?) -> Unit) {
        ncpmApiHelper.postEasyCardPayConfirm(
            intentId ?: "",
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Returns true only when result was invoked. For example, with an empty or null snapshot and
     * valid cards [A], A is reported. With snapshot [A] and valid cards [A, B], B is reported.
     * With snapshot [A] and valid cards [A], it returns false.
     */
    private fun handlePostNCPMGetApiResult(
        data: NCPMGetResult,
        result: (Boolean, NCPMObj, List<NCPMObj>) -> Unit
    ): Boolean {
        val cards = data.data
        if (cards.isNullOrEmpty()) {
            return false
        }

        ncpmApiHelper.getAllValidCardList(cards)?.let { validCardList ->
            if (lastValidCardList.isNullOrEmpty() && validCardList.isNotEmpty()) {
                prepareSuccessCallback(validCardList, result, cards)
                return true
            }

            validCardList.filter {
                // contains relies on NCPMObj equality. The empty-snapshot check matters only when
                // both lists are empty, and then nothing passes the filter.
                !lastValidCardList.isNullOrEmpty() && !lastValidCardList!!.contains(it)
            }.let { newAddValidCardList ->
                if (newAddValidCardList.isNotEmpty()) {
                    prepareSuccessCallback(newAddValidCardList, result, cards)
                    return true
                }
            }
        }

        return false
    }

    private fun prepareSuccessCallback(
        newAddValideCardList: List<NCPMObj>,
        result: (Boolean, NCPMObj, List<NCPMObj>) -> Unit,
        boundPaymentCardList: List<NCPMObj>
    ) {
        // Callers pass only non-empty lists, so index 0 is safe. Only the first new card, in the
        // order from getAllValidCardList, is reported.
        val newAddCard = newAddValideCardList[0]
        // A missing content or flag counts as not default.
        val default = newAddCard.content?.default ?: false

        // The third argument is the raw response list, which may include cards the valid-card
        // filter removed.
        result(default, newAddCard, boundPaymentCardList)
    }
}
