/*
 * Carries the payment method screen's network calls. The NCPM get and edit calls go straight to
 * the NCPM helper with the caller's observer, while the order info call is built here as an RxJava
 * chain over the repo. Only the order info subscription is tracked in the shared disposable
 * container, so dispose cancels that call alone.
 */
package dbx.weltavan.v9.ride_settings.payment_method

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.NCPMGetRequest
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.ride_settings.payment_method.data.PaymentMethodRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the NCPM calls through the helper and the order info call through the repo. Results arrive
 * through RetrofitNoKeyResultObserver.
 */
class PaymentMethodInteractor (private val repo: PaymentMethodRepo, private val ncpmApiHelper: NCPMApiContract) : PaymentMethodContract.Interactor {
    /**
     * Once disposed, RxJava disposes anything added later at once, so after dispose every further
     * order info call is cancelled as soon as it is subscribed.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun getNCPMApi(ncpmGetRequest: NCPMGetRequest, result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        ncpmApiHelper.postNCPMGet(result)
    }

    override fun getNCPMEditApi(ncpmEditRequest: NCPMEditRequest, result: RetrofitNoKeyResultObserver<NCPMEditResult>) {
        ncpmApiHelper.postNCPMEdit(ncpmEditRequest, result)
    }

    override fun getOrderInfoPageApi(orderInfoPageRequest: OrderInfoPageRequest, result: RetrofitNoKeyResultObserver<OrderInfoPageResult>) {
        // The work runs on an IO thread and results come back on the main thread, so the observer
        // can update views directly. The subscription is registered before the request goes out,
        // so dispose can cancel it in flight.
        repo.getOrderInfoPageRepo(orderInfoPageRequest)
            .retryNoKeyWhenError {
                // Refresh the request token before retrying
                orderInfoPageRequest.resetRequestToken(DispatchType.SETTINGS)
                // The retry reuses the same request object, so the second call carries the newly
                // reset token.
                repo.getOrderInfoPageRepo(orderInfoPageRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(result)
    }

    /**
     * Called from the presenter's unbindView.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }


}
