/*
 * Connects the schedule view to the interactor and router. onViewCreated fetches the dispatch list
 * and publishes its vehicles. cancelJob shows loading, clears it on both success and error, and on
 * success notifies the view and logs two Mixpanel events. Because view is nullable, results that
 * arrive after unbindView are dropped.
 */
package dbx.weltavan.v9.schedule

import android.content.Intent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForScheduleCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.QueryResult

class SchedulePresenter(
    private val router: ScheduleContract.Router,
    private val interactor: ScheduleInteractor
): ScheduleContract.Presenter {

    private var view: ScheduleContract.View? = null

    override fun bindView(view: ScheduleContract.View) {
        this.view = view
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated() {
        interactor.dispatchQuery(object : RetrofitNoKeyResultObserver<QueryResult>() {
            override fun onSuccess(data: QueryResult) {
                // A null vehicles field becomes an empty list, so the view always receives a list.
                val dispatchList: List<VehicleObj> = data.vehicles.orEmpty()
                view?.publishVehicleData(dispatchList)
            }
        })
    }

    override fun cancelJob(vehicleObj: VehicleObj, cancelReason: String) {
        // Without a job id nothing happens: no loading indicator and no error message.
        if (vehicleObj.jobId == null) return

        // Loading is cleared in the success and error branches.
        view?.setLoadingUI(true)
        interactor.cancelJob(
            jobId = vehicleObj.jobId,
            cancelReason = cancelReason,
            onSuccess = {
                view?.setLoadingUI(false)
                view?.cancelJobSuccess()

                setMixpanelEventForScheduleCancelled(cancelReason = cancelReason)
                setMixpanelEventForSuccessCancelled(cancelReason, vehicleObj)
            },
            onError = { msg ->
                view?.setLoadingUI(false)
                showErrorMsgUI(msg)
            }
        )
    }

    override fun closePage(intent: Intent?) {
        // Only an extra "main_call_car_page" equal to true goes back to the main call-car page. A
        // null intent or a missing extra simply finishes the page.
        if (intent?.getBooleanExtra("main_call_car_page", false) == true) {
            router.backToMainCallCarPage()
        } else {
            router.finishPage()
        }
    }

    /**
     * Clears loading and shows the throwable's message, which may be null.
     */
    fun onError(throwable: Throwable) {
        view?.setLoadingUI(false)
        showErrorMsgUI(throwable.message)
    }

    fun showErrorMsgUI(msg: String?) {
        view?.showErrorMsgUI(msg)
    }
}
