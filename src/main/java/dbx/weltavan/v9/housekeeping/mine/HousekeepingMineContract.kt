/*
 * Declares the interactor, presenter, router and view roles for one screen: the presenter's two
 * launch calls map onto the router's two navigation calls, and the interactor exposes only a
 * disposal hook.
 */
package dbx.weltavan.v9.housekeeping.mine

import dbx.weltavan.v9.payment.base.BaseContract

interface HousekeepingMineContract {
    interface Interactor : BaseContract.Interactor {
        fun disposable()
    }

    interface Presenter : BaseContract.Presenter {
        fun launchVoucher()
        fun launchOrder()
    }

    interface Router : BaseContract.Router {
        fun toVoucher()
        fun toOrder()
    }

    interface View : BaseContract.View
}
