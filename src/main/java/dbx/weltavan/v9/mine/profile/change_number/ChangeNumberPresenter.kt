/*
 * Forwards the set-password request unchanged to the router and returns the context it was built
 * with as its app context.
 */
package dbx.weltavan.v9.mine.profile.change_number

import android.content.Context

import dbx.weltavan.v9.payment.base.BasePresenter

class ChangeNumberPresenter(
    private val appContext: Context,
    private val router: ChangeNumberRouter
) :
    BasePresenter(appContext),
    ChangeNumberContract.Presenter {
    override fun getAppContext(): Context {
        return appContext
    }

    override fun openSetPassword(userAccount: String, otp: String, countryCode: String) {
        router.openSetPassword(userAccount, otp, countryCode)
    }

}
