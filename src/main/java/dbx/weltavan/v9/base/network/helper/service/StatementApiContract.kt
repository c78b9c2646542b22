package dbx.weltavan.v9.base.network.helper.service

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ServiceStatementDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceStatementRequest
import dbx.weltavan.v9.base.model.api_result.ServiceStatementResult
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Statement服務相關 帳單Statement 註銷帳單
 */
interface StatementApiContract {

    /**
     * 送出帳單Statement請求，結果交給傳入的Observer
     */
    fun postServiceStatement(body: ServiceStatementRequest, result: RetrofitNoKeyResultObserver<ServiceStatementResult>)


    /**
     * 送出帳單Statement請求，以回呼回傳結果或錯誤訊息
     */
    fun postServiceStatement(body: ServiceStatementRequest, onSuccess: (result: ServiceStatementResult) -> Unit, onError: (errorMsg: String?) -> Unit)


    /**
     * 註銷帳單/刪除帳單，結果交給傳入的Observer
     */
    fun postStatementDelete(body: ServiceStatementDelRequest, result: RetrofitNoKeyResultObserver<BaseResult>)


    /**
     * 註銷帳單/刪除帳單，以回呼回傳結果或錯誤訊息
     */
    fun postStatementDelete(rideHistoryDeleteRequest: ServiceStatementDelRequest, onSuccess: () -> Unit, onError: (errorMsg: String?) -> Unit)


    /** 清除暫存的Disposable */
    fun dispose()

}
