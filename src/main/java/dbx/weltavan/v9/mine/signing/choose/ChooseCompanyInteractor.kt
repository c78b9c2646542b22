/*
 * Interactor of the company chooser; it reads the companies and the signing-account flag from the
 * two signing prefs helpers.
 */
package dbx.weltavan.v9.mine.signing.choose

import android.content.Context

import dbx.weltavan.v9.mine.signing.model.BusinessSigningCompanyUIModel
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

class ChooseCompanyInteractor(
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper
) : ChooseCompanyContract.Interactor {

    /**
     * Reloads the stored signing status and returns one row per company account, in stored order.
     */
    override fun initData(): List<BusinessSigningCompanyUIModel> {
        // Refreshed first so the list reflects data stored since the last load, for example after
        // another login.
        signingCompanyPrefsHelper.initData()
        return signingCompanyPrefsHelper.getAccountList().map { BusinessSigningCompanyUIModel(it) }
    }

    override fun isSigningAccount(context: Context): Boolean {
        // Answered from the prefs helper alone.
        return signingAccountPrefsHelper.isSigningAccount()
    }
}
