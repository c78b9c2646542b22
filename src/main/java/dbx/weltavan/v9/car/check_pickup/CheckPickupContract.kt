/*
 * Defines the roles of the pickup-check screen and how they connect. The View renders state and
 * the Presenter decides it. The Presenter sends navigation to the Router and network work to the
 * Interactor, whose callbacks bring results back. bindView must run before the other Presenter
 * calls, because the View and the block-area checker are held from that point. disposable releases
 * pending Interactor work.
 */
package dbx.weltavan.v9.car.check_pickup

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.model.api_request.PickUpPointRequest
import dbx.weltavan.v9.base.model.api_result.PickUpPointResult
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode

interface CheckPickupContract {
  interface Router {
    /**
     * The defaulted parameters let callers leave out the optional location, common-location type
     * and destination; backStack has no default and must always be given.
     */
    fun startCallCarChoseFragment(
      chooseCarStatus: Boolean,
      callCarType: Int,
      gisGeocodeObj: GISGeocodeObj? = null,
      commonLocationType: Int? = null,
      destination: GISGeocodeObj? = null,
      backStack: CallCarChoseBackStack,
      isFromWhereDoYouWantToGo: Boolean = false
    )

    fun launchFavorPage(type: Int)

    fun popBackStack()
  }

  interface Presenter {
    fun bindView(commonBean: CommonBean, view: View)

    fun disposable()

    fun startCallCarChoseCreated(
      chooseCarStatus: Boolean,
      gisGeocodeObj: GISGeocodeObj?,
      commonLocationType: Int?,
      to: GISGeocodeObj?,
      isFromWhereDoYouWantToGo: Boolean = false
    )

    fun launchFavorPage(type: Int)
    fun getPickupPoint(initGISGeocodeObj: GISGeocodeObj?)
    fun popBackStack()
    /**
     * Recomputes the block-area flag for a location; getIsBlockArea then returns the last value
     * computed.
     */
    fun setInBlockArea(gisGeocodeObj: GISGeocodeObj?, blockMode: AreaBlockMode?)
    fun getIsBlockArea(): Boolean
  }

  interface Interactor {
    fun disposable()
    /**
     * Each request ends in exactly one of onSuccess or onError; onSuccess may receive a null
     * result.
     */
    fun getPickupPointList(
      request: PickUpPointRequest,
      onSuccess: (PickUpPointResult?) -> Unit,
      onError: (BaseObserver.RetrofitResultException) -> Unit
    )
  }

  interface View {
    fun setCommonLocationVisible(isVisible: Boolean)
    fun setCommonLocationTitleVisible(visible: Boolean)
    fun setCommonLocationMapBottomPadding(padding: Float)
    fun setCommonLocationAPIErrorContent(visible: Boolean)
    fun setPickupList(pickupPointList: List<PickUpPointObj>)
    fun setHideKeyboard()
    /**
     * A nullable call-car type, used as an input to the block-area check.
     */
    fun getCallCarType(): Int?

    fun showBlockToolTip()
    fun showBlockBottomSheetDialog()
  }
}
