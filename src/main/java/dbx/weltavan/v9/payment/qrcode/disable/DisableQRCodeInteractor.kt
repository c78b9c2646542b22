/*
 * Forwards nearly every request to SigningCompanyPrefsHelper. The Taiwan check instead goes to a
 * call on the BusinessSigningQRCodeOrder type itself. The presenter calls initSigningCompanyData
 * before reading the default company id and the account list.
 */
package dbx.weltavan.v9.payment.qrcode.disable

import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder

class DisableQRCodeInteractor(
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
) : DisableQRCodeContract.Interactor {

    override fun initSigningCompanyData() {
        signingCompanyPrefsHelper.initData()
    }

    override fun getDefaultCompanyId(): String? {
        return signingCompanyPrefsHelper.getDefaultCompanyId()
    }

    override fun getAccountList(): ArrayList<AccountList>? {
        return signingCompanyPrefsHelper.getAccountListSortByQRCode()
    }

    override fun isTaiwanSigning(): Boolean {
        return BusinessSigningQRCodeOrder.isTaiwanSigning()
    }

    /**
     * Uses the helper's update method, distinct from the setter used by saveDefaultCompanyId
     * below.
     */
    override fun updateDefaultCompanyId(companyId: String) {
        signingCompanyPrefsHelper.updateDefaultCompanyId(companyId)
    }

    override fun saveDefaultCompanyId(companyId: String) {
        signingCompanyPrefsHelper.setDefaultCompanyId(companyId)
    }
}
