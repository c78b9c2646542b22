/*
 * Caches the default company id and the account list from the interactor. It tells the view to
 * show the switch-account button only when more than one account exists, and passes clicks and
 * chooser results on to the router.
 */
package dbx.weltavan.v9.payment.qrcode.disable

import android.content.Context

import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.payment.base.BasePresenter

class DisableQRCodePresenter(
    provideContext: Context,
    private val interactor: DisableQRCodeContract.Interactor,
    private val router: DisableQRCodeContract.Router,
) : BasePresenter(provideContext), DisableQRCodeContract.Presenter {

    private var defaultCompanyId: String? = null
    private var accountList: ArrayList<AccountList>? = null

    /**
     * The safe cast gives null when no view is bound or the view has another type, so view calls
     * then do nothing.
     */
    private val contractView get() = getView() as? DisableQRCodeContract.View

    override fun onViewCreated() {
        interactor.initSigningCompanyData()
        defaultCompanyId = interactor.getDefaultCompanyId()
        accountList = interactor.getAccountList()
        // A null list counts as 0. For example, 1 account gives false and 3 accounts give true.
        val isShowSwitchAccountBtn = (accountList?.size ?: 0) > 1
        contractView?.initView(isShowSwitchAccountBtn)
    }

    override fun clickAccountSwitchBtn() {
        router.openSigningCompanyListPage()
    }

    override fun updateDefaultCompanyData() {
        defaultCompanyId = interactor.getDefaultCompanyId()
        router.updateBusinessPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the router's fragment reference, so later router calls do nothing.
        router.unregister()
    }
}
