/*
 * Drives the Japan call-car choose screen. It seeds the get-on and get-off rows from a location
 * list in the arguments or, failing that, from a reverse-geocoded last known position, then tells
 * the view which location to show first. Index 0 of the model's row list is treated as get-on and
 * index 1 as get-off throughout. Service-area checks enable or disable the next-step button, and
 * next step hands the rows to the router. bindView should precede initView, since onViewCreated
 * goes to whichever view is bound at that moment, and unDestroyView drops the reference so late
 * network callbacks no longer reach a view.
 */
package dbx.weltavan.v9.japancallcar.callcarchose

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel

class JapanCallCarChosePresenter(
        val router: JapanCallCarChoseContract.Router,
        val interactor: JapanCallCarChoseInteractor
) : JapanCallCarChoseContract.Presenter {

    private var contractView: JapanCallCarChoseContract.View? = null
    private var commonBean: CommonBean? = null
    private var isForEdit: Boolean = false
    /**
     * Becomes null when initView gets null args, and nextStepClicked then does nothing.
     */
    private var currentCarCarType: Int? = CallCarType.TAXI.value
    /**
     * True means the get-on location is shown first. False, with two or more locations, shows the
     * get-off one.
     */
    private var currentChooseStatus: Boolean = true
    private var callCarChoseModel = CallCarChoseModel(WeltaVanApplication.context)
    private var gisGeocodeObjList: ArrayList<GISGeocodeObj> = arrayListOf()

    override fun bindView(view: JapanCallCarChoseContract.View) {
        contractView = view
    }

    override fun initView(commonBean: CommonBean, args: Bundle?) {
        this.commonBean = commonBean
        initView(args)
    }

    private fun initView(args: Bundle?) {
        // Bundle.getBoolean returns false for a missing key, so the current value is kept only
        // when args itself is null.
        isForEdit = args?.getBoolean("KEY_IS_EDIT_ADDRESS") ?: isForEdit
        currentChooseStatus = args?.getBoolean("KEY_CHOOSE_CAR_TYPE") ?: currentChooseStatus
        // A missing key yields 0 and null args yield null, and either one replaces the TAXI
        // default.
        currentCarCarType = args?.getInt("KEY_CALL_CAR_TYPE")

        val callCarLocatedGisObjList =
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args?.getSerializable(
                            "KEY_CALL_CAR_LOCATED_GIS_OBJ",
                            ArrayList::class.java)
                } else {
                    @Suppress("DEPRECATION") args?.getSerializable(
                            "KEY_CALL_CAR_LOCATED_GIS_OBJ"
                    ) as? ArrayList<*>
                }?.filterIsInstance<GISGeocodeObj>()?.let(::ArrayList)
        // Cleared before filling so that a second initView does not append to the previous list.
        gisGeocodeObjList = arrayListOf()

        if (!callCarLocatedGisObjList.isNullOrEmpty()) {
            gisGeocodeObjList = callCarLocatedGisObjList
            initContractView(isForEdit, currentChooseStatus)
        } else {
            // If either coordinate is missing, no request is made and onViewCreated is never
            // called.
            commonBean?.mapConfig?.lastKnowLatitude?.let { lastKnowLatitude ->
                commonBean?.mapConfig?.lastKnowLongitude?.let { lastKnowLongitude ->
                    fetchGps(LatLng(lastKnowLatitude, lastKnowLongitude))
                }
            }
        }
    }

    private fun initCallCarChoseModel(gisGeocodeObjList: ArrayList<GISGeocodeObj>) {
        // An empty list leaves both rows untouched. A single entry sets get-on and clears get-off.
        if (gisGeocodeObjList.isEmpty()) return
        (callCarChoseModel.currentEditRecyclerModel[0] as EditAddedViewModel).apply {
            isAddressValid = true
            locationInfo = gisGeocodeObjList[0]
        }
        (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel).apply {
            locationInfo = if (gisGeocodeObjList.size > 1) gisGeocodeObjList[1] else null
        }
    }

    private fun initContractView(isForEdit: Boolean, currentChooseStatus: Boolean) {
        initCallCarChoseModel(gisGeocodeObjList)
        // For example, [A, B] with status false gives B, [A] with status false gives A, and an
        // empty list gives null.
        val initGISGeocodeObj =
                if (currentChooseStatus.not() && gisGeocodeObjList.size > 1) {
                    gisGeocodeObjList[1]
                } else {
                    gisGeocodeObjList.firstOrNull()
                }
        contractView?.onViewCreated(isForEdit, currentChooseStatus, initGISGeocodeObj)
    }

    override fun unDestroyView() {
        contractView = null
    }

    private fun fetchGps(latLng: LatLng) {
        interactor.fetchGps(
                GISGeocodingReverseRequest().also {
                    it.mode = 1
                    it.longitude = latLng.longitude
                    it.latitude = latLng.latitude
                    it.isCompFavorite = false
                    it.scenarioType = 1
                },
                {
                    (if (it?.data.isNullOrEmpty().not() && it != null) {
                        it.data?.get(0)
                    } else {
                        null
                    })?.let { gisGeocodeObj ->
                        gisGeocodeObjList.add(gisGeocodeObj)
                    }
                    initContractView(isForEdit, currentChooseStatus)
                },
                {
                    // On failure the view only gets the error text, and onViewCreated is not
                    // called.
                    contractView?.showErrorMsg(it.toString())
                }
        )
    }

    override fun checkIsInJapanCallCarArea(gisGeocodeObj: GISGeocodeObj?) {
        // A null location returns early and leaves the button as it was.
        gisGeocodeObj ?: return

        interactor.fetchServiceType(
                FetchServiceTypeRequest().apply {
                    latitude = gisGeocodeObj.lat
                    longitude = gisGeocodeObj.lng
                },
                { srvTypeResult ->
                    val isJapanCallCarArea = srvTypeResult.data?.any {
                        it.srvTypeCode == OrderInfoSvcType.JpBooking.value || it.srvTypeCode == OrderInfoSvcType.JpNow.value
                    } ?: false

                    if (!isJapanCallCarArea) {
                        contractView?.showNotInServiceAreaToast()
                    }

                    contractView?.setNextStepBtnIsEnabled(isJapanCallCarArea)
                }
        )
    }

    override fun setGetOnLocation(gisGeocodeObj: GISGeocodeObj?) {
        (callCarChoseModel.currentEditRecyclerModel[0] as EditAddedViewModel).locationInfo = gisGeocodeObj
    }

    override fun getGetOnLocation(getOnLocation: (GISGeocodeObj?) -> Unit) {
        (callCarChoseModel.currentEditRecyclerModel[0] as EditAddedViewModel).locationInfo.let(getOnLocation)
    }

    override fun setGetOffLocation(gisGeocodeObj: GISGeocodeObj?) {
        (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel).locationInfo = gisGeocodeObj
    }

    override fun getGetOffLocation(getOffLocation: (GISGeocodeObj?) -> Unit) {
        (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel).locationInfo.let(getOffLocation)
    }

    override fun getUserCallCarData(getUserCallCarData: (List<EditAddedViewModel>) -> Unit) {
        // The model's own list reference is passed to the callback, not a copy.
        callCarChoseModel.currentEditRecyclerModel.let(getUserCallCarData)
    }

    override fun backPressed(onLeave: () -> Unit) {
        // A null commonBean or a true flag leaves at once. A false flag shows the dialog, where
        // only onEdit leaves.
        if (commonBean?.isFromMyToJapanCallCar == false) {
            router.showLeaveYamatoCallCarDialog(
                    onConfirm = {},
                    onClose = {},
                    onEdit = { onLeave() }
            )
        } else {
            onLeave()
        }
    }

    override fun setIsFromMyToJapanCallCar() {
        // Does nothing before initView. After it, this makes backPressed show the leave dialog.
        commonBean?.isFromMyToJapanCallCar = false
    }

    override fun nextStepClicked() {
        (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel).textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value
        currentCarCarType?.let {
            router.startPassengerDataPage(
                    it,
                    callCarChoseModel.currentEditRecyclerModel as ArrayList<EditAddedViewModel>
            )
        }
    }
}
