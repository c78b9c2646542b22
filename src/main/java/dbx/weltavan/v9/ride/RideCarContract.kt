/*
 * Defines the contract for a screen that follows a booked car on a map. It is split into five
 * nested interfaces: View renders driver, passenger, route, banner and map data; Presenter turns
 * VehicleObj records into those View calls; Interactor and Repo make data and network calls;
 * Router opens other pages and dialogs. The Presenter gets its View, a share-route view and the
 * first VehicleObj through bindView, gets a chat view separately through bindChatView, and has
 * unbindView as the counterpart. Repo methods return RxJava Observables, while Interactor methods
 * report results through RetrofitNoKeyResultObserver instances, success and error lambdas, or
 * direct return values. Every member is abstract, so no state is held here.
 */
package dbx.weltavan.v9.ride

import android.content.Context

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionIcon
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionText
import dbx.weltavan.v9.base.widget.rideCar.RideCarOtherInfoModel
import dbx.weltavan.v9.base.widget.rideCar.RidePassengerInfoModel
import dbx.weltavan.v9.base.widget.rideCar.adapter.RideCarLocationModel
import dbx.weltavan.v9.base.widget.rideCar.banner.RideCarAdModel
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.signing.viewholder.CompanyItemUIInfo

import io.reactivex.Observable

import java.util.ArrayList

/**
 * Holds only nested interfaces and no members of its own. The roles refer to each other through
 * these types; for example, Presenter.bindView takes a View.
 */
interface RideCarContract {
    /**
     * Display side: no method declares a return type, so it reports back only through the lambdas
     * it is given. Examples are the addMarker callbacks and the onConfirm of
     * reportNotIntoCarSuccessDialog. Map methods include three moveMapCamera overloads:
     * CameraUpdate, LatLng, and LatLng with a zoom level. There are also two setAdBannerContent
     * overloads, one with no arguments and one with a RideCarAdModel list. addVehicleMarker hands
     * two Marker objects to its callback, while addMarker hands one.
     */
    interface View {
        fun setToolbarTitle(title: String)

        /**
         * Takes ready text, while showStopHint and showDriverNotFindYouHint take Int IDs. Callers
         * must pick the method that matches what they hold.
         */
        fun showHint(text: String)

        /**
         * Takes the number and a title to display. Placing the call is the separate
         * toMakeAPhoneCall, and a failure has its own showPhoneCallFailDialog, so an
         * implementation handles these three steps apart.
         */
        fun showPhoneCallDialog(phone : String, title : String)

        fun toMakeAPhoneCall(phone: String)

        fun showPhoneCallFailDialog()

        /**
         * Its signature has no counter or token, so matching each call with hideProgressHint is
         * left to the caller.
         */
        fun showProgressHint()

        fun hideProgressHint()

        /**
         * 下車目的地
         * */
        fun setRideCarDropOffAddress(address: String)

        /**
         * 下車目的地可視狀況
         * */
        fun setRideCarDropOffVisible(isVisible: Boolean)

        /**
         * 設定顧客資訊
         * */
        fun setPassengerInfo(ridePassengerInfoModel: RidePassengerInfoModel)

        /**
         * 顧客資訊可視狀況
         * */
        fun setPassengerInfoVisible(isVisible: Boolean)

        /**
         * 設定重點資訊列表
         * */
        fun setRideSettingInfoList(listData : List<RideCarOtherInfoModel>)

        /**
         * 設定地點列表
         * */
        fun setRideLocationList(locationList: List<RideCarLocationModel>)

        /**
         * 公告可視狀況
         * */
        fun setNotificationVisible(isVisible: Boolean)

        /**
         * 等待接駕車輛設定
         * */
        fun setWaitCarAction()

        /**
         * 設定上車的車輛資訊
         * */
        fun setRideCarTypeText(vehicleObj : VehicleObj)

        /**
         * 設定接駕資訊
         * */
        fun setDriverInfo(rideCarHeaderModel: RideCarHeaderModel)

        /**
         * 設定 subDriver 資訊
         * */
        fun setSubDriverInfo(rideCarHeaderModel: RideCarHeaderModel)

