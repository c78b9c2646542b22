/*
 * The redeem screen is split into view, presenter, router and interactor roles, each extending its
 * counterpart in BaseContract. The view shows the loading state, the discount area, the point list
 * and the ticket selection. The presenter loads point settings, refreshes tickets and filters
 * point items. The interactor fetches points and coupons and hands its results back through
 * success and error lambdas, so callers get them without a return value.
 */
package dbx.weltavan.v9.payment_discount.redeem

import android.os.Bundle
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

interface RedeemContract {
    interface View : BaseContract.View {
        fun setLoadingView(isShow: Boolean)

        fun setDiscountAreaVisibility(isShow: Boolean)

        fun setPointViewVisibility(visible: Int)

        fun notifyShowErrorView()

        fun submitToPointRecycler(rewardPointsList: MutableList<RewardPointsModel>)

        /**
         * Both the ticket list and the selected ticket may be null.
         */
        fun updateSelectTicketAndList(ticketList: List<TicketObj>?, selectTicketObj: TicketObj?)

        fun setTicketUnSelection(ticketObjCheckedList: List<TicketObj?>?)

        fun updateSelectPointList(rewardPointsModels: List<RewardPointsModel>)


    }

    interface Presenter : BaseContract.Presenter {

        fun initPointSettings(bundle: Bundle?)

        /**
         * The default bank code is nullable, so callers may request settings without one.
         */
        fun getPointSettingsApi(defaultBankCode: String?)

        fun notifyPointList()

        fun refreshTicketList(ticketObjCheckedList: ArrayList<TicketObj>?)

        /**
         * The presenter returns the point models directly, using the bound payment bank code and
         * the auto-check flag, rather than sending them through the view.
         */
        fun filterPointItemVisibility(
            defaultBoundPaymentBankCode: String?,
            isAutoChecked: Boolean
        ): List<RewardPointsModel>

    }

    interface Router : BaseContract.Router

    interface Interactor : BaseContract.Interactor {
        /**
         * Results arrive through callbacks.
         */
        fun getPoints(
            onSuccess: (pointGetSettingResult: PointGetSettingsResult) -> Unit,
            onError: (throwable: Throwable) -> Unit
        )

        /**
         * Both service types may be null; errors arrive as a RetrofitResultException.
         */
        fun getAllCouponApi(
            orderInfoSvcType: OrderInfoSvcType?,
            svcType: SvcType?,
            onSuccess: (availableCouponResult: TikListResult) -> Unit,
            onError: (exception: BaseObserver.RetrofitResultException) -> Unit
        )

        fun disposable()

        /**
         * The return type is non-null, so callers get a CustomerInfo without a null check.
         */
        fun getCustomerInfo(): CustomerInfo
    }
}
