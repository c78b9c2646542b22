/*
 * Backs the screen where a rider changes the stops of an existing trip, sitting between the view,
 * a router for dialogs and page exits, and an interactor for network calls. onViewCreated reads
 * the vehicle from the arguments and builds one editable address row per shown pre-quota point.
 * Place search and suggestion results flow back to the view, and Google autocomplete picks are
 * resolved into full place details before use. Submitting takes two calls to handleNextStepFlow:
 * the first validates the rows and enters the final step, and the second sends the new path. The
 * fare is then confirmed in a popup, after which the quotation is confirmed and the page closes.
 */
package dbx.weltavan.v9.quotation

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.PreQuotaPointObj
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.api_request.EditQuotationPathRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListType
import dbx.weltavan.v9.base.model.api_request.QuotationConfirmRequest
import dbx.weltavan.v9.base.model.api_result.EditQuotationPathResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.MapProviderType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.quotation.model.EditTextUIModel

/**
 * The view is looked up on every call rather than cached, so every UI step quietly does nothing
 * once no matching view is attached.
 */
class ChangeTripV9Presenter(
    private val appContext: Context,
    private val router: AddressEditorRouter,
    private val changeTripV9Router: ChangeTripV9Router,
    private val interactor: ChangeTripV9Contract.Interactor,
) : BasePresenter(appContext), ChangeTripV9Contract.Presenter {
    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * Gives null when no view is attached or the attached view does not implement the change-trip
     * contract.
     */
    private fun getChangeTripV9View(): ChangeTripV9Contract.View? {
        val view = getView()
        return if (view is ChangeTripV9Contract.View) {
            view
        } else null
    }

    /* ========== View Initial ========== */

    override fun onViewCreated(arguments: Bundle?) {
        // From API 33 the typed getSerializable is used, and older releases use a safe cast.
        // Either way the result is null when the key is missing or holds another type.
        val vehicleObj =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("EXTRA_KEY_GET_CAR_VEHICLE", VehicleObj::class.java)
            } else {
                arguments?.getSerializable("EXTRA_KEY_GET_CAR_VEHICLE") as? VehicleObj
            }
        // Bundle.getInt yields 0 for a missing key, so -1 appears only when there are no arguments
        // at all.
        val position = arguments?.getInt("EXTRA_KEY_POSITION") ?: -1

        this.currentVehicleInfo = vehicleObj

        preparePreQuotaJobPoints(vehicleObj?.preQuotaJob?.points, position)

        getChangeTripV9View()?.let { changeTripV9View ->
            changeTripV9View.setToolBarListener()
            changeTripV9View.setBottomSheetCallBack()
            // Each coordinate falls back on its own to MapConstants.MAP_INIT_LAT_LNG when the
            // vehicle or that coordinate is null.
            changeTripV9View.initCallCarMapSetting(LatLng(vehicleObj?.lat ?: MapConstants.MAP_INIT_LAT_LNG.latitude, vehicleObj?.lng ?: MapConstants.MAP_INIT_LAT_LNG.longitude)) // 地圖設定
            changeTripV9View.setBehaviorExpanded()
        }
    }

    override fun keepVehicleObjs(vehicleObjs: List<VehicleObj>?) {
        this.vehicleObjs = vehicleObjs
    }

    /**
     * Held only so it can be handed back through changeTripV9Router.finishPage on every exit path.
     */
    private var vehicleObjs: List<VehicleObj>? = null

    /* ========== Data Process ========== */

    override fun getGooglePlaceAutocomplete(
        keyword: String?,
        scenarioType: Int,
        lat: Double?,
        lng: Double?,
        getGooglePlaceAutocomplete: (GISItemListObj) -> Unit,
    ) {
        interactor.getGooglePlaceAutocomplete(
            GooglePlaceAutocompleteRequest().apply {
                this.keyword = keyword
                this.lat = lat
                this.lng = lng
                this.scenarioType = scenarioType
            }.also {
                pickupLng = lng
                pickupLat = lat
            },
            onSuccess = { getGooglePlaceAutocomplete(it) },
            onError = {
                getChangeTripV9View()?.showErrorMsgUI(it)
            },
        )
    }

    /**
     * An entry whose provider is GOOGLE_AUTO_COMPLETE is resolved through a details request first.
     * The early return stops the unresolved entry from also being passed to onRecommendListClick.
     * Entries with any other provider, or with no locationInfo, go straight to the view.
     */
    override fun checkSubItemModelProvider(subItemModel: SubHierarchyModel) {
        subItemModel.locationInfo?.run {
            if (provider == MapProviderType.GOOGLE_AUTO_COMPLETE.value) {
                getGooglePlaceDetails(subItemModel)
                return
            }
        }
        getChangeTripV9View()?.onRecommendListClick(subItemModel)
    }

    private fun getGooglePlaceDetails(
        subItemModel: SubHierarchyModel,
    ) {
        // On success, the view receives a copy of the entry whose locationInfo is replaced by the
        // geocode result. That result is null when the response carries no geocode object.
        interactor.getGooglePlaceDetails(
            GooglePlaceDetailsRequest().apply {
                providerKey = subItemModel.locationInfo?.providerKey
                memo = subItemModel.locationInfo?.memo
                lat = pickupLat
                lng = pickupLng
            },
            onSuccess = {
                val gisObj = it.data?.gisGeocodeObj?.copy()
                val subItemModelCopy = subItemModel.copy(locationInfo = gisObj)
                getChangeTripV9View()?.onRecommendListClick(subItemModelCopy)
            },
            onError = {
                getChangeTripV9View()?.showErrorMsgUI(it)
            },
        )
    }

    private var pickupLat: Double? = null
    private var pickupLng: Double? = null
    /**
     * isFinalStep and wayPointList are set together in goToFinalStep's expand callback and cleared
     * together in resetFinalStep.
     */
    private var isFinalStep = false
    private var wayPointList: List<WayPoint>? = null

    private var currentVehicleInfo: VehicleObj? = null

    /* ========== UI ========== */

    override fun finishPage(currentInputList: List<EditTextUIModel>?) {
        // The first back press on a collapsed sheet only expands it. Once the sheet is expanded,
        // the page closes at once if every row fits. Otherwise a leave-or-stay dialog appears, and
        // choosing to stay refocuses the first row that does not fit.
        getChangeTripV9View()?.run {
            if (isListExpanded()) {
                val pairEmptyObj = checkAddressListIsFit(currentInputList)
                if (pairEmptyObj.first) {
                    changeTripV9Router.finishPage(vehicleObjs)
                } else {
                    startConfirmLeaveChooseFragment(isShowLeave = true, pairEmptyObj.second) {
                        changeTripV9Router.finishPage(vehicleObjs)
                    }
                }
            } else {
                getChangeTripV9View()?.setBehaviorExpandWithoutHideable()
            }
        }
    }

    private fun expandListAndFocusEditText(position: Int) {
        getChangeTripV9View()?.apply {
            setBehaviorExpandWithoutHideable()
            updateFocusPosition(position)
        }
    }

    override fun loadSuggestedLocationsList(useCache: Boolean, position: Int, inputString: String?, isTextChange: Boolean) {
        // A null input becomes an empty string, which getSuggestedLocations always maps to the
        // category list.
        getSuggestedLocations(useCache, inputString ?: "", position, isTextChange)
    }

    override fun changeToolBarTitle(type: EditTextUIModel.AddressEditTextType) {
        getChangeTripV9View()?.setToolBarTitle(
            when (type) {
                // Types not listed here use the same change-trip title as FINAL_STEP.
                EditTextUIModel.AddressEditTextType.TERMINAL -> appContext.getString(R.string.set_stop_address_title)
                EditTextUIModel.AddressEditTextType.STOP -> appContext.getString(R.string.set_down_address_title)
                EditTextUIModel.AddressEditTextType.FINAL_STEP -> appContext.getString(R.string.takeCar_label_changeTrip)
                else -> appContext.getString(R.string.takeCar_label_changeTrip)
            },
        )
    }

    /**
     * Example: all rows resolved and matching, so the first call runs goToFinalStep. When the
     * sheet expansion then fires, wayPointList is filled and the next call submits it. If the row
     * at position 2 has no location, a toast is shown, row 2 is focused, and nothing else runs.
     */
    override fun handleNextStepFlow(currentInputList: List<EditTextUIModel>?) {
        // An empty or missing way-point list falls through to validation again even when
        // isFinalStep is set.
        if (isFinalStep && wayPointList?.isNotEmpty() == true) {
            doneEditingTrip(wayPointList!!)
            return
        }
        checkGISObjListIsFit(currentInputList).also {
            if (!it.first) {
                getChangeTripV9View()?.showGISObjEmptyToast()
                expandListAndFocusEditText(it.second)
                return
            }
        }

        checkAddressListIsFit(currentInputList).also {
            if (it.first) {
                goToFinalStep()
            } else {
                // This dialog offers no leave option and no onLeave action, so it can only send
                // the user back to the row at fault.
                startConfirmLeaveChooseFragment(false, it.second)
            }
        }
    }

    override fun resetFinalStep() {
        isFinalStep = false
        wayPointList = null
        getChangeTripV9View()?.resetFinalStep()
    }

    /**
     * Without a vehicle nothing is sent. A null car number or job id is sent as an empty string.
     */
    override fun doneEditingTrip(address: List<WayPoint>) {
        if (currentVehicleInfo == null) {
            return
        }
        doneEditingTrip(
            currentVehicleInfo!!.carNo ?: "",
            currentVehicleInfo!!.jobId ?: "",
            address,
        )
    }

    override fun doneEditingTrip(driverNumber: String, jobId: String, address: List<WayPoint>) {
        // The loading view is cleared in onSuccess or, on failure, by handleErrorView.
        getChangeTripV9View()?.setLoadingView(true)
        interactor.getEditQuotationPath(
            EditQuotationPathRequest(driverNumber, jobId, address),
            object : RetrofitNoKeyResultObserver<EditQuotationPathResult>() {
                override fun onSuccess(data: EditQuotationPathResult) {
                    getChangeTripV9View()?.setLoadingView(false)
                    // The result is kept so that getQuotationConfirm can take its qid after the
                    // user accepts the fare.
                    startConfirmChangingTripPopUp(data)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: EditQuotationPathResult?) {
                    // The base observer handles the failure first, and then the loading view is
                    // cleared and the message shown.
                    super.onFailure(e, data)
                    handleErrorView(e)
                }
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.disposable()
    }

    /* ========== Private Method ========== */

    private fun startConfirmChangingTripPopUp(data: EditQuotationPathResult) {
        changeTripV9Router.startConfirmChangingTrip(
            price = data.data?.fare.toString(),
        ) {
            getQuotationConfirm(data)
        }
    }

    private fun getQuotationConfirm(data: EditQuotationPathResult) {
        getChangeTripV9View()?.setLoadingView(true)
        // The confirmation pairs the vehicle's job id and car number (sent as iveNo) with the qid
        // from the edit-path result.
        interactor.getQuotationConfirm(
            QuotationConfirmRequest(
                jobId = currentVehicleInfo?.jobId,
                iveNo = currentVehicleInfo?.carNo,
                qId = data.data?.qid,
            ),
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(result: BaseResult) {
                    getChangeTripV9View()?.setLoadingView(false)
                    // The page closes only after the success popup is dismissed, returning the
                    // held vehicle list.
                    changeTripV9Router.showChangeTripSuccessPopUp {
                        changeTripV9Router.finishPage(vehicleObjs)
                    }
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    handleErrorView(e)
                }
            },
        )
    }

    /**
     * Only points with isShow == true become rows, and each row gets the point's original index.
     * For example, a shown start, a hidden point and a shown end give rows built with indexes 0
     * and 2. STOP_POINT rows are built by addTerminalModel and END_POINT rows by addStopModel.
     * Both are editable only when canEdit is true and can never be deleted. CHANGE_POINT and
     * unmatched types add nothing, and a null list shows no rows.
     */
    private fun preparePreQuotaJobPoints(preQuotaPointObjs: ArrayList<PreQuotaPointObj>?, position: Int) {
        val dataList = ArrayList<EditTextUIModel>()

        preQuotaPointObjs?.forEachIndexed { index, preQuotaPointObj ->
            if (preQuotaPointObj.isShow == true) {
                when (preQuotaPointObj.type) {
                    TypeOfPoint.STARTING_POINT.value -> {
                        dataList.add(EditTextUIModel.addStartModel(index, preQuotaPointObj.point).apply { initSettingType = preQuotaPointObj.type })
                    }
                    TypeOfPoint.STOP_POINT.value -> {
                        dataList.add(
                            EditTextUIModel.addTerminalModel(index, preQuotaPointObj.point).apply {
                                isEnable = preQuotaPointObj.canEdit ?: false
                                enableDelete = false
                                initSettingType = preQuotaPointObj.type
                            },
                        )
                    }
                    TypeOfPoint.END_POINT.value -> {
                        dataList.add(
                            EditTextUIModel.addStopModel((getView() as Fragment).context, index, preQuotaPointObj.point).apply {
                                isEnable = preQuotaPointObj.canEdit ?: false
                                enableDelete = false
                                initSettingType = preQuotaPointObj.type
                            },
                        )
                    }
                    TypeOfPoint.CHANGE_POINT.value -> Unit
                }
            }
        }
        getChangeTripV9View()?.setEditTextRecyclerView(dataList)
    }

    /**
     * Returns (true, -1) for a null or empty list or when every row has a location. Otherwise it
     * returns false with the position of the first row lacking one.
     */
    private fun checkGISObjListIsFit(currentInputList: List<EditTextUIModel>?): Pair<Boolean, Int> {
        if (currentInputList.isNullOrEmpty()) {
            return Pair(true, -1)
        }
        currentInputList.forEach {
            if (it.locationInfo == null) {
                return Pair(false, it.position)
            }
        }
        return Pair(true, -1)
    }

    /**
     * A row fails when its text is empty or when AddressResolutionUtil finds the text no longer
     * matches the row's location. For example, a picked place whose text was later edited fails
     * here. The position of the first failing row is returned.
     */
    private fun checkAddressListIsFit(currentInputList: List<EditTextUIModel>?): Pair<Boolean, Int> {
        if (currentInputList.isNullOrEmpty()) {
            return Pair(true, -1)
        }
        currentInputList.forEach {
            if (it.inputContent.isNullOrEmpty() || !AddressResolutionUtil.isInputAddressFitGisAddress(it.locationInfo, it.inputContent)) {
                return Pair(false, it.position)
            }
        }
        return Pair(true, -1)
    }

    private fun goToFinalStep() {
        // The final step is entered only when the sheet's expand callback fires, not at once. The
        // callback then clears itself, so it runs a single time per goToFinalStep call.
        getChangeTripV9View()?.let {
            it.setExpandCallBack {
                val list = getChangeTripV9View()?.finalStep()
                isFinalStep = true
                wayPointList = list
                getChangeTripV9View()?.setExpandCallBack(null)
            }
            it.setBehaviorExpandWithoutHideable()
            it.clearRecommendList()
        }
    }

    /**
     * Cancel always returns focus to the given row, and onLeave runs only if the dialog's leave
     * choice is taken.
     */
    private fun startConfirmLeaveChooseFragment(isShowLeave: Boolean, focusPosition: Int, onLeave: (() -> Unit)? = null) {
        router.startConfirmLeaveChooseFragment(
            isShowLeave,
            onLeave = {
                onLeave?.invoke()
            },
            onCancel = {
                expandListAndFocusEditText(focusPosition)
            },
        )
    }

    private fun getSuggestedLocations(useCache: Boolean, address: String, scenarioType: Int, isTextChange: Boolean) {
        // A text change asks for recommendations, and any other trigger asks for categories.
        val category =
            when {
                isTextChange -> PlaceListType.RECOMMEND.value
                else -> PlaceListType.CATEGORY.value
            }
        val usedListType =
            when {
                // An empty keyword overrides that choice. For example, ("", text change) gives
                // CATEGORY, ("Taipei", text change) gives RECOMMEND, and ("Taipei", no text
                // change) gives CATEGORY.
                address.isEmpty() -> PlaceListType.CATEGORY.value
                else -> category
            }
        // Errors are ignored here, so a failed lookup leaves the current suggestion list
        // unchanged.
        interactor.getPlaceListWithCache(
            useCache,
            placeListRequest = PlaceListRequest(1, keyword = address, scenarioType = scenarioType, listType = usedListType),
            onSuccess = { getChangeTripV9View()?.setSuggestedLocationsList(it.gisItems) },
            onError = {},
        )
    }

    /**
     * Shared by both network failures: it stops the loading view and turns the exception into a
     * user-facing message.
     */
    private fun handleErrorView(e: BaseObserver.RetrofitResultException) {
        getChangeTripV9View()?.setLoadingView(false)
        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
            .also {
                getChangeTripV9View()?.showErrorMsgUI(it)
            }
    }
}
