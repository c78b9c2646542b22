/*
 * Keeps an in-memory view of the signing companies, built from the stored account-status JSON.
 * initData clears and refills the list and lookup maps, then picks the default company from a
 * persisted tax-ID-to-company map or, failing that, the first entry that has a company ID. The
 * getters read only this memory, so they return empty or fallback values until initData runs.
 * setDefaultCompanyId persists the choice, while updateDefaultCompanyId changes it only in memory.
 */
package dbx.weltavan.v9.payment.base.prefs

import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_result.CheckAccountStatusResult

class SigningCompanyPrefsHelperImpl : SigningCompanyPrefsHelper {
    /**
     * Null until assigned; getters then look up "", which matches no map key because only
     * non-empty IDs are stored.
     */
    private var defaultCompanyId: String? = null
    private val name2CompanyId = HashMap<String, String>()
    private val companyId2Name = HashMap<String, String>()
    private val companyId2Data = HashMap<String, AccountList>()
    /**
     * Holds every entry from the status, including entries without a name or ID that the maps
     * skip.
     */
    private val accountList = ArrayList<AccountList>()

    override fun updateDefaultCompanyId(defaultCompanyId: String) {
        this.defaultCompanyId = defaultCompanyId
    }

    private fun resetList() {
        if (accountList.isNotEmpty()) {
            accountList.clear()
        }
        if (name2CompanyId.isNotEmpty()) {
            name2CompanyId.clear()
        }
        if (companyId2Name.isNotEmpty()) {
            companyId2Name.clear()
        }
        if (companyId2Data.isNotEmpty()) {
            companyId2Data.clear()
        }
    }

    override fun initData() {
        val checkAccountStatus =
            com.google.gson.Gson().fromJson<CheckAccountStatusResult>(
                dbx.weltavan.v9.base.manager.PreferenceDataStoreManager.getValue(
                    dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey.SIGNING_CHECK_ACCOUNT_STATUS,
                    dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType.LOCAL
                ),
                object : com.google.gson.reflect.TypeToken<CheckAccountStatusResult?>() {}.type
            )

        // Cleared before the null checks, so a missing or unparsable status leaves the list and
        // maps empty.
        resetList()

        if (checkAccountStatus == null) return
        if (checkAccountStatus.al == null) return

        accountList.addAll(checkAccountStatus.al!!)

        // Persisted map from tax ID to the chosen company ID, written by setDefaultCompanyId;
        // empty when nothing is stored.
        var defaultCompanyMap: MutableMap<String, String> = dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
            .getValue(
                dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey.SIGNING_DEFAULT_COMPANY_MAP,
                dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType.LOCAL
            ).let {
                com.google.gson.Gson().fromJson(it, object : com.google.gson.reflect.TypeToken<MutableMap<String?, String?>?>() {}.type)
            }
            ?:HashMap<String, String>()
        val taxId = dbx.weltavan.v9.base.manager.PreferenceDataStoreManager.getValue(
                dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey.SIGNING_TAX_ID
            ) as? String?: ""
        var hasDefault = false
        if (!checkAccountStatus.al.isNullOrEmpty()) {
            defaultCompanyId = defaultCompanyMap[taxId]
            // A stored key wins even if that company is not in the current list; for example, map
            // {T1: C2} with tax ID T1 makes C2 the default.
            hasDefault = defaultCompanyMap.containsKey(taxId)
            checkAccountStatus.al!!.forEach {
                // Only entries with both a name and an ID go into the maps; a repeated name or ID
                // overwrites the earlier entry.
                if (!it.companyName.isNullOrEmpty() && !it.companyId.isNullOrEmpty()) {
                    name2CompanyId[it.companyName!!] = it.companyId!!
                    companyId2Name[it.companyId!!] = it.companyName!!
                    companyId2Data[it.companyId!!] = it
                }
                // With no stored default, the first entry that has a company ID is chosen; for
                // entries [id "", id C5] that is C5.
                if (!hasDefault && !it.companyId.isNullOrEmpty()) {
                    hasDefault = true
                    defaultCompanyId = it.companyId!!
                }
            }
        }
    }

    override fun getDefaultCompanyId() = defaultCompanyId ?: ""

    override fun getAccountIdAndCompanyId(): Pair<String?, String?> {
        val accountList = getDefaultData()
        return Pair(accountList?.accoundId , accountList?.companyId)
    }

    /**
     * Counts distinct company IDs in the maps, so it can be smaller than the size of accountList.
     */
    override fun getCompanyListSize() = companyId2Name.size

    override fun getCompanyHashMapKeys(): MutableList<String> = ArrayList<String>(name2CompanyId.keys)

    override fun getDefaultCompanyName() =
        defaultCompanyId?.let {
            companyId2Name[it] ?: ""
        } ?: ""

    /**
     * Returns the live map, so changes made by callers alter this helper's state.
     */
    override fun getName2CompanyId() = name2CompanyId

    /**
     * False when the default company has no entry, whereas the three flags at the end fall back to
     * true.
     */
    override fun isEnableNFC() = companyId2Data[defaultCompanyId ?: ""]?.isNFC ?: false

    override fun getDefaultData(): AccountList? = companyId2Data[defaultCompanyId ?: ""]

    override fun getAccountList(): ArrayList<AccountList> = accountList

    /**
     * Sorts the shared list in place by descending isQRCode, so getAccountList returns the new
     * order too.
     */
    override fun getAccountListSortByQRCode(): ArrayList<AccountList> = accountList.apply {
        if (this.size > 1) {
            this.sortByDescending { it.isQRCode }
        }
    }

    override fun setDefaultCompanyId(defaultCompanyId: String?) {
        // Null or empty IDs are ignored; the ID is not checked against the loaded companies.
        if (!defaultCompanyId.isNullOrEmpty()) {
            var defaultCompanyMap: MutableMap<String, String> = dbx.weltavan.v9.base.manager.PreferenceDataStoreManager.getValue(
                    dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey.SIGNING_DEFAULT_COMPANY_MAP,
                    dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType.LOCAL
                ).let {
                    com.google.gson.Gson().fromJson(it, object : com.google.gson.reflect.TypeToken<MutableMap<String?, String?>?>() {}.type)
                } ?: HashMap<String, String>()
            val tax =
                dbx.weltavan.v9.base.manager.PreferenceDataStoreManager.getValue(
                    dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey.SIGNING_TAX_ID
                ) as? String ?: ""
            // Keyed by the current tax ID, so each tax ID keeps its own default company.
            defaultCompanyMap[tax] = defaultCompanyId

            dbx.weltavan.v9.base.manager.PreferenceDataStoreManager.put(
                dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey.SIGNING_DEFAULT_COMPANY_MAP,
                defaultCompanyMap
            )

            this.defaultCompanyId = defaultCompanyId
        }
    }

    override fun getAccountInfo(companyId: String): AccountList? = companyId2Data[companyId]

    override fun isEnableFastPriority() = companyId2Data[defaultCompanyId ?: ""]?.enablePreferentialTaxi ?: true

    override fun isEnableGreenEnergy() = companyId2Data[defaultCompanyId ?: ""]?.enableGreenEnergy ?: true

    override fun isEnablePeakRate() = companyId2Data[defaultCompanyId ?: ""]?.enablePeakRate ?: true
}
