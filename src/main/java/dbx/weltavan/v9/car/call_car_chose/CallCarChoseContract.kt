/*
 * Lays out the address chooser as a View, Presenter, Interactor and Router. The View exposes its
 * current input state and receives lists, errors, toasts and keyboard commands. The Presenter gets
 * its View only through bindView, then handles search, airports, common locations and block-area
 * checks. The Interactor runs the lookups and reports through callbacks, and the Router opens the
 * pickup check and favourites pages.
 */
package dbx.weltavan.v9.car.call_car_chose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.model.api_request.AirportsRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_result.AirportsResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel

class CallCarChoseContract {
    interface Router {
        /**
         * The defaults let callers omit the geocode, the common-location type and the destination,
         * but isFromWhereDoYouWantToGo must always be given.
         */
        fun startCheckPickupFragment(
            chooseCarStatus: Boolean,
            callCarType: Int,
            gisGeocodeObj: GISGeocodeObj? = null,
            commonLocationType: Int? = null,
            destination: GISGeocodeObj? = null,
            isFromWhereDoYouWantToGo: Boolean
        )

        /**
         * The result returns through the caller's registered launcher, not through the router.
         */
        fun launchFavorPage(type: Int, launcher: ActivityResultLauncher<Intent>)
    }

    /**
     * Results come back through callbacks rather than return values. The success payloads are
     * nullable, so handlers must accept null, and errors arrive only as a String.
     */
    interface Interactor {
        fun getGooglePlaceAutocomplete(
            googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
            onSuccess: (GISItemListObj?) -> Unit,
            onError: (String) -> Unit
        )

        fun getGooglePlaceDetails(
            googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
            onSuccess: (GooglePlaceDetailsResult?) -> Unit,
            onError: (String) -> Unit
            )

        fun getPlaceListWithCache(
            placeListRequest: PlaceListRequest,
            onSuccess: (GISItemListObj?) -> Unit,
            onError: (String) -> Unit
            )

        fun getAirports(
            airportsRequest: AirportsRequest,
            onSuccess: (AirportsResult?) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Takes an Int scenarioType, the same kind of value that Presenter.getSuggestedLocations
         * receives.
         */
        fun clearRecommendAddressMapCache(scenarioType: Int)

        fun dispose()
    }

    interface Presenter {
        /**
         * Supplies both the View and the CommonBean; no other presenter method receives a View.
         */
        fun bindView(
            commonBean: CommonBean,
            view: CallCarChoseContract.View
        )
        fun onDestroyView()
        /**
         * getIsBlockArea takes no arguments, so it can only report what earlier calls to this
         * method stored.
         */
        fun setInBlockArea(gisGeocodeObj: GISGeocodeObj?, blockMode: AreaBlockMode?)
        fun getIsBlockArea(): Boolean
        fun startCheckPickupFragment(
            chooseCarStatus: Boolean,
            callCarType: Int,
            gisGeocodeObj: GISGeocodeObj? = null,
            commonLocationType: Int? = null,
            destinationObj: GISGeocodeObj? = null,
            isFromWhereDoYouWantToGo: Boolean
        )

        /**
         * Only a callback is passed; the query has to come from presenter or View state, such as
         * View.currentInputString.
         */
        fun getGooglePlaceAutocomplete(getGooglePlaceAutocomplete: (GISItemListObj?) -> Unit)
        /**
         * Returns null when no airport list is held, for example before getAirports or after
         * clearCachedAirportList.
         */
        fun getCachedAirportList(): List<GISItemObj>?

        fun getToolBarCustomTitle(callCarType: Int, currentPotion: Int): Int
        /**
         * Takes the three add-button titles as plain strings, so the conversion needs no resources
         * of its own.
         */
        fun convertToPickUpPointList(
            commonLocationList: List<GISItemObj>?,
            addHomeBtnTitle: String,
            addCompanyBtnTitle: String,
            addFavorBtnTitle: String
        ): List<PickUpPointObj>

        /**
         * All three inputs are nullable, matching the nullable View properties, so a result is
         * produced even when they are unknown.
         */
        fun canSkipDropOff(callCarType: Int?, isFromWhereDoYouWantToGo: Boolean?, isFromCommonLocation: Boolean?): Boolean

        fun checkSuggestedDropOff(gisGeocodeObj: GISGeocodeObj?, isChineseAddress: Boolean? = null): GISGeocodeObj?

        fun launchFavorPage(type: Int, launcher: ActivityResultLauncher<Intent>)

        /**
         * Same parameters and defaults as
         * AddressEditorContract.Router.startConfirmLeaveChooseFragment, so the arguments can be
         * passed straight through.
         */
        fun checkIfChooseLeave(
            isShowLeave: Boolean,
            onLeave: () -> Unit = {},
            onCancel: () -> Unit = {},
            isTaxiService: Boolean? = null,
        )

        fun clearCache()

        fun getAirports()

        fun clearCachedAirportList()

        fun clearRecommendAddressMapCache(scenarioType: Int)

        fun checkIsInCTAAirportControlArea(gisGeocodeObj: GISGeocodeObj?): Boolean

        fun checkSubItemModelProvider(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?)

        /**
         * Returns nothing; the View's setSuggestedLocationsList and showErrorMsgUI are the only
         * ways to deliver results to the UI.
         */
        fun getSuggestedLocations(
            address: String,
            scenarioType: Int,
            isTextChange: Boolean,
            position: Int
        )
    }

    /**
     * The properties are the state the presenter reads, and the functions are commands the
     * presenter sends back.
     */
    interface View {
        /**
         * Same parameters as Presenter.checkSubItemModelProvider, so the presenter can hand a
         * checked item straight back.
         */
        fun onRecommendListClickFlow(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?)
        fun setSuggestedLocationsList(gisItemList: List<GISItemObj>?)
        fun setHideKeyboard()
        fun showErrorMsgUI(errorMsg: String?)
        val callCarChoseModel: CallCarChoseModel
        fun showBlockToolTip()
        fun setCommonLocationList(isShowView: Boolean, commonLocationList: List<GISItemObj>)
        fun showBlockV9Toast(resID: Int)
        val callCarType: Int?
        val isFromWhereDoYouWantToGo: Boolean?
        val currentInputString: String?
        val currentPosition: Int
        val choseType: ChoseType?
    }
}
