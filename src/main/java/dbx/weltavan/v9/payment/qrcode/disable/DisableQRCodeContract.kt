/*
 * Defines the roles for the screen shown when QR-code payment is disabled. The presenter reads
 * account data through the interactor and tells the view whether to offer account switching. It
 * uses the router to open the company chooser and refresh the business page.
 */
package dbx.weltavan.v9.payment.qrcode.disable

import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.payment.base.BaseContract

interface DisableQRCodeContract {

    interface View : BaseContract.View {
        fun initView(isShowSwitchAccountBtn: Boolean)
    }

    interface Interactor : BaseContract.Interactor {
        fun getAccountList(): ArrayList<AccountList>?
        fun getDefaultCompanyId(): String?
        fun initSigningCompanyData()
        fun isTaiwanSigning(): Boolean
        fun updateDefaultCompanyId(companyId: String)
        fun saveDefaultCompanyId(companyId: String)
    }

    interface Router : BaseContract.Router {
        fun openSigningCompanyListPage()
        fun updateBusinessPage()
    }

    interface Presenter : BaseContract.Presenter {
        fun clickAccountSwitchBtn()
        fun updateDefaultCompanyData()
    }
}
