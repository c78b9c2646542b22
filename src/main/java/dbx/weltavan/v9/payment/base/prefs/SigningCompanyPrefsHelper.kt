/*
 * Contract for the signing account's company list: loading it from stored account status, choosing
 * a default company, and reading that company's data and feature flags.
 */
package dbx.weltavan.v9.payment.base.prefs

import dbx.weltavan.v9.base.model.api_object.AccountList

interface SigningCompanyPrefsHelper {
    fun updateDefaultCompanyId(defaultCompanyId: String)

    /**
     * Loads the company data that the lookups below read, so call it before them.
     */
    fun initData()

    fun getDefaultCompanyId(): String?

    fun getAccountIdAndCompanyId(): Pair<String?, String?>

    fun getCompanyListSize(): Int

    fun getCompanyHashMapKeys(): MutableList<String>

    fun getDefaultCompanyName(): String

    fun getName2CompanyId(): MutableMap<String, String>

    fun isEnableNFC(): Boolean

    fun getDefaultData(): AccountList?

    fun getAccountList(): ArrayList<AccountList>

    fun getAccountListSortByQRCode(): ArrayList<AccountList>

    fun setDefaultCompanyId(defaultCompanyId: String?)

    fun getAccountInfo(companyId: String): AccountList?

    fun isEnableFastPriority(): Boolean

    fun isEnableGreenEnergy(): Boolean

    fun isEnablePeakRate(): Boolean
}
