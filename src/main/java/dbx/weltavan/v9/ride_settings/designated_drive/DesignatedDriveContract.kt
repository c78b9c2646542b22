/*
 * Declares five interfaces for the designated-drive ride settings screen. The View supplies
 * pickup, destination and last-mile drop-off locations, a context and a fragment manager, and
 * receives text, button, toast and progress updates. The Presenter takes user actions, and
 * bindView is its only member that receives the View and CommonBean. The Interactor runs requests
 * and reports through observers or lambdas. The Repo returns RxJava Observables, and the Router
 * opens fragments and dialogs and returns choices through callbacks.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GetTicketInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.EstimatedFareDiscountRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.EstimatedFareDiscountResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.designated_drive.data.AmountDetailData
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel
import io.reactivex.Observable

interface DesignatedDriveContract {
	interface Presenter {
		/**
		 * callCarType arrives here as a raw Int, while Router.startCallCarFragment takes a
		 * CallCarType.
		 */
		fun bindView(commonBean: CommonBean, view: DesignatedDriveContract.View, callCarType: Int)
		fun getNCPMApi()
		fun getCallRulesApi(bookingTime: String, isFromInit: Boolean, isFromChangeAddress: Boolean)
		/**
		 * Both bounds default to -1, so callers can omit them; because the type is nullable Long,
		 * null can also be passed.
		 */
		fun showHourlyTimeDialog(lastStartTime: Long? = -1, lastEndTime: Long? = -1)
		fun handleHourTime(startTime: Long, endTime: Long)
        fun showPassengerContactInfoDialogFragment(fromAssistBtn: Boolean)
		fun setPassengerContactServiceInfo(passengerName: String?, passengerPhone: String?)
		/**
		 * Takes a no-argument callback of the same shape as the confirm and cancel callbacks of
		 * Router.showAutoInsertRemarkDialog.
		 */
		fun insertAutoRemarkToRideSettings(remarkCallBack: () -> Unit)
		fun startMemoForDriverDialogFragment()
		fun handleTravelRemarkResult(travelRemarkUIModel: TravelRemarkUIModel)
		fun resetViewSettings()
		/**
		 * Payment options come grouped in a map keyed by Int, with a list of PayOptInfoObj under
		 * each key, and the whole map may be null.
		 */
		fun handleDefaultPayment(data: Map<Int, List<PayOptInfoObj>>?)
		fun usePaymentInfoBackup()
        fun setRemarkInfoString() 
		/**
		 * This is one of the few Presenter members that returns a value, a String of the same type
		 * that getCallRulesApi and View.setBookingTime take.
		 */
		fun getBookingTime(): String
		fun handleMileTimeResult(pickupTime: String)
		fun launchPaymentDiscount()
		fun setBookingTimeToEmpty()
		/**
		 * Takes the same optional location arguments as Router.startCallCarChoseFragment, without
		 * callCarType and backStack, and destination defaults to null.
		 */
		fun startCallCarChoseCreated(chooseCarStatus: Boolean, gisGeocodeObj: GISGeocodeObj?, commonLocationType: Int?, destination: GISGeocodeObj? = null)
		fun setBtnRideConfirmClick()
		fun disposeApis()
		fun showNotOfferServiceDialog(title: String?)
		fun setTvModifyBookingTimeOnClick()
		fun startAmountDetailFragment(amountDetailData: AmountDetailData)
		fun goToCheckPickup()
		fun onClickInfoIconToHelperPage(
			context: Context,
			key: HelperPagePrefsKey,
		)
		fun tabClick(position: Int, reloadCouponApi: Boolean)
	}

	/**
	 * getContext and getFragmentManagerFromView return nullable values, so callers must handle a
	 * View that has neither.
	 */
	interface View {
		fun getFromGisGeocodeObj(): GISGeocodeObj?
		fun getToGisGeocodeObj(): GISGeocodeObj?
		fun getLastMileDropOffGISGeocodeObj(): GISGeocodeObj?
		fun getContext(): Context?
		 fun setPaymentHint(isExpired: Boolean? = null, isAssist: Boolean, isBoundPayment: Boolean, isAvailablePromotion: Boolean, isAutoDiscount: Boolean)
		fun setSpecialRequirementText(remark: String?, hasOptionRemark: Boolean)
		fun setPaymentText(text: String?)
		fun setBtnBookToNormal()
		fun setBtnBookToRed()
		fun setBookingTime(bookingTime: String)
		fun getFragmentManagerFromView(): FragmentManager?
		fun setFareTextDetail(estimatedFaresObj: EstimatedFaresObj?, getTicketInfoObj: GetTicketInfoObj?)
		/**
		 * startTime and endTime are Long, like the values Presenter.handleHourTime takes, and mode
		 * may be null.
		 */
		fun updateRideConfirmButtonSetting(mode: Int?, bookingTime: String, startTime: Long, endTime: Long)
		 fun setProgressDialog(isShowDialog: Boolean)
		fun showToast(text: String)
		fun hideToast()
		fun setTvOtherInfo(isAssistCall: Boolean, passengerName: String?, isPaymentExpired: Boolean, isBoundPayment: Boolean, isAvailablePromotion: Boolean, isAutoDiscount: Boolean)
	}

	/**
	 * The first five calls report through a RetrofitNoKeyResultObserver typed to their result.
	 * getSettingsPaymentMethodApi reports through onSuccess and onError lambdas instead, and its
	 * error text may be null.
	 */
	interface Interactor {
		fun getMobilePaymentApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>)
		fun getCallRulesApi(callRulesRequest: CallRulesRequest, result: RetrofitNoKeyResultObserver<CallRulesResult>)
		fun getCouponApi(tikListRequest: TikListRequest, result: RetrofitNoKeyResultObserver<TikListResult>)
		fun getPointSettingsApi(pointGetSettingsRequest: PointGetSettingsRequest, result: RetrofitNoKeyResultObserver<PointGetSettingsResult>)
		fun getEstimatedFareDiscount(estimatedFareDiscountRequest: EstimatedFareDiscountRequest, result: RetrofitNoKeyResultObserver<EstimatedFareDiscountResult>)
		fun getSettingsPaymentMethodApi(request: PaymentMethodRequest, onSuccess: (PaymentMethodResult) -> Unit, onError: (String?) -> Unit)
        fun dispose()
	}

	/**
	 * Unlike the Interactor, Repo hands back Observables and leaves subscribing to the caller;
	 * both of its request types also appear in Interactor methods.
	 */
	interface Repo {
		fun getCallRules(callRulesRequest: CallRulesRequest): Observable<CallRulesResult>
		fun getPointSettings(pointGetSettingsRequest: PointGetSettingsRequest): Observable<PointGetSettingsResult>
	}

	/**
	 * Every Router member returns Unit, so outcomes come back only through the lambdas or the
	 * listener these members take.
	 */
	interface Router {
		fun startAmountDetailFragment(bundle: Bundle)
		fun startTravelRemarkFragment(carMode: OrderInfoSvcType?, selectRemarkData: TravelRemarkUIModel?, isReserve: Boolean)
		fun showBoundPaymentExpiredDialog(confirmCallback: () -> Unit)
		/**
		 * lastMemo may be null here but is required in showDeleteRemarkDialog, and currentMemo is
		 * always required.
		 */
		fun showAutoInsertRemarkDialog(currentMemo: String, lastMemo: String?, confirmCallBack: () -> Unit, cancelCallBack: () -> Unit)
        fun showDeleteRemarkDialog(lastMemo: String, confirmCallBack: () -> Unit, cancelCallBack: () -> Unit)
		fun startPromotionDialogFragment(bundle: Bundle, callBack: PromotionFragment.OnPromotionClickListener)
		/**
		 * orderCompObj is the only non-null argument; fee and tipIncreaseUnit are nullable Ints.
		 */
		fun startCallCarFragment(callCarType: CallCarType?, orderCompObj: OrderCompObj, fee: Int?, tipIncreaseUnit: Int?, callCarAction: CallCarAction?)
        fun startCheckPickupFragment(chooseCarStatus: Boolean, callCarType: Int, gisGeocodeObj: GISGeocodeObj? = null, commonLocationType: Int? = null, destination: GISGeocodeObj? = null)
		/**
		 * Takes the same parameters as startCheckPickupFragment plus a required backStack placed
		 * after the defaulted ones, so callers that skip those defaults must pass backStack by
		 * name.
		 */
		fun startCallCarChoseFragment(chooseCarStatus: Boolean, callCarType: Int, gisGeocodeObj: GISGeocodeObj? = null, commonLocationType: Int? = null, destination: GISGeocodeObj? = null, backStack: CallCarChoseBackStack)
		fun toPaymentDiscount(bundle: Bundle)
		/**
		 * The callback receives the payment option, ticket and point discounts, each of them
		 * nullable; the points are passed in as an ArrayList but come back as a List.
		 */
		fun launchPaymentDiscount(
			callCarType: CallCarType?,
			orderInfoSvcType: OrderInfoSvcType?,
			svcType: SvcType?,
			selectedPayment: PaymentOptionType?,
			isApplyPromotion: Boolean?,
			selectedTicketObj: TicketObj?,
			selectPointDiscount: ArrayList<RewardPointsModel>?,
			onChangePaymentDiscountOption: (PaymentOptionType?, TicketObj?, List<RewardPointsModel>?) -> Unit
		)
	}
}
