/*
 * Runs the company-choice screen. When the view is created, it reads the stored company list and
 * the signing-account flag from the interactor. It then shows either an empty state or the list.
 * Navigation requests go straight to the router, and view teardown clears the router's fragment
 * reference.
 */
package dbx.weltavan.v9.mine.signing.choose

import android.content.Context

import dbx.weltavan.v9.payment.base.BasePresenter

class ChooseCompanyPresenter(
    private val appContext: Context,
    val router: ChooseCompanyContract.Router,
    val interactor: ChooseCompanyContract.Interactor,
) : BasePresenter(appContext), ChooseCompanyContract.Presenter {

    /**
     * The view is resolved on every access and is null when getView() is not a
     * ChooseCompanyContract.View, so each view call then does nothing.
     */
    private val chooseCompanyView: ChooseCompanyContract.View?
        get() = getView() as? ChooseCompanyContract.View

    override fun launchDetailPage(companyId: String) {
        router.launchDetailPage(companyId)
    }

    override fun launchLoginPage() {
        router.launchLoginPage()
    }

    override fun closePage() {
        router.closePage()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val list = interactor.initData()
        val isSigning = interactor.isSigningAccount(appContext)
        chooseCompanyView?.setCloseListner()

        if (list.isEmpty()) {
            chooseCompanyView?.showEmptyView(isSigning)
        } else {
            chooseCompanyView?.loadCompanyList(list, isSigning)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
    }
}
