/*
 * Declares the router, view, presenter and interactor roles of a map screen for picking and saving
 * a favorite address. The presenter receives its view through bindView, and the view offers
 * setters for the chosen address, camera position, pin image, polygons, suggestion lists and
 * toasts. Interactor methods return data asynchronously: most through onSuccess and onError
 * lambdas, with errors as plain strings, and the GPS fetch through a Retrofit observer. The
 * presenter exposes the current geocoded location and zoom level as read-only values, and leaves
 * page navigation to the router.
 */
package dbx.weltavan.v9.mine.favor.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel
import dbx.weltavan.v9.payment.base.BaseContract

interface FavorMapContract {
    interface Router : BaseContract.Router {
        fun backToPreviousPage(myFavoriteAddressObj: MyFavoriteAddressObj?)
        fun returnToOriginPage()
        /**
         * Both objects are non-null here, while the presenter's counterpart accepts nulls, so
         * nulls must be resolved before the call is forwarded.
         */
        fun returnToPreviousWithOldAndNewData(
            myFavoriteAddressObj: MyFavoriteAddressObj,
            myFavoriteAddressObjPrevious: MyFavoriteAddressObj,
        )

        /**
         * onConfirm receives a uuid and an address string.
         */
        fun launchInputLocInfoPopUp(
            passObj: MyFavoriteAddressObj,
            onConfirm: (uuid: String, passAddress: String) -> Unit,
        )
    }
    interface View : BaseContract.View {
        fun setChoseAddress(gisGeocodeObj: GISGeocodeObj?)
        fun setEditAddressAndNextStepBtnEnable(enable: Boolean)
        fun setNextStepEnable(enable: Boolean)
        fun setMyLocationButton()
        fun setLoadingView(isShow: Boolean)
        /**
         * Takes an Int visibility value, unlike setLocationButtonVisibility, which takes a
         * Boolean.
         */
        fun setFavorAddressViewOnMapVisible(visibility: Int)
        fun setLocationButtonVisibility(visible: Boolean)
        fun setFavorChosenByMap()
        fun setAddressTextView(gisGeocodeObj: GISGeocodeObj?)
        /**
         * Returns a non-null String, so callers can read the displayed address without a null
         * check.
         */
        fun getAddressTextView(): String
        fun moveMapCamera(addressLatLng: LatLng, zoomLevel: Float)
        /**
         * The list may be null.
         */
        fun setSuggestedLocationList(gisItems: List<GISItemObj>?)
        fun onLocationItemClickFlow(subItemModel: SubHierarchyModel)
        fun setLocationPinImage()
        fun setLocationPinMovingImage()
        fun showCompleteToast(isSuccess: Boolean, message: String)
        fun addPolygon(polygonOptions: List<PolygonOptions>)
        fun clearPolygon()
        /**
         * Receives both the location the user picked and the suggested replacement, so the view
         * can compare them or show both.
         */
        fun applySuggestedLocation(
            originalLocation: GISGeocodeObj,
            suggestedLocation: GISGeocodeObj,
        )
        fun addSuggestPoints(suggestPointList: ArrayList<SuggestPointModel>)
        /**
         * Takes a resource key, while showCompleteToast takes a finished message plus a success
         * flag.
         */
        fun showToast(stringKey: Int)
        fun notifyFavorListView(myFavoriteAddrResult: MyFavoriteAddrResult)
    }

    interface Presenter : BaseContract.Presenter {
        fun onMapCreated(googleMap: GoogleMap)
        fun setCurrentAddressLocation(gisGeocodeObj: GISGeocodeObj?)
        /**
         * Null until a location is set, because setCurrentAddressLocation also accepts null.
         */
        val currentLocationInfo: GISGeocodeObj?
        val currentZoomLevel: Float
        fun updateFavorList(passObj: MyFavoriteAddressObj?)
        fun checkSubItemModeProvider(subItemModel: SubHierarchyModel, userLocation: LatLng)
        fun backToPreviousPage(myFavoriteAddressObj: MyFavoriteAddressObj?)
        fun returnToOriginPage()
        fun returnToPreviousPageWithOldAndNewData(
            myFavoriteAddressObj: MyFavoriteAddressObj?,
            myFavoriteAddressObjPrevious: MyFavoriteAddressObj?,
        )

        fun stopLocationUpdates()
        fun clearRecommendAddressMapCache()
        /**
         * onConfirm has the same (uuid, passAddress) shape as Router.launchInputLocInfoPopUp, so
         * the lambda can be passed straight through.
         */
        fun setFavorMapNextStepOnClickListener(
            passObj: MyFavoriteAddressObj,
            onConfirm: (uuid: String, passAddress: String) -> Unit,
        )

        fun startLocationUpdates()
        /**
         * Unlike the interactor version, this one has no error callback, and both the text and the
         * scenario type may be null.
         */
        fun getGooglePlaceAutocomplete(
            userLocation: LatLng,
            text: String?,
            scenarioType: Int?,
            getGooglePlaceAutocomplete: (GISItemListObj) -> Unit,
        )

        fun getSuggestedLocations(
            text: String,
            isTextChanged: Boolean,
            scenarioType: Int?,
        )

        fun bindView(myFavoriteAddressObj: MyFavoriteAddressObj?, view: View)
        /**
         * isChineseAddress defaults to null, so callers without that information can omit it.
         */
        fun checkIsInTrafficControlArea(
            gisGeocodeObj: GISGeocodeObj?,
            isChineseAddress: Boolean? = null,
        )
    }

    interface Interactor : BaseContract.Interactor {
        fun clearRecommendAddressMapCache()
        /**
         * Errors arrive as a String through onError rather than as an exception.
         */
        fun getPlaceListWithCache(
            placeListRequest: PlaceListRequest,
            onSuccess: (GISItemListObj) -> Unit,
            onError: (String) -> Unit,
        )

        fun fetchGpsApi(
            request: FetchGPSRequest,
            result: RetrofitNoKeyResultObserver<FetchGPSResult>,
        )

        fun getGooglePlaceAutocomplete(
            googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
            onSuccess: (GISItemListObj) -> Unit,
            onError: (String) -> Unit,
        )

        fun getGooglePlaceDetails(
            googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
            onSuccess: (GooglePlaceDetailsResult) -> Unit,
            onError: (String) -> Unit,
        )

        fun fetFavorListUpdateApi(
            passObj: MyFavoriteAddressObj?,
            onSuccess: (MyFavoriteAddrResult) -> Unit,
            onError: (String) -> Unit,
        )

        fun disposable()
    }
}
