/*
 * Reports a click on a pushed message to MessageToAPPApi. The request carries commonBean's
 * account, access token and msgAPP signature, plus an ID taken from srv. On error,
 * retryNoKeyWhenError reissues it with a freshly built request passed through resetRequestToken,
 * and the result arrives on the main thread.
 */
package dbx.weltavan.v9.base.network.helper.notification

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ClickReportReqest
import dbx.weltavan.v9.base.model.api_result.ClickReportResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.MessageToAPPApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageToAPPApiHelper(
    private val api: MessageToAPPApi,
    private val commonBean: CommonBean
) : MessageToAPPApiContract {

    override fun postClickReport(srv: String, result: RetrofitNoKeyResultObserver<ClickReportResult>) {
        api.postClickReport(requestClickReportReq(srv = srv))
            .retryNoKeyWhenError {
                // The retry builds a new request rather than reusing the first, so it reads
                // commonBean's current token and signature.
                api.postClickReport(requestClickReportReq(srv = srv).resetRequestToken(DispatchType.MESSAGE_APP))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun requestClickReportReq(srv: String) = ClickReportReqest()
        .also { pushClickReport ->
            pushClickReport.userId = commonBean.account
            pushClickReport.Id = getID(srv)
            pushClickReport.accessToken = commonBean.serverAccessToken.accessToken
            pushClickReport.signature = commonBean.signature.msgAPP
        }

    // Parses the number after the last "_" in srv; 0 when missing or not numeric
    private fun getID(srv: String?): Int {
        if (srv == null || srv.isEmpty()) return 0

        try {
            // With no "_", lastIndexOf returns -1, so the whole string is parsed: "17" gives 17,
            // "msg_17" gives 17, "msg_x" gives 0.
            return srv.substring(srv.lastIndexOf("_") + 1).toInt()
        } catch (e: Exception) {
        }

        return 0
    }
}
