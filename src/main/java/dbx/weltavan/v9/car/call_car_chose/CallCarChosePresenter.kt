/*
 * Drives the location-choosing screen by building place, airport and Google autocomplete or
 * details requests from the bound view and map coordinates. It sends those requests through the
 * interactor, pushes the results back into the view, and routes navigation through the two
 * routers. bindView must run first: coordinates come from commonBean and every result goes through
 * the nullable contractView, so before binding, requests carry null coordinates and results are
 * dropped. Coordinates prefer the pickup LatLng and fall back to the last known position. Across
 * calls it keeps the last airport list, the last block-area check and the last recommend query for
 * each row.
 */
package dbx.weltavan.v9.car.call_car_chose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelFavoriteLocationCountUserProperty
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.GISItemType
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.model.api_request.AirportsRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListType
import dbx.weltavan.v9.base.model.api_result.AirportsResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.enums.DropOffSkipButtonStage
import dbx.weltavan.v9.base.model.enums.MapProviderType
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.manager.PolygonManager
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.remote_config.DropOffRemoteConfig

/**
 * These are the type values of the add-home, add-company and add-favourite entries that
 * convertToPickUpPointList appends. The first two equal the placeType values that function checks
 * to detect existing home and company entries.
 */
const val ADD_FAV_HOME_BTN = 1
const val ADD_FAV_COMPANY_BTN = 2
const val ADD_NEW_FAV_BTN = 3
/**
 * A position key for getSuggestedLocations that lies outside any real row index, so its
 * lastAddressMap entry stays apart from rows 0 and 1.
 */
const val REFRESH_ON_FAVORITE_RETURN = Int.MAX_VALUE

