/*
 * Declares the roles that make up the ride-option screen and how they talk to each other. The
 * Presenter asks the Interactor for call rules, and the Interactor builds the request and fetches
 * it through the Repo. The result comes back through an observer and ends up in View calls. The
 * Router only closes the screen, and confirm clicks pass from Presenter to View unchanged.
 */
package dbx.weltavan.v9.ride_settings.ride_option

import android.os.Bundle
import android.widget.Toast
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel
import io.reactivex.Observable

interface RideOptionContract {

    interface Router {

        fun dismiss()
    }

    interface Repo {

        fun getCallRules(callRulesRequest: CallRulesRequest): Observable<CallRulesResult>
    }

    interface Interactor {

        /**
         * The result is not returned; it arrives through the given observer. isQuotation may be
         * null and is copied into the request as it is.
         */
        fun getCallRulesApi(isQuotation: Boolean?, result: RetrofitNoKeyResultObserver<CallRulesResult>)

        /**
         * May return null when no special requirements are configured for the service type.
         */
        fun getSpecialRequirementList(serviceType: OrderInfoSvcType): List<SpecOrderOptObj>?
    }

    interface View {
        fun publishEstimatedFareData(
            estimatedFaresObjList: List<EstimatedFaresObj>?,
            jobService: Int?
        )

        /**
         * Gets exactly the arguments that the Presenter's onConfirmClick receives.
         */
        fun onConfirmClick(
            orderInfoSvcType: OrderInfoSvcType,
            estimatedFaresObj: EstimatedFaresObj?,
            rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
            isQuotation: Boolean
        )

        fun showHintDialog(msg: String)

        /**
         * Overrides cannot redeclare this default, so a call without a duration always uses
         * Toast.LENGTH_LONG.
         */
        fun showToast(text: String, duration: Int = Toast.LENGTH_LONG)

        fun setRateTipVisibility(isShow: Boolean)

        fun setProgressDialog(isShow: Boolean)
    }

    interface Presenter {

        fun bindView(view: RideOptionContract.View)

        fun unbindView()

        fun onViewCreated(arguments: Bundle?)

        fun onCloseClicked()

        fun onConfirmClick(
            orderInfoSvcType: OrderInfoSvcType,
            estimatedFaresObj: EstimatedFaresObj?,
            rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
            isQuotation: Boolean
        )
    }
}
