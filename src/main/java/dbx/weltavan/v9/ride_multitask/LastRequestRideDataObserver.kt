/*
 * Completes an AsyncSubject with the last-order result. On success it emits t.data and completes,
 * which delivers that value. On failure it completes empty, so subscribers never receive an error.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import rx.subjects.AsyncSubject

class LastRequestRideDataObserver(private val async: AsyncSubject<OrderCompObj>) : RetrofitNoKeyResultObserver<LastOrderInfoResult>() {

    override fun onSuccess(t: LastOrderInfoResult) {
        async.onNext(t.data)
        async.onCompleted()
    }

    override fun onFailure(exception: BaseObserver.RetrofitResultException, t: LastOrderInfoResult?) {
        async.onCompleted()
    }
}
