/*
 * Builds a call-rules request from the shared order state in CommonBean and sends it through the
 * repo. The request carries pick-up and drop-off, booking time, ride mode, the airport for airport
 * taxis, special-order options and the access token and signature. If the call fails, it is
 * retried with a request whose token has been reset. Work runs on the IO scheduler and results
 * arrive on the main thread. Special requirements are read straight from the cached order page
 * result.
 */
package dbx.weltavan.v9.ride_settings.ride_option

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.enums.AirportLocationInfo
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.RequestRideModeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.ride_settings.ride_option.data.RideOptionRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RideOptionInteractor(
    private val repo: RideOptionRepo,
    private val commonBean: CommonBean
): RideOptionContract.Interactor {

    override fun getCallRulesApi(isQuotation: Boolean?, result: RetrofitNoKeyResultObserver<CallRulesResult>) {

        // Gives the current time to minute precision in the default locale, used only when the
        // order has no booking time.
        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val formattedDate = sdf.format(c.time)

        val mode = RequestRideModeUtil.getRequestRideModeList(CallCarType.valueOf(commonBean.currentCallCarType))

        // The airport name is set only for airport taxis with a drop-off address. It is null
        // otherwise, or when the drop-off resolves to no known airport.
        val airportName = if (commonBean.currentCallCarType == CallCarType.AIRPORT_TAXI.value) {
            val endAddress = commonBean.orderCompObj.to
            if (endAddress != null) AirportLocationInfo.resolveAirport(endAddress)?.airportName else null
        } else {
            null
        }

        val request = CallRulesRequest().apply {
            userId =  commonBean.customerInfo.customerAccount
            time = commonBean.orderCompObj.bookTime ?: formattedDate
            // Endpoints that are missing are left out of the way-point list.
            addresses = setWayPoint(commonBean.orderCompObj.from, commonBean.orderCompObj.to)
            this.mode = mode
            this.isQuotation = isQuotation
            this.airportName = airportName
            // toMutableMap makes a new map, so later edits to the request's map leave orderCompObj
            // untouched. A null specOrder becomes an empty map.
            specialOrder = commonBean.orderCompObj.specOrder?.toMutableMap() ?: mutableMapOf()
            accessToken = commonBean.getServerAccessToken().accessToken
            signature = commonBean.signature.order
        }

        // The lambda supplies the retry call, using the same request with its token reset for
        // DispatchType.ORDER.
        repo.getCallRules(request).retryNoKeyWhenError {
            repo.getCallRules(request.resetRequestToken(DispatchType.ORDER) as CallRulesRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getSpecialRequirementList(serviceType: OrderInfoSvcType): List<SpecOrderOptObj>? {
        return commonBean.orderInfoPageResult.getSettingsForSpecialRequirement(serviceType)
    }

    // Way point mode 1 is the pick-up location, 2 the drop-off location
    private fun setWayPoint(pickUpGis: GISGeocodeObj?, dropOffGis: GISGeocodeObj?): List<WayPoint> {
        // Holds zero to two points, with pick-up always first. Example: only a drop-off gives
        // [WayPoint(2, dropOff)].
        val wayPointList: MutableList<WayPoint> = ArrayList()
        if (pickUpGis != null) wayPointList.add(WayPoint(1, pickUpGis))
        if (dropOffGis != null) wayPointList.add(WayPoint(2, dropOffGis))
        return wayPointList
    }

}
