/*
 * Sends the NCPM relate-info request through the injected API and hands the outcome to the
 * caller's observer. The call runs on the IO scheduler, and results arrive on the Android main
 * thread. retryNoKeyWhenError supplies a fallback call that sends a token reset for APPAPI.
 */
package dbx.weltavan.v9.base.network.helper.ncpm

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.InquireCreditCardApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InquireCreditCardApiHelper(private val api: InquireCreditCardApi) : InquireCreditCardApiContract {

    private var compositeDisposable = CompositeDisposable()

    override fun postNCPMRelateInfo(result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>) {
        // The first attempt sends a default NCPMRelateInfoRequest with no token reset. subscribeOn
        // applies to the whole chain, including the fallback call. observeOn sends every callback
        // to result on the main thread, so the observer can update the UI.
        api.postNCPMRelateInfo(
            NCPMRelateInfoRequest()
        )
            .retryNoKeyWhenError {
                // Fallback call with a fresh request whose token is reset for DispatchType.APPAPI.
                // The cast throws ClassCastException if resetRequestToken returns anything but an
                // NCPMRelateInfoRequest.
                api.postNCPMRelateInfo(
                    resetRequestToken(NCPMRelateInfoRequest(), DispatchType.APPAPI) as NCPMRelateInfoRequest
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun dispose(){
        compositeDisposable.dispose()
    }
}
