/*
 * Forwards the screen's voucher and order requests to the router. On view teardown it runs the
 * base cleanup, calls the interactor's disposal hook and has the router drop its fragment
 * reference.
 */
package dbx.weltavan.v9.housekeeping.mine

import android.content.Context
import dbx.weltavan.v9.payment.base.BasePresenter

class HousekeepingMinePresenter(
    private val appContext: Context,
    private val interactor: HousekeepingMineInteractor,
    private val router: HousekeepingMineRouter
) : BasePresenter(appContext), HousekeepingMineContract.Presenter {

    override fun launchVoucher() {
        router.toVoucher()
    }

    override fun launchOrder() {
        router.toOrder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }

}
