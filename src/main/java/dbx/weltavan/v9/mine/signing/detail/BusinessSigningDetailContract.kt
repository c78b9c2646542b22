/*
 * Declares the four roles of the signing detail screen and how they hand work to each other. The
 * interactor reads company and account data and fetches orders through the signing API. The
 * presenter turns view events into those calls, the view renders loading, the company header and
 * the record list, and the router opens other pages.
 */
package dbx.weltavan.v9.mine.signing.detail

import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.model.api_result.GetOrderInfoResult
import dbx.weltavan.v9.mine.signing.model.BusinessSigningDetailUIModel
import dbx.weltavan.v9.payment.base.BaseContract

interface BusinessSigningDetailContract {

    interface Interactor : BaseContract.Interactor {

        fun initData()

        fun getCompanyIdFromPref(): String

        fun handleIntentData(bundle: Bundle?): String

        /**
         * The triple holds company name, tax number and employee number in that order, matching
         * setCompanyInfoView, or is null when no account info exists.
         */
        fun getCompanyNameAndEmployeeNo(companyId: String): Triple<String, String, String>?

        fun postGetOrderInfo(
            companyId: String,
            onSuccess: (GetOrderInfoResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        /**
         * The shown implementation drops orders that have no pay time, so the result can be
         * shorter than the input.
         */
        fun getOderInfoUIList(ol: List<OrderList>): java.util.ArrayList<BusinessSigningDetailUIModel>

        fun isSigningAccount(): Boolean

        /**
         * Returns the id stored by the last handleIntentData or getCompanyIdFromPref call, so one
         * of them must run first.
         */
        fun getCompanyIdFromData(): String?

        fun dispose()
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(bundle: Bundle?)

        fun launchMoreDetailPage(orderList: OrderList)

        fun reInitInfo()

        fun closePage()

        fun launchLoginPage()
    }

    interface View : BaseContract.View {
        fun setLoadingUI(isShow: Boolean)

        fun setCloseListener()

        fun setCompanyInfoView(companyName: String, taxNumber: String, empNo: String)

        fun loadSigningRecordRecyclerView(
            list: java.util.ArrayList<BusinessSigningDetailUIModel>,
            isSigningAccount: Boolean
        )

        fun showEmptyView(isShow: Boolean, isSigningAccount: Boolean)
    }

    interface Router : BaseContract.Router {
        fun closePage()

        fun launchBusinessSigningRecordDetailActivity(orderList: OrderList, companyId: String?)

        fun launchLoginPage()
    }

}
