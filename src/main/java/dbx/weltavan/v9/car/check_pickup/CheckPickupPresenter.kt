/*
 * Drives the pickup-check screen. After bindView, it fetches pickup points near a location and
 * turns the result into visibility, padding and list updates on the View. It also checks whether a
 * location is in a blocked area and keeps that answer in isBlockArea. Navigation goes to the
 * router, which receives the current call-car type from commonBean.
 */
package dbx.weltavan.v9.car.check_pickup

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_request.PickUpPointRequest
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.manager.PolygonManager

class CheckPickupPresenter(
    private val interactor: CheckPickupInteractor,
    private val router: CheckPickupRouter
) : CheckPickupContract.Presenter {
    /**
     * View calls are made with ?., so they are skipped while no View is bound.
     */
    var contractView: CheckPickupContract.View? = null
    private var commonBean: CommonBean? = null
    private var polygonManager: PolygonManager? = null
    /**
     * Holds the last result of setInBlockArea; it is false until that runs.
     */
    private var isBlockArea: Boolean = false

    override fun bindView(commonBean: CommonBean, view: CheckPickupContract.View) {
        this.contractView = view
        this.commonBean = commonBean
        // The polygon manager exists only after binding; before that, block checks fall back to
        // false.
        initPolygonManager()
    }

    override fun startCallCarChoseCreated(
        chooseCarStatus: Boolean,
        gisGeocodeObj: GISGeocodeObj?,
        commonLocationType: Int?,
        to: GISGeocodeObj?,
        isFromWhereDoYouWantToGo: Boolean
    ) {
        router.startCallCarChoseFragment(
            chooseCarStatus,
            commonBean?.currentCallCarType
                ?: CallCarType.TAXI.value,
            gisGeocodeObj,
            commonLocationType,
            to,
            if (isFromWhereDoYouWantToGo) CallCarChoseBackStack.HOME_SERVICE else CallCarChoseBackStack.CHECK_PICKUP,
            isFromWhereDoYouWantToGo = isFromWhereDoYouWantToGo
        )
    }

    override fun launchFavorPage(type: Int) {
        router.launchFavorPage(type)
    }

    override fun getPickupPoint(initGISGeocodeObj: GISGeocodeObj?) {
        val request = PickUpPointRequest(
            lat = initGISGeocodeObj?.lat,
            lng = initGISGeocodeObj?.lng
        )
        interactor.getPickupPointList(request, { response ->
            contractView?.setCommonLocationAPIErrorContent(false)
            // Null responses, null data and empty data all take the else branch, which hides the
            // common-location section.
            if (response?.data.isNullOrEmpty().not()) {
                contractView?.setCommonLocationVisible(true)
                contractView?.setCommonLocationTitleVisible(true)
                // With the list shown, the map's bottom padding grows to 305 from the 231 used
                // when it is hidden.
                contractView?.setCommonLocationMapBottomPadding(305f)
                // Each item is copied with its type set to PLACE_TYPE_NONE, so the received
                // objects are not changed.
                val destinationList = response?.data?.map { it.copy(type = PLACE_TYPE_NONE) }
                // The check above guarantees non-empty data, so destinationList cannot be null
                // here.
                contractView?.setPickupList(destinationList!!)
            } else {
                contractView?.setCommonLocationVisible(false)
                contractView?.setCommonLocationTitleVisible(false)
                contractView?.setCommonLocationMapBottomPadding(231f)
            }
        }, {
            // On error the section is hidden, as in the empty case, and the error content is shown
            // as well.
            contractView?.setCommonLocationVisible(false)
            contractView?.setCommonLocationTitleVisible(false)
            contractView?.setCommonLocationMapBottomPadding(231f)
            contractView?.setCommonLocationAPIErrorContent(true)
        })
    }

    override fun disposable() {
        interactor.disposable()
    }

    override fun popBackStack() {
        router.popBackStack()
    }

    /*--- polygon ---*/
    private fun initPolygonManager() {
        polygonManager = PolygonManager()
    }

  override fun setInBlockArea(gisGeocodeObj: GISGeocodeObj?, blockMode: AreaBlockMode?) {
    // With no location, the flag is cleared and no prompt is shown.
    if (gisGeocodeObj == null) {
      isBlockArea = false
      return
    }

    // If the manager is missing, the area counts as not blocked.
    isBlockArea = polygonManager
      ?.checkIsBlockAreaWithCallCarType(gisGeocodeObj, contractView?.getCallCarType()) ?: false


    if (isBlockArea) {
      // Only the two listed modes show UI; any other mode, including null, leaves the flag set but
      // shows nothing.
      when (blockMode) {
        AreaBlockMode.SHOW_TOOLTIP -> contractView?.showBlockToolTip()
        AreaBlockMode.SHOW_BOTTOM_SHEET -> contractView?.showBlockBottomSheetDialog()
        else -> {}
      }
    }
  }

  override fun getIsBlockArea(): Boolean = isBlockArea
}
