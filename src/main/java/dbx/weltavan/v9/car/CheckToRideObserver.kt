/*
 * Routes a successful dispatch-query result: on the initial page load with an app action in the
 * arguments, the page stays on the call-car map; otherwise it goes to the ride page with the
 * vehicles.
 */
package dbx.weltavan.v9.car

import android.os.Bundle

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.QueryResult

class CheckToRideObserver(
        private val isInitPage: Boolean,
        private val presenter: CallCarMapPresenter,
        private val arg: Bundle?
) : RetrofitNoKeyResultObserver<QueryResult>() {
    override fun onSuccess(data: QueryResult) {
        if (isInitPage && presenter.hasAppAction(arg)) {
            presenter.keepInMainCallCarPage(data)
        } else {
            presenter.successGoToRidePage(data.vehicles)
        }
    }
}
