/*
 * Sends the point list screen's requests to three sources: point settings to PointApiContract,
 * NCPM data to NCPMApiContract, and co-brand card status and auto-bind to PointListRepository. The
 * two repository calls are built into Rx chains that run on the IO scheduler and deliver on the
 * Android main thread. The caller's observer subscribes to those chains directly. The settings and
 * NCPM calls pass their callbacks or observer to the helpers unchanged, so their threading depends
 * on those helpers.
 */
package dbx.weltavan.v9.point.list

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.point.list.data.PointListRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Wraps point, co-brand card and NCPM calls; results reach the caller only through the passed
 * callbacks or observers.
 */
class PointListInteractor(
    private val repo: PointListRepository,
    private val ncpmApiHelper: NCPMApiContract,
    private val pointApiHelper: PointApiContract,
) {
  private val compositeDisposable = CompositeDisposable()

  /**
   * Passes both callbacks to the helper, which decides which one to invoke; no retry is added
   * here.
   */
  fun getSetting(
      onSuccess: (PointGetSettingsResult) -> Unit,
      onError: (throwable: Throwable) -> Unit
  ) {
    pointApiHelper.getPointSetting(onSuccess, onError)
  }

  fun getCoBranderCardStatus(
      coBranderCardStatusRequest: CoBranderCardStatusRequest,
      result: RetrofitNoKeyResultObserver<CoBranderCardStatusResult>,
  ) {
    // On a key error, retryNoKeyWhenError retries with a copy of the request whose token was reset
    // for APPAPI dispatch.
    val observable =
        repo.getCoBranderCardStatus(coBranderCardStatusRequest)
            .retryNoKeyWhenError(
                resetRequest = {
                  repo.getCoBranderCardStatus(
                      coBranderCardStatusRequest.resetRequestToken(DispatchType.APPAPI)
                  )
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    // Subscribing starts the request, and the observer receives results and errors; subscribe with
    // an observer returns no Disposable.
    observable.subscribe(result)
  }

  /**
   * Same retry and threading rules as getCoBranderCardStatus.
   */
  fun getAutoBind(
      autoBindRequest: AutoBindRequest,
      result: RetrofitNoKeyResultObserver<AutoBindResult>,
  ) {
    // The first attempt sends autoBindRequest as given; only the retry lambda builds a fresh
    // request with the token reset.
    val observable =
        repo.getAutoBind(autoBindRequest)
            .retryNoKeyWhenError(
                resetRequest = {
                  repo.getAutoBind(
                      autoBindRequest.resetRequestToken(DispatchType.APPAPI)
                  )
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    observable.subscribe(result)
  }

  /**
   * Unlike the repository calls, this gets no retry or scheduler setup here.
   */
  fun postNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
    ncpmApiHelper.postNCPMGet(result)
  }

  /**
   * A disposed CompositeDisposable stays disposed and disposes anything added later at once, so
   * call this only when the interactor is finished.
   */
  fun dispose() {
    compositeDisposable.dispose()
  }
}
