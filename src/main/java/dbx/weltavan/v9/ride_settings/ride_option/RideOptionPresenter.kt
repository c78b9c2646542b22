/*
 * Drives the ride-option screen through a view that may be absent. On creation it reads the
 * quotation flag from the arguments and requests the fare estimate, showing a progress dialog
 * until the response arrives. Success toggles the peak-rate tip and publishes the fares, and
 * failure shows the error as a toast. bindView must come before onViewCreated; otherwise the safe
 * calls drop the progress dialog and results silently.
 */
package dbx.weltavan.v9.ride_settings.ride_option

import android.os.Bundle
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel

class RideOptionPresenter(
    private val router: RideOptionContract.Router,
    private val interactor: RideOptionInteractor
): RideOptionContract.Presenter {

    /**
     * Nullable so that responses arriving after unbindView are ignored rather than touching a dead
     * view.
     */
    private var view: RideOptionContract.View? = null

    override fun bindView(view: RideOptionContract.View) {
        this.view = view
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated(arguments: Bundle?) {
        // Null arguments mean no fare request. A missing key makes getBoolean return false.
        arguments?.let {
            getEstimatedFare(it.getBoolean("EXTRA_KEY_IS_QUOTATION"))
        }
    }

    override fun onCloseClicked() {
        router.dismiss()
    }

    private fun getEstimatedFare(isQuotation: Boolean?) {
        view?.setProgressDialog(true)
        interactor.getCallRulesApi(isQuotation, object : RetrofitNoKeyResultObserver<CallRulesResult>() {
            override fun onSuccess(data: CallRulesResult) {
                // A missing data block or flag counts as no peak rate, so the tip is hidden.
                val isPeakRate = data.data?.isPeakRate ?: false
                view?.setProgressDialog(false)
                view?.setRateTipVisibility(isPeakRate)
                view?.publishEstimatedFareData(data.data?.estimatedFares, data.data?.jobService)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CallRulesResult?) {
                super.onFailure(e, data)
                // The progress dialog is closed on both paths, so it cannot stay open after a
                // response.
                view?.setProgressDialog(false)
                view?.showToast(e.msg)
            }
        })
    }

    override fun onConfirmClick(
        orderInfoSvcType: OrderInfoSvcType,
        estimatedFaresObj: EstimatedFaresObj?,
        rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
        isQuotation: Boolean
    ) {
        // Passes the arguments on unchanged; the view decides what confirming does.
        view?.onConfirmClick(
            orderInfoSvcType = orderInfoSvcType,
            estimatedFaresObj = estimatedFaresObj,
            rideOptionUiModelList = rideOptionUiModelList,
            isQuotation = isQuotation
        )
    }


}
