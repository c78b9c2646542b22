/*
 * Declares the five roles of the promotion part of ride settings and the calls each may make on
 * the others. Repo returns Observables of API results for the three requests. Interactor takes the
 * same requests plus a RetrofitNoKeyResultObserver and hands results to that observer instead of
 * returning them. Presenter works between the Interactor and the View, which it receives together
 * with a CommonBean in bindView. Router holds the navigation and dialog actions: closing, opening
 * point binding, opening the credit card setting page and showing the two dialogs.
 */
package dbx.weltavan.v9.ride_settings.promotion

import android.content.Context

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.InquireCTBCCardBindRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.InquireCTBCCardBindResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.model.DiscountUIModel
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

import io.reactivex.Observable

interface PromotionContract {
    /**
     * Callbacks the presenter uses to push loading state, discount and car ticket lists, and
     * reward points data to the screen.
     */
    interface View {
        fun setLoadingView(isLoading:Boolean)

        fun initAllDiscountList(discountUIModels:ArrayList<DiscountUIModel>, carTicketUIModels:ArrayList<CarTicketUIModel>)
        fun updateDiscountAdapter(discountUIModels:ArrayList<DiscountUIModel>)

        /**
         * Both arguments are nullable, so an implementation has to handle a missing points list or
         * missing settings info.
         */
        fun publishRewardPointsData(cardPointDetailModels: List<RewardPointsModel>?, pointGetSettingsResult: PointSettingsInfoObj?)

        fun reloadRewardPointsData(isBinding: Boolean)

        fun setIsNeedReloadPayment(isNeedReloadPayment: Boolean)

        fun refreshCheckedRewardPointsIsAvailable()
    }

    interface Presenter {
        fun bindView(commonBean: CommonBean, rideSettingsView: PromotionContract.View)
        fun unbindView()

        fun onViewCreated()
        fun onCloseClicked()

        fun setRewardPointsData(allDiscountUIModels:ArrayList<DiscountUIModel>, cardPointDetailModelList:List<RewardPointsModel>)
        fun checkCardInfo(cardType:Int)

        /**
         * Only context and isCarTicketClicked are required; the call car type and all three lists
         * may be null.
         */
        fun setAllDiscountListAdapter(context: Context,
                                      callCarType:Int?,
                                      cardPointDetailModels:ArrayList<RewardPointsModel>?,
                                      isCarTicketClicked:Boolean,
                                      travelCarTicketModels: ArrayList<TicketObj>?,
                                      checkedCarTicketModels: ArrayList<TicketObj>?)

        fun onToBindingClicked(rewardSettingObj: PointSettingObj)

        fun showNeedToBindCardDialog()

        fun checkCTBCCardBindStatus()
    }

    interface Router{
        fun dismiss()
        fun openPointBinding(pointSettingObj: PointSettingObj)
        fun openCreditCardSettingPage()

        fun showNeedToBindCardDialog()
        /**
         * stateCallBack takes no arguments and returns nothing, so the caller has to read any
         * outcome from its own state when it runs.
         */
        fun showToCreditCardSettingDialog(cardType: Int, stateCallBack: () -> Unit)
    }

    interface Interactor {
        /**
         * Each method returns Unit; the result or error reaches the caller only through the
         * observer passed in.
         */
        fun getPointSettingsApi(pointGetSettingsRequest: PointGetSettingsRequest, result: RetrofitNoKeyResultObserver<PointGetSettingsResult>)
        fun getCTBCCardBindApi(inquireCTBCCardBindRequest: InquireCTBCCardBindRequest, result: RetrofitNoKeyResultObserver<InquireCTBCCardBindResult>)
        fun getNCPMRelateInfoApi(ncpmRelateInfoRequest: NCPMRelateInfoRequest, result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>)
    }

    interface Repo{
        /**
         * Returns an Observable per request, leaving threading and subscription to the caller.
         */
        fun getPointSettings(pointGetSettingsRequest: PointGetSettingsRequest): Observable<PointGetSettingsResult>
        fun getCTBCCardBind(inquireCTBCCardBindRequest: InquireCTBCCardBindRequest): Observable<InquireCTBCCardBindResult>
        fun getNCPMRelateInfo(ncpmRelateInfoRequest: NCPMRelateInfoRequest): Observable<NCPMRelateInfoResult>
    }
}
