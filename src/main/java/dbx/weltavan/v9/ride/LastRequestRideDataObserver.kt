/*
 * Feeds a last-order lookup into an AsyncSubject. Success emits data.data and then completes, so
 * subscribers get that one value. Failure only completes, so subscribers see an empty completion
 * and never an error.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import rx.subjects.AsyncSubject

class LastRequestRideDataObserver(private val async : AsyncSubject<OrderCompObj>) : RetrofitNoKeyResultObserver<LastOrderInfoResult>(){
    override fun onSuccess(data: LastOrderInfoResult) {
        async.run {
            onNext(data.data)
            onCompleted()
        }
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: LastOrderInfoResult?) {
        async.onCompleted()
    }
}
