/*
 * Declares the contracts for the schedule screen. The Presenter asks the Interactor for the
 * dispatch query and job cancellation, pushes the results to the View and uses the Router for
 * navigation. Repo declares nothing. bindView must come before the calls whose results should
 * reach the View, and unbindView detaches it.
 */
package dbx.weltavan.v9.schedule

import android.content.Intent
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.QueryResult

interface ScheduleContract {

    interface Repo

    interface Interactor {
        fun dispose()
        fun dispatchQuery(result: RetrofitNoKeyResultObserver<QueryResult>)
        fun cancelJob(
            jobId: String,
            cancelReason: String,
            onSuccess: (DispatchCancelResult) -> Unit,
            onError: (String?) -> Unit
        )
    }

    interface View {
        fun publishVehicleData(vehicles: List<VehicleObj>)
        fun cancelJobSuccess()
        fun setLoadingUI(isShow: Boolean)
        fun showErrorMsgUI(errorMsg: String?)
    }

    interface Presenter {
        fun bindView(view: View)
        fun unbindView()
        fun onViewCreated()
        /**
         * The vehicle supplies the job id sent with the cancel request.
         */
        fun cancelJob(vehicleObj: VehicleObj, cancelReason: String)
        /**
         * The intent decides which Router exit is taken.
         */
        fun closePage(intent: Intent?)
    }

    interface Router {
        fun finishPage()
        fun backToMainCallCarPage()
    }
}
