/*
 * Declares the MVP-style contract for the Japan call-car choose screen. The View renders the start
 * state, the next-step button and errors. The Presenter holds the get-on and get-off locations and
 * reacts to view events. The Interactor wraps the service-type and reverse-geocoding calls, and
 * the Router opens the leave dialog and the passenger data page. The presenter hands locations out
 * through callbacks rather than return values.
 */
package dbx.weltavan.v9.japancallcar.callcarchose

import android.os.Bundle
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.GISGeocodingReverseResult
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.payment.base.BaseContract

interface JapanCallCarChoseContract {

    /**
     * Implemented by the screen. The presenter calls onViewCreated once it has an initial
     * location, and setNextStepBtnIsEnabled after each service-area check.
     */
    interface View {
        fun onViewCreated(isForEdit: Boolean, currentChooseStatus: Boolean, initGISGeocodeObj: GISGeocodeObj?)
        fun initViewStartMode(initGISGeocodeObj: GISGeocodeObj?)
        fun setNextStepBtnIsEnabled(isEnabled: Boolean)
        fun showErrorMsg(errorText: String)
        fun showNotInServiceAreaToast()
    }

    interface Presenter {
        fun bindView(view: View)
        fun unDestroyView()
        fun initView(commonBean: CommonBean, args: Bundle?)
        fun checkIsInJapanCallCarArea(gisGeocodeObj: GISGeocodeObj?)
        fun setGetOnLocation(gisGeocodeObj: GISGeocodeObj?)
        fun getGetOnLocation(getOnLocation: (GISGeocodeObj?) -> Unit)
        fun setGetOffLocation(gisGeocodeObj: GISGeocodeObj?)
        fun getGetOffLocation(getOffLocation: (GISGeocodeObj?) -> Unit)
        fun getUserCallCarData(getUserCallCarData: (List<EditAddedViewModel>) -> Unit)
        fun backPressed(onLeave: () -> Unit)
        fun setIsFromMyToJapanCallCar()
        fun nextStepClicked()
    }

    interface Interactor {
        fun fetchServiceType(request: FetchServiceTypeRequest, onSuccess: (callback: FetchServiceTypeResult) -> Unit)
        fun fetchGps(request: GISGeocodingReverseRequest, onSuccess: (callback: GISGeocodingReverseResult?) -> Unit, onError: (BaseObserver.RetrofitResultException) -> Unit)
    }

    interface Router : BaseContract.Router {
        /**
         * All three callbacks default to no-ops, so callers pass only the ones they handle.
         */
        fun showLeaveYamatoCallCarDialog(onConfirm: () -> Unit = {}, onClose: () -> Unit = {}, onEdit: () -> Unit = {})
        fun startPassengerDataPage(callCarType: Int, callCarGISGeocodeObjList: ArrayList<EditAddedViewModel>)
    }
}