        /**
         * 設定 Yamato driver 資訊
         * */
        fun setYamatoDriverInfo(rideCarHeaderModel: RideCarHeaderModel)

        /**
         * 上車動作
         * */
        fun setOnCarAction()

        /**
         * 車輛資訊可視狀況
         * */
        fun setRideCarDriverInfoVisible(isVisible: Boolean)

        /**
         * 接駕資訊可視狀況
         * */
        fun setRideCarSubDriverInfoVisible(isVisible: Boolean)

        /**
         * Banner 可視狀況
         * */
        fun setRideCarBannerVisible(isVisible: Boolean)

        /**
         * A second banner flag beside setRideCarBannerVisible. Each takes its own Boolean, and
         * nothing in the contract ties the two together.
         */
        fun setWaitCarBannerVisible(isVisible: Boolean)

        /**
         * Yamato 可視狀況
         * */
        fun setYamatoRideCarDriverInfoVisible(isVisible: Boolean)

        // 地圖相關 API

        /**
         * 地圖定位功能狀況
         * */
        fun setMapLocationEnabled(isEnabled: Boolean)

        /**
         * 顯示我的位置按鈕狀況
         * */
        fun setMyLocationVisible(isVisible: Boolean)

        /**
         * 地圖上的元件距離邊的 padding
         * */
        fun setMapPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int)

