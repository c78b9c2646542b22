/*
 * Declares the four roles of the change-trip screen as nested interfaces: a View, a Presenter, an
 * Interactor that does the network and place lookups, and a Router that handles navigation and
 * dialogs. Nothing here holds state or has bodies; the shared types tie the roles together.
 * EditTextUIModel lists pass from the screen to the Presenter, WayPoint lists describe the edited
 * route, and GISItemListObj carries place suggestions. Interactor calls never return data
 * directly. They report back either through onSuccess and onError lambdas or through a
 * RetrofitNoKeyResultObserver. ChangeTripV9Interactor and ChangeTripV9Router implement the last
 * two roles.
 */
package dbx.weltavan.v9.quotation

import android.os.Bundle

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.api_request.EditQuotationPathRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.QuotationConfirmRequest
import dbx.weltavan.v9.base.model.api_result.EditQuotationPathResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.quotation.model.EditTextUIModel

interface ChangeTripV9Contract {

    /**
     * Screen-side operations the Presenter drives, covering the loading state, the toolbar, the
     * address input list, the suggestion list, the map and the bottom sheet.
     */
    interface View : BaseContract.View {
        fun setLoadingView(isShow: Boolean)

        fun setToolBarListener()

        fun setToolBarTitle(titleString: String)

        fun setEditTextRecyclerView(models: List<EditTextUIModel>)

        fun onRecommendListClick(subItemModel: SubHierarchyModel)

        fun clearRecommendList()

        fun initCallCarMapSetting(latLng: LatLng)

        fun isListExpanded(): Boolean

        fun setBottomSheetCallBack()

        fun resetFinalStep()

        fun setSuggestedLocationsList(gisItemList: List<GISItemObj>?)

        fun showGISObjEmptyToast()

        /**
         * Nullable return, so callers must handle the case where the View has no waypoint list to
         * give.
         */
        fun finalStep(): List<WayPoint>?

        fun setBehaviorExpandWithoutHideable()

        fun setBehaviorExpanded()

        fun updateFocusPosition(focusPosition: Int)

        /**
         * Passing null is allowed by the signature.
         */
        fun setExpandCallBack(callBack: (() -> Unit)?)
    }

    /**
     * Receives screen events and turns them into Interactor calls and Router navigation.
     */
    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(arguments: Bundle?)

        fun finishPage(currentInputList: List<EditTextUIModel>?)

        fun changeToolBarTitle(type: EditTextUIModel.AddressEditTextType)

        fun handleNextStepFlow(currentInputList: List<EditTextUIModel>?)

        /**
         * Overloaded with a three-argument form below; this form takes only the waypoint list.
         */
        fun doneEditingTrip(address: List<WayPoint>)

        fun checkSubItemModelProvider(subItemModel: SubHierarchyModel)

        /**
         * useCache is forwarded so a caller can force a fresh lookup, and position identifies
         * which input row the suggestions are for.
         */
        fun loadSuggestedLocationsList(useCache: Boolean, position: Int, inputString: String?, isTextChange: Boolean)

        fun doneEditingTrip(
            driverNumber: String,
            jobId: String,
            address: List<WayPoint>
        )

        fun keepVehicleObjs(vehicleObjs: List<VehicleObj>?)


        /**
         * The result arrives through the trailing lambda rather than a return value, and lat and
         * lng may be null.
         */
        fun getGooglePlaceAutocomplete(
            keyword: String?,
            scenarioType: Int,
            lat: Double?,
            lng: Double?,
            getGooglePlaceAutocomplete: (GISItemListObj) -> Unit
        )

        fun resetFinalStep()

    }

    /**
     * Error callbacks carry only a String, so callers get a message rather than an exception.
     */
    interface Interactor : BaseContract.Interactor {
        /**
         * In ChangeTripV9Interactor, useCache set to false clears the cache for the request's
         * scenarioType before the fetch.
         */
        fun getPlaceListWithCache(
            useCache: Boolean,
            placeListRequest: PlaceListRequest,
            onSuccess: (GISItemListObj) -> Unit,
            onError: (String) -> Unit
        )

        fun getGooglePlaceAutocomplete(
            googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
            onSuccess: (GISItemListObj) -> Unit,
            onError: (String) -> Unit
        )

        fun getGooglePlaceDetails(
            googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
            onSuccess: (GooglePlaceDetailsResult) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * In ChangeTripV9Interactor the observer is notified on the Android main thread after the
         * work runs on the IO scheduler.
         */
        fun getEditQuotationPath(
            request: EditQuotationPathRequest,
            result: RetrofitNoKeyResultObserver<EditQuotationPathResult>
        )

        fun getQuotationConfirm(
            request: QuotationConfirmRequest,
            result: RetrofitNoKeyResultObserver<BaseResult>
        )

        /**
         * Releases the place-lookup helper's subscriptions; ChangeTripV9Interactor forwards this
         * straight to its landmarks helper.
         */
        fun disposable()
    }

    interface Router : BaseContract.Router {
        fun finishPage(vehicles: List<VehicleObj>?)

        /**
         * The default empty lambda lets callers show the confirmation without reacting to it; only
         * the confirm button invokes it.
         */
        fun startConfirmChangingTrip(price: String, onConfirmChange: () -> Unit = {})

        /**
         * onConfirm runs only when the one-button popup is confirmed.
         */
        fun showChangeTripSuccessPopUp(onConfirm: () -> Unit)
    }

   }