class CallCarChosePresenter(
    private val interactor: CallCarChoseInteractor,
    private val addressEditorRouter: AddressEditorRouter,
    private val router: CallCarChoseRouter
) : CallCarChoseContract.Presenter {

    /**
     * Set by bindView. Every view call uses a safe call, so while this is null, results and errors
     * are silently dropped.
     */
    var contractView: CallCarChoseContract.View? = null
    private var commonBean: CommonBean? = null

    // 快取機場列表資料
    private var cachedAirportList: List<GISItemObj>? = null

    /**
     * Holds the result of the last block-area check between calls. setInBlockArea recomputes it
     * only while row 0 is edited for a pickup or both choice.
     */
    private var isBlockArea = false
    private val polygonManager = PolygonManager()
    /**
     * Maps a row position to the last address sent as a RECOMMEND query, so repeating that address
     * stays a RECOMMEND request even without a text change.
     */
    private val lastAddressMap = mutableMapOf<Int, String>()

    override fun clearRecommendAddressMapCache(scenarioType: Int) {
        interactor.clearRecommendAddressMapCache(scenarioType)
    }

    override fun checkIfChooseLeave(isShowLeave: Boolean, onLeave: () -> Unit, onCancel: () -> Unit, isTaxiService: Boolean?) {
        // The keyboard is hidden before the confirm-leave screen opens.
        contractView?.setHideKeyboard()
        addressEditorRouter.startConfirmLeaveChooseFragment(isShowLeave, onLeave, onCancel, isTaxiService)
    }

    override fun bindView(commonBean: CommonBean, view: CallCarChoseContract.View) {
        this.contractView = view
        this.commonBean = commonBean
    }

    override fun getAirports() {
        // The pickup LatLng wins when set; otherwise the last known position is used, and both may
        // be null before binding.
        val longitude = commonBean?.mapConfig?.pickUpLatLng?.longitude
            ?: commonBean?.mapConfig?.lastKnowLongitude
        val latitude = commonBean?.mapConfig?.pickUpLatLng?.latitude
            ?: commonBean?.mapConfig?.lastKnowLatitude
        val scenarioType = ScenarioType.DESTINATION.value
        val listType = PlaceListType.CATEGORY.value

        val request = AirportsRequest(
            lng = longitude,
            lat = latitude,
            scenarioType = scenarioType,
            listType = listType
        )

        // The result is applied only if the view is on row 1 when it arrives. Otherwise the list
        // is dropped and the cache keeps its old value.
        interactor.getAirports(request, { airportResult: AirportsResult? ->
            if (contractView?.currentPosition == 1) {
                val airportList = airportResult?.data?.gisItems
                // 快取機場列表資料
                cachedAirportList = airportList
                contractView?.setSuggestedLocationsList(airportList)
            }
        }, { errorMsg: String ->
            LogTool.e(errorMsg)
        })
    }
    
    override fun getCachedAirportList(): List<GISItemObj>? {
        return cachedAirportList
    }
    
    override fun clearCachedAirportList() {
        cachedAirportList = null
    }

    override fun canSkipDropOff(
        callCarType: Int?,
        isFromWhereDoYouWantToGo: Boolean?,
        isFromCommonLocation: Boolean?
    ): Boolean {
        // Only TAXI, DESIGNATED_DRIVER and ASSIST can skip; any other type, or null, returns
        // false.
        val allowed = listOf(
            CallCarType.TAXI.value, CallCarType.DESIGNATED_DRIVER.value,
            CallCarType.ASSIST.value
        )
        if (!allowed.contains(callCarType)) return false
        
        val isAssist = callCarType == CallCarType.ASSIST.value
        
        // Check if we should prevent skipping
        val shouldPreventSkip = (isFromWhereDoYouWantToGo == true && !isAssist) || isFromCommonLocation == true
        
        // If no restrictions, allow skipping
        if (!shouldPreventSkip) return true
        
        // If the skip button stage from remote config is hidden, allow skipping
        val skipButtonStage = DropOffSkipButtonStage.fromValue(DropOffRemoteConfig.getSkipButtonUiStage())
        return skipButtonStage == DropOffSkipButtonStage.HIDDEN
    }

    override fun getSuggestedLocations(address: String, scenarioType: Int, isTextChange: Boolean, position: Int) {
        val last = lastAddressMap[position]
        // The rules are checked in order. Example: row 1 with "abc" and isTextChange true gives
        // RECOMMEND and records "abc". A later call with "abc" and isTextChange false is still
        // RECOMMEND because it matches the record. An empty address is always CATEGORY.
        val listType = when {
            address.isEmpty() -> PlaceListType.CATEGORY.value
            last != null && last == address -> PlaceListType.RECOMMEND.value
            isTextChange -> PlaceListType.RECOMMEND.value
            position == REFRESH_ON_FAVORITE_RETURN -> PlaceListType.CATEGORY.value
            else -> PlaceListType.CATEGORY.value
        }

        val isCategoryList = listType == PlaceListType.CATEGORY.value
        // Only RECOMMEND queries are recorded; a CATEGORY call leaves the previous entry for that
        // position in place.
        if (listType == PlaceListType.RECOMMEND.value) {
            lastAddressMap[position] = address
        }
        val longitude = commonBean?.mapConfig?.pickUpLatLng?.longitude
            ?: commonBean?.mapConfig?.lastKnowLongitude
        val latitude = commonBean?.mapConfig?.pickUpLatLng?.latitude
            ?: commonBean?.mapConfig?.lastKnowLatitude

        val request = PlaceListRequest(1, address, latitude, longitude, scenarioType, listType)
        interactor.getPlaceListWithCache(request, { placeListResult ->
            if (listType == PlaceListType.CATEGORY.value) {
                // For CATEGORY lists, this counts the sub-items under FAVORITE groups and reports
                // the count as a user property. A null result or a null sub-item list counts as 0.
                val recommendedCount = placeListResult?.gisItems
                    ?.filter { it.type == GISItemType.FAVORITE.value }
                    ?.flatMap { it.gisItem ?: emptyList() }
                    ?.size ?: 0

                setMixpanelFavoriteLocationCountUserProperty(recommendedCount)
            }

            val callCarType = contractView?.callCarType
            val currentPosition = contractView?.currentPosition
            // When the airport taxi is on row 1, that list belongs to getAirports, so place
            // results are not shown there.
            if (!(callCarType == CallCarType.AIRPORT_TAXI.value && currentPosition == 1)) {
                // Items of type 1 go to the common-location list and all other types go to the
                // suggestions. isCategoryList reflects the list type chosen when the request was
                // made.
                val commonLocationList = placeListResult?.gisItems?.filter { it.type == 1 }
                val suggestedLocationList = placeListResult?.gisItems?.filter {  it.type != 1 }
                contractView?.setSuggestedLocationsList(suggestedLocationList)
                contractView?.setCommonLocationList(isCategoryList, commonLocationList.orEmpty())
            }
        }, {

        })
    }


    override fun onDestroyView() {
        interactor.dispose()
    }

    /**
     * Does the same as onDestroyView: both dispose the interactor's helper.
     */
    override fun clearCache() {
        interactor.dispose()
    }

    override fun startCheckPickupFragment(
        chooseCarStatus: Boolean,
        callCarType: Int,
        gisGeocodeObj: GISGeocodeObj?,
        commonLocationType: Int?,
        destinationObj: GISGeocodeObj?,
        isFromWhereDoYouWantToGo: Boolean
    ) {
        router.startCheckPickupFragment(
            chooseCarStatus,
            callCarType,
            gisGeocodeObj,
            commonLocationType,
            destinationObj,
            isFromWhereDoYouWantToGo
        )
    }

    override fun setInBlockArea(gisGeocodeObj: GISGeocodeObj?, blockMode: AreaBlockMode?) {
        // If either argument is null, isBlockArea is left unchanged and nothing is shown.
        if (gisGeocodeObj == null || blockMode == null) return

        val callCarChoseModel = contractView?.callCarChoseModel
        val currentType = contractView?.choseType
        val callCarType = contractView?.callCarType

        // Outside row 0, or for other choice types, the previous isBlockArea is kept, so the toast
        // or tooltip below can still show from an earlier check.
        if (shouldCheckPickupBlockArea(callCarChoseModel, currentType)) {
            isBlockArea = polygonManager.checkIsBlockAreaWithCallCarType(gisGeocodeObj, callCarType)
        }

        if (isBlockArea) {
            // SHOW_TOAST always shows the block toast; SHOW_TOOLTIP shows only on row 0; any other
            // mode shows nothing.
            when (blockMode) {
                AreaBlockMode.SHOW_TOAST ->
                    contractView?.showBlockV9Toast(R.string.super_app_pickup_toast_block_area)

                AreaBlockMode.SHOW_TOOLTIP ->
                    if (callCarChoseModel?.currentItemPosition == 0) {
                        contractView?.showBlockToolTip()
                    }

                else -> Unit
            }
        }
    }

    private fun shouldCheckPickupBlockArea(
        callCarChoseModel: CallCarChoseModel?,
        choseType: ChoseType?
    ): Boolean {
        // Row 0 is the pickup row, so a check applies only while that row is being edited.
        val isInEditState = callCarChoseModel?.currentItemPosition == 0
        val isPickupOrBoth = choseType?.isBoth() == true || choseType?.isOnlyPickup() == true
        return isInEditState && isPickupOrBoth
    }

    override fun getIsBlockArea(): Boolean {
        return isBlockArea
    }

    override fun launchFavorPage(
        type: Int,
        launcher: ActivityResultLauncher<Intent>
    ) {
        router.launchFavorPage(type, launcher)
    }

    override fun convertToPickUpPointList(
        commonLocationList: List<GISItemObj>?,
        addHomeBtnTitle: String,
        addCompanyBtnTitle: String,
        addFavorBtnTitle: String
    ): List<PickUpPointObj> {
        // Flattens each group's sub-items into pickup points, keeping the geocode, icon and
        // placeType; null groups or null sub-item lists contribute nothing.
        val pickupPoints = commonLocationList?.flatMap { item ->
            item.gisItem ?: emptyList()
        }?.map { gisRecommendObj ->
            PickUpPointObj(
                geocoder = gisRecommendObj.gisGeocodeObj,
                iconUrl = gisRecommendObj.iconUrl,
                type = gisRecommendObj.placeType
            )
        }?.toMutableList() ?: mutableListOf()

        // 檢查是否已有 placeType = 1 (家的地址)
        val hasHomeAddress = commonLocationList?.any { item ->
            item.gisItem?.any { it.placeType == 1 } == true
        } ?: false

        // Example: a list holding only a home entry gives [home, add-company, add-favourite], and
        // a null list gives [add-home, add-company, add-favourite].
        if (!hasHomeAddress) {
            pickupPoints.add(
                PickUpPointObj(
                    geocoder = GISGeocodeObj(address = addHomeBtnTitle),
                    iconUrl = null,
                    type = ADD_FAV_HOME_BTN
                )
            )
        }

        // 檢查是否已有 placeType = 2 (公司的地址)
        val hasCompanyAddress = commonLocationList?.any { item ->
            item.gisItem?.any { it.placeType == 2 } == true
        } ?: false

        if (!hasCompanyAddress) {
            pickupPoints.add(
                PickUpPointObj(
                    geocoder = GISGeocodeObj(address = addCompanyBtnTitle),
                    iconUrl = null,
                    type = ADD_FAV_COMPANY_BTN
                )
            )
        }

        // placeType = 3 (自訂常用地點)：直接新增「新增常用」按鈕
        pickupPoints.add(
            PickUpPointObj(
                geocoder = GISGeocodeObj(address = addFavorBtnTitle),
                iconUrl = null,
                type = ADD_NEW_FAV_BTN
            )
        )

        return pickupPoints
    }

    /**
     * Only JUMP_START changes the title, to the jump-start string on rows 0 and 1. Every other
     * type, including unknown ones, gets get-on for row 0 and get-off for row 1. Any other
     * position gets get-on whatever the type.
     */
    override fun getToolBarCustomTitle(callCarType: Int, currentPotion: Int): Int {
        return when (currentPotion) {
            0 -> when(callCarType) {
                CallCarType.TAXI.value -> {
                    R.string.common_title_set_get_on_address
                }

                CallCarType.BOOKING_TAXI.value -> {
                    R.string.common_title_set_get_on_address
                }

                CallCarType.DIVERSIFIED_TAXI.value -> {
                    R.string.common_title_set_get_on_address
                }

                CallCarType.AIRPORT_TAXI.value -> {
                    R.string.common_title_set_get_on_address
                }

                CallCarType.DESIGNATED_DRIVER.value -> {
                    R.string.common_title_set_get_on_address
                }

                CallCarType.ASSIST.value -> {
                    R.string.common_title_set_get_on_address
                }

                CallCarType.MOVING.value -> {
                    R.string.common_title_set_get_on_address
                }

                CallCarType.JUMP_START.value -> {
                    R.string.common_title_jump_start
                }

                else -> {
                    R.string.common_title_set_get_on_address
                }
            }

            1 -> {
                when(callCarType) {
                    CallCarType.TAXI.value -> {
                        R.string.common_title_set_get_off_address
                    }

                    CallCarType.BOOKING_TAXI.value -> {
                        R.string.common_title_set_get_off_address
                    }

                    CallCarType.DIVERSIFIED_TAXI.value -> {
                        R.string.common_title_set_get_off_address
                    }

                    CallCarType.AIRPORT_TAXI.value -> {
                        R.string.common_title_set_get_off_address
                    }

                    CallCarType.DESIGNATED_DRIVER.value -> {
                        R.string.common_title_set_get_off_address
                    }

                    CallCarType.ASSIST.value -> {
                        R.string.common_title_set_get_off_address
                    }

                    CallCarType.MOVING.value -> {
                        R.string.common_title_set_get_off_address
                    }

                    CallCarType.JUMP_START.value -> {
                        R.string.common_title_jump_start
                    }

                    else -> {
                        R.string.common_title_set_get_off_address
                    }
                }
            }

            else -> R.string.common_title_set_get_on_address
        }
    }

    override fun getGooglePlaceAutocomplete(getGooglePlaceAutocomplete: (GISItemListObj?) -> Unit) {
        val request = GooglePlaceAutocompleteRequest().apply {
            // The keyword and scenario are read from the view at call time; a position other than
            // 0 or 1 sends a null scenarioType.
            this.keyword = contractView?.currentInputString
            this.lng =
                commonBean?.mapConfig?.pickUpLatLng?.longitude
                    ?: commonBean?.mapConfig?.lastKnowLongitude
            this.lat =
                commonBean?.mapConfig?.pickUpLatLng?.latitude
                    ?: commonBean?.mapConfig?.lastKnowLatitude
            this.scenarioType = transferToScenarioType(contractView?.currentPosition)
        }

        // Results go to the caller's callback, while errors are shown on the view.
        interactor.getGooglePlaceAutocomplete(request, { googlePlaceAutocompleteResult ->
            getGooglePlaceAutocomplete(googlePlaceAutocompleteResult)
        }, { errorMsg ->
            contractView?.showErrorMsgUI(errorMsg)
        })
    }

    override fun checkSubItemModelProvider(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?) {
        when {
            subItemModel.locationInfo?.provider == MapProviderType.GOOGLE_AUTO_COMPLETE.value -> {
                // Google 自動完成的地點需先取得詳細資料
                getGooglePlaceDetails(subItemModel, gisItemObj)
            }

            else -> {
                contractView?.onRecommendListClickFlow(subItemModel, gisItemObj)
            }
        }
    }

    override fun checkSuggestedDropOff(
        gisGeocodeObj: GISGeocodeObj?,
        isChineseAddress: Boolean?
    ): GISGeocodeObj? {
        // A null geocode returns null without consulting the polygon manager;
        // checkIsInCTAAirportControlArea likewise returns false for null.
        if (gisGeocodeObj == null) return null
        return polygonManager.checkSuggestionDropOff(gisGeocodeObj, isChineseAddress)
    }

    override fun checkIsInCTAAirportControlArea(gisGeocodeObj: GISGeocodeObj?): Boolean {
        if (gisGeocodeObj == null) return false
        return polygonManager.checkIsInCTAAirportControlArea(gisGeocodeObj)
    }

    private fun getGooglePlaceDetails(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?) {
        val request = GooglePlaceDetailsRequest().apply {
            this.providerKey = subItemModel.locationInfo?.providerKey
            this.memo = subItemModel.locationInfo?.memo
            this.lat = commonBean?.mapConfig?.pickUpLatLng?.latitude
                ?: commonBean?.mapConfig?.lastKnowLatitude
            this.lng = commonBean?.mapConfig?.pickUpLatLng?.longitude
                ?: commonBean?.mapConfig?.lastKnowLongitude
        }

        interactor.getGooglePlaceDetails(request, { googlePlaceDetailsResult: GooglePlaceDetailsResult? ->
            val newLocationInfo = googlePlaceDetailsResult?.data?.gisGeocodeObj?.copy()
            // 以取得的詳細地點資料取代原本的 locationInfo
            val newSubHierarchyModel = subItemModel.copy(locationInfo = newLocationInfo)
            contractView?.onRecommendListClickFlow(newSubHierarchyModel, gisItemObj)
        }, { errorMsg ->
            contractView?.showErrorMsgUI(errorMsg)
        })
    }

    /**
     * Maps row 0 to PICK_UP and row 1 to DESTINATION; null or any other position gives null.
     */
    fun transferToScenarioType(currentPosition: Int?): Int? {
        return when (currentPosition) {
            0 -> ScenarioType.PICK_UP.value
            1 -> ScenarioType.DESTINATION.value
            else -> null
        }
    }
}