        /**
         * 增加 Marker
         * */
        fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit)

        /**
         * 於 map 上最上層增加頂層 Marker
         * */
        fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit)

        /**
         * 添加路徑
         * */
        fun addPolyline(polylineOptions: PolylineOptions)

        /**
         * 更新路徑
         * */
        fun updatePolyLine(latLng: LatLng)

        /**
         * 移除路徑
         * */
        fun removePolyLine()

        /**
         * 移動攝影機
         * */
        fun moveMapCamera(cameraUpdate: CameraUpdate)

        /**
         * 移動攝影機
         * */
        fun moveMapCamera(latLng: LatLng)

        /**
         * 移動攝影機
         * */
        fun moveMapCamera(latLng: LatLng, zoomLevel: Float)

        /**
         * 執行在地圖上方顯示計程車的Marker
         * */
        fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker, Marker) -> Unit)

        /**
         * 地圖上的元件距離重置
         * */
        fun resetMapPadding()

        /**
         * 清除地圖上的東西
         * */
        fun clearMap()

        /**
         * 顯示 廣告banner空值
         * */
        fun setAdBannerContent()

        /**
         * Map 上方的 toolbar 按鈕
         * */
        fun setActionIcon(rideCarActionIcon: RideCarActionIcon)

        /**
         * Map 上方的公告資訊
         * */
        fun setActionText(rideCarActionText: RideCarActionText)

        /**
         * 提示客人找車
         * */
        fun showDriverNotFindYouHint(contentID: Int, againID: Int)

        /**
         * Show change route dialog
         * */
        fun showChangeRoute(position: Int)

        /**
         * 顯示分享行程網址
         * */
        fun showShareRouteUrl(url: String)

        /**
         * Start CallCarMap QueryJob
         * */
        fun startCallCarMapQueryJob()

        /**
         * Stop CallCarMap QueryJob
         * */
        fun stopCallCarMapQueryJob()

        /**
         * Show payment
         * */
        fun showPayment()

        /**
         * Close call car pages
         * */
        fun closeJapanCallCarPages()

        /**
         * Get Credit Card Item Ui Info
         * */
        fun getCreditCardItemUiInfo(creditCardItemUiInfo: ArrayList<CreditCardItemUiInfo>)

        /**
         * Set ad banner
         * */
        fun setAdBannerContent (rideCarAdList: List<RideCarAdModel>)

        /**
         * Set Ride Car Title Visible
         * */
        fun setRideCarTitleVisible(isVisible: Boolean)

        /**
         * Switch Simple Mode
         * */
        fun setSwitchRideVisible(isVisible: Boolean)

        /**
         * Show stop hint dialog
         * */
        fun showStopHint (resourceID: Int)

        /**
         * 回報是否進入車輛
         */
        fun reportNotIntoCarSuccessDialog(onConfirm: () -> Unit = {})

        /**
         * defaultCompanyId has the same String type as the companyId taken by
         * Presenter.updateDefaultCompanyData and Interactor.saveDefaultCompanyId, so a chosen
         * entry's id can be passed back unchanged.
         */
        fun showCompanyListDialog(list: ArrayList<CompanyItemUIInfo>, defaultCompanyId: String, isSigningLogin: Boolean)

        /**
         * Pop to back page
         * */
        fun popBackToPage(pageId: Int)

        /**
         * Takes no target page, unlike popBackToPage(pageId) above.
         */
        fun popBack()

        /**
         * Has the same empty signature as popBack, and the contract does not say how the two
         * differ. Check the View implementation before swapping one for the other.
         */
        fun popBackStack()
    }

    /**
     * Most reset methods take a non-null VehicleObj. resetDropOffAddress and resetRideLocationList
     * accept null, and resetRideSettingInfoList takes nothing. Those can draw only on state the
     * presenter keeps or on calls it makes itself.
     */
    interface Presenter {
        /**
         * The list is nullable, so an implementation has to handle a missing list as well as an
         * empty one.
         */
        fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?)

        /**
         * Takes two view roles at once, the ride View and a ShareRouteContractor.View, along with
         * a CommonBean and the starting VehicleObj. The chat view arrives separately through
         * bindChatView.
         */
        fun bindView(commonBean: CommonBean, view: View, shareRouteView: ShareRouteContractor.View,
                     vehicleObj: VehicleObj)

        fun bindChatView(view: ChatWaitTripContract.View)

        fun unbindView()

        /**
         * Handling info that can be derived from vehicleObj, such as Title and Driver information
         */
        fun resetDriverInfo(vehicleObj: VehicleObj)

        /**
         * driverInfoFromQuery may be null, so the method has to run when no driver record is
         * available. carNo has the same type as the key taken by Interactor.getDriverInfo.
         * Router.startDriverLicense needs a non-null DriverInfoObj, so null must be ruled out
         * before reaching it.
         */
        fun resetDriverInfoLicense(carNo: String,
                                   driverInfoFromQuery: DriverInfoObj?)

        fun resetCarType(vehicleObj: VehicleObj)

        fun resetCarAction(vehicleObj: VehicleObj)

        fun resetEstimatedTime(vehicleObj: VehicleObj)

        /**
         * Render the view for the driver's car
         */
        fun resetDriverCarPath(vehicleObj: VehicleObj)

        fun resetDropOffAddress(vehicleObj: VehicleObj?)

        fun resetPassengerInfo(vehicleObj: VehicleObj)

        fun resetRideLocationList(vehicleObj: VehicleObj?)

        fun resetRideSettingInfoList()

        fun phoneCallToDriver(enableChatRoom: Boolean, vehicleObj: VehicleObj)

        /**
         * Router.startReportQuestionDialogFragment takes a VehicleObj and three optional lambdas.
         * A presenter can open it with only the vehicle and add callbacks as needed.
         */
        fun toReportQuestion(vehicleObj: VehicleObj)

        /**
         * 取消叫車
         * */
        fun startCancelCallCar()

        /**
         * The result is nullable. Any caller forwarding it to a method that requires a VehicleObj,
         * such as Router.launchChangeTripPage or Router.launchCustomerPopUp, must check for null
         * first.
         */
        fun getCurrentVehicleInfo(): VehicleObj?

        fun onPause()

        fun onResume()

        fun checkIsTripStart(vehicleObj: VehicleObj)

        fun initOnCar()

        /**
         * Returns Unit despite its name, so any bounds it works out must take effect through side
         * effects rather than a return value.
         */
        fun getMarkerBound()

        /**
         * Takes only the address position to focus. Router.launchChangeTripPage instead needs a
         * VehicleObj and an Int type, and View.showChangeRoute takes a position of the same Int
         * kind.
         */
        fun launchChangeTripPage(positionForAddressFocus: Int)

        /**
         * Change route
         * */
        fun changeRoute(positionForAddressFocus: Int)

        /**
         * Set Japan onCar Payment
         * */
        fun setMobilePayment(isShowProgress: Boolean, onSuccess: () -> Unit = {})

        /**
         * Update mobile payment data
         * */
        fun updateMobilePayment(ncpmObj: NCPMObj, onSuccess: () -> Unit)

        /**
         * Show banner action 線上客服
         * */
        fun launchCustomerPopUp()

        /**
         * Show banner action 儲存卡
         * */
        fun goToAddPaymentMethodPage()

        /**
         * Set track to driver
         * */
        fun setIsTrackingEnabled(isEnabled: Boolean)

        /**
         * Get Company list & Signing Login
         * */
        fun getCompanyList()

        /**
         * Update Default Company Data
         * */
        fun updateDefaultCompanyData(companyId: String)

        /**
         * Init ad banner
         * */
        fun initAdBanner()

        /**
         * Is Launch Business Login Page Enable
         * */
        fun isLaunchBusinessLoginPage(): Boolean
    }

    /**
     * Mixes three result styles: RetrofitNoKeyResultObserver arguments, success and error lambdas,
     * and direct return values such as getAccountList, getDefaultCompanyId and isTaiwanSigning.
     * Callers must follow the style of each method.
     */
    interface Interactor {
        /**
         * onError receives the Throwable itself. By contrast, getMobilePaymentApi, getEditNCPMApi
         * and postIsJobEvaluateApi deliver errors as a String.
         */
        fun getDriverInfo(carNo: String, onSuccess: (DriverInfoResult) -> Unit,
                          onError: (Throwable) -> Unit)

        /**
         * Each observer-based call here has a Repo method with the same request type that returns
         * an Observable of the same result type. For example, this one pairs with
         * getDriverPosition(JobTraceRequest), and getPaymentDetailApi pairs with getPaymentDetail.
         */
        fun getDriverPositionApi(jobTraceRequest: JobTraceRequest,
                                 result: RetrofitNoKeyResultObserver<JobTraceResult>)

        fun cancelCallCarApi(dispatchCancelRequest: DispatchCancelRequest,
                             result: RetrofitNoKeyResultObserver<DispatchCancelResult>)

        fun passengerGetInCarApi(request: IsCustGetInRequest,
                                 result: RetrofitNoKeyResultObserver<IsCustGetInResult>)

        fun lastOrderInfoApi(lastOrderInfoRequest: LastOrderInfoRequest,
                             result: RetrofitNoKeyResultObserver<LastOrderInfoResult>)

        /**
         * Returns the list directly, with no callback or Observable, so the caller gets the result
         * on its own thread.
         */
        fun getAccountList(): ArrayList<AccountList>

        /**
         * Has two success callbacks, one for the card UI list and one for the NCPMObj entries,
         * plus a String error callback. The contract fixes no order between them, so a caller
         * should not assume one runs before the other.
         */
        fun getMobilePaymentApi(creditCardUIInfoList: (ArrayList<CreditCardItemUiInfo>) -> Unit,
                                mobilePaymentsCallBack: (List<NCPMObj>) -> Unit, onError: (String) -> Unit)

        /**
         * Edits a single NCPMObj, the same type Presenter.updateMobilePayment receives.
         */
        fun getEditNCPMApi(ncpmObj: NCPMObj, onSuccess: (NCPMEditResult) -> Unit,
                           onError: (String) -> Unit)

        /**
         * Is job evaluate
         * */
        fun postIsJobEvaluateApi(isJobEvaluateRequest: IsJobEvaluateRequest, onSuccess: (Boolean) -> Unit,
                                 onError: (String) -> Unit)

        /**
         * Order item tripDetail
         * */
        fun getTripDetailApi(jobIdContentRequest: JobIdContentRequest,
                             result: RetrofitNoKeyResultObserver<JobIdContentResult>)

        /**
         * NCPM tran No Content API
         * */
        fun getPaymentDetailApi(nCPMTranNoContentRequest: NCPMTranNoContentRequest,
                                result: RetrofitNoKeyResultObserver<NCPMTranNoContentResult>)

        /**
         * Get sign company id
         * */
        fun getDefaultCompanyId(): String?

        /**
         * Save default company id
         * */
        fun saveDefaultCompanyId(companyId: String)

        /**
         * Update default company id
         * */
        fun updateDefaultCompanyId(defaultCompanyId: String)

        /**
         * Get Signing Company list
         * */
        fun initSigningCompanyData()

        /**
         * Is Taiwan Signing?
         * */
        fun isTaiwanSigning(): Boolean

        // To factor 3 or 4 車行
        fun isFactor3or4Account(appContext: Context): Boolean

        /**
         * Needs a Context, which the Presenter method of the same name does not take. A presenter
         * answering its own isLaunchBusinessLoginPage must therefore hold or obtain a Context
         * itself.
         */
        fun isLaunchBusinessLoginPage(context: Context): Boolean
    }

    /**
     * Every method takes one request object and returns an RxJava Observable of the matching
     * result type. None takes a callback.
     */
    interface Repo {

        fun getDriverPosition(jobTraceRequest: JobTraceRequest): Observable<JobTraceResult>

        fun cancelCallCar(dispatchCancelRequest: DispatchCancelRequest): Observable<DispatchCancelResult>

        fun passengerGetInCar(request: IsCustGetInRequest): Observable<IsCustGetInResult>

        fun lastOrderInfo(lastOrderInfoRequest: LastOrderInfoRequest): Observable<LastOrderInfoResult>

        fun getTripDetail(jobIdContentRequest: JobIdContentRequest): Observable<JobIdContentResult>

        /**
         * Get payment detail result
         * */
        fun getPaymentDetail(nCPMTranNoContentRequest: NCPMTranNoContentRequest): Observable<NCPMTranNoContentResult>
    }

    /**
     * Only opens, closes or leaves pages, and every method returns Unit. Several take lambdas that
     * default to empty ones; Kotlin keeps these defaults on the interface, and overriding
     * implementations cannot declare their own.
     */
    interface Router {
        fun startRequestRideAgainActivity(callCarType: Int, orderCompObj: OrderCompObj)

        fun startDriverLicense(driverInfoObj: DriverInfoObj, svcType: OrderSrvType)

        /**
         * All three callbacks default to empty lambdas. Leaving one out makes that choice do
         * nothing for the caller.
         */
        fun startReportQuestionDialogFragment(vehicleObj: VehicleObj, onRequestRideAgain: () -> Unit = {},
                                              onContactUs: () -> Unit = {}, onCancel: () -> Unit = {})

        /**
         * startCancel has no default and gets a String back, unlike the optional callbacks of the
         * other dialog starters.
         */
        fun startCancelDialogFragment(vehicleObj: VehicleObj, startCancel: (String) -> Unit)

        fun startContactUsDialogFragment(title: String, message: String, onConfirm: () -> Unit)

        /**
         * All three callbacks are optional and default to empty lambdas, as in
         * startReportQuestionDialogFragment.
         */
        fun startNotOnCarFragment(onRequestRideAgain: () -> Unit = {}, onCancel: () -> Unit = {},
                                  onGetIntoCar: () -> Unit = {})

        /**
         * Opened with a VehicleObj and closed through dismissOnCarFragment, which takes no
         * argument.
         */
        fun startOnCarFragment(vehicleObj: VehicleObj, onConfirm: () -> Unit = {}, onNotInCar: () -> Unit = {})

        fun dismissOnCarFragment()

        /**
         * Start trip detail page(Japan)
         * */
        fun startTripDetailPage(dqJobIdContentObj: DqJobIdContentObj, jobID: String, carNo: String)

        /**
         * Start pay success page(Japan)
         * */
        fun startPaySuccessPage(ncpmTranNoContentObj: NcpmTranNoContentObj, jobID: String, carNo: String)

        /**
         * Start pay failed page(Japan)
         * */
        fun startPayFailPage(ncpmTranNoContentObj: NcpmTranNoContentObj)

        fun goToAddPaymentMethodPage()

        fun launchChangeTripPage(currentVehicleInfo: VehicleObj, type: Int)

        /**
         * Needs a non-null VehicleObj, while Presenter.launchCustomerPopUp takes no arguments.
         */
        fun launchCustomerPopUp(vehicleObj: VehicleObj)

        fun finish()
    }
}
