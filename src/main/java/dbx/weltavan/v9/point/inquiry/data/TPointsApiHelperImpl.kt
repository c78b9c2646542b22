/*
 * Fetches point history records by building a request from the session values in commonBean and
 * passing it to the repo. The Observable is wrapped with retryNoKeyWhenError, whose fallback
 * builds a request with a reset token. It then runs on the io scheduler and delivers to the given
 * observer on the main thread. Nothing is returned; the observer gets the subscription and every
 * result.
 */
package dbx.weltavan.v9.point.inquiry.data

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.SinoPacHistoryRecordsRequest
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TPointsApiHelperImpl(
    private val commonBean: CommonBean,
    private val repo: TPointsApiRepo
) : TPointsApiHelper {

    override fun getHistoryRecords(result: RetrofitNoKeyResultObserver<SinoPacHistoryRecordsResult>) {
        repo.getHistoryRecords(requestHistoryRecords())
            .retryNoKeyWhenError {
                // The fallback builds a fresh request and casts the resetRequestToken result back,
                // so a result of any other type would throw ClassCastException.
                repo.getHistoryRecords(
                    resetRequestToken(requestHistoryRecords(), DispatchType.APPAPI) as SinoPacHistoryRecordsRequest
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * A new request is built on each call from the current commonBean values, so the retry reads
     * the latest tokens.
     */
    private fun requestHistoryRecords(): SinoPacHistoryRecordsRequest {
        return SinoPacHistoryRecordsRequest().apply {
            userId = commonBean.account
            keyToken = commonBean.serverAccessToken.keyToken
            accessToken = commonBean.serverAccessToken.accessToken
            signature = commonBean.signature.appApi
        }
    }
}
