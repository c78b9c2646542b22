/*
 * MVP contract for the company chooser. The View receives the company rows together with the
 * signing-account flag that decides whether the login row appears. The Presenter and Router share
 * the same three navigation calls.
 */
package dbx.weltavan.v9.mine.signing.choose

import android.content.Context

import dbx.weltavan.v9.mine.signing.model.BusinessSigningCompanyUIModel
import dbx.weltavan.v9.payment.base.BaseContract

/**
 * The signing companies the member can see records for: the View lists them, the Router opens a
 * company's records or the signing login, the Interactor reads the stored companies.
 */
interface ChooseCompanyContract {

    interface View : BaseContract.View {
        fun setCloseListner()

        /**
         * The fragment shows the list with only the empty row, plus the login row unless
         * isSigningAccount is true.
         */
        fun showEmptyView(isSigningAccount: Boolean)

        fun loadCompanyList(list: List<BusinessSigningCompanyUIModel>, isSigningAccount: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun launchDetailPage(companyId: String)

        fun launchLoginPage()

        fun closePage()
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * Returns one model per stored company account.
         */
        fun initData(): List<BusinessSigningCompanyUIModel>

        fun isSigningAccount(context: Context): Boolean
    }

    interface Router : BaseContract.Router {
        fun launchDetailPage(companyId: String)

        fun launchLoginPage()

        fun closePage()
    }
}
