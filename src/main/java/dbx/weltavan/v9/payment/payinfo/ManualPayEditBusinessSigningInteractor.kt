/*
 * Gathers the business-signing data the manual pay edit screen needs and sends its confirm-order
 * and create-order requests. Company and account details come from the two prefs helpers and the
 * preference store. The order account and region flag come from BusinessSigningQRCodeOrder, and
 * signingApiHelper builds and posts the requests; dispose releases it. Job ids come first from a
 * car number and job id pair that initCurrentJobIdData reads from the launch bundle, then from the
 * dispatch query map. The trip pair only counts if initCurrentJobIdData runs before
 * getCurrentJobId.
 */
package dbx.weltavan.v9.payment.payinfo

import android.os.Build
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_object.getNoteReasonType
import dbx.weltavan.v9.base.model.api_object.isNoteReasonBeforePayment
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.isNoteReasonBeforePayment
import dbx.weltavan.v9.base.model.api_result.ConfirmOrderResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderByMobileResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton
import java.lang.reflect.Type

class ManualPayEditBusinessSigningInteractor(
    val signingApiHelper: SigningApiContract,
    val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    val signingAccountPrefsHelper: SigningAccountPrefsHelper
) : ManualPayEditContract.BusinessSigningInteractor {
    /**
     * Holds carNo to jobId from the bundle's vehicleObj; it stays null until initCurrentJobIdData
     * finds one.
     */
    private var carNoWithJobIdPairOnTrip: Pair<String, String>? = null
    override fun signingCompanyPrefsInitData() {
        signingCompanyPrefsHelper.initData()
    }

    override fun getAccountList(): ArrayList<AccountList> = signingCompanyPrefsHelper.getAccountList()

    override fun updateDefaultCompanyId() {
        // The TypeToken keeps the generic map type, so Gson parses the stored JSON object into tax
        // id to company id entries.
        val type: Type = object : TypeToken<Map<String, String>>() {}.type
        val defaultCompanyMapJson = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_DEFAULT_COMPANY_MAP, PreferenceDataStoreType.LOCAL)
        val defaultCompanyMap: Map<String, String>? = Gson().fromJson(defaultCompanyMapJson, type)
        val taxId = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_TAX_ID) as String? ?: ""
        val defaultCompanyId = defaultCompanyMap?.get(taxId)
        // When the stored map is absent or has no entry for this tax id, the helper's default
        // company stays unchanged.
        if (defaultCompanyId != null) {
            signingCompanyPrefsHelper.updateDefaultCompanyId(defaultCompanyId)
        }
    }

    override fun postConfirmOrder(
        oi: String,
        defaultCompanyId: String,
        reason: String?,
        onSuccess: (ConfirmOrderResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Without an account the request is never sent, and neither onSuccess nor onError is
        // called.
        val account = BusinessSigningQRCodeOrder.getAccount() ?: return
        val isTaiwanSigning = BusinessSigningQRCodeOrder.isTaiwanSigning()
        // A null reason is sent as an empty string.
        val confirmOrderRequest = signingApiHelper.requestConfirmOrder(account, oi, isTaiwanSigning, defaultCompanyId, reason.orEmpty())
        signingApiHelper.postConfirmOrder(confirmOrderRequest, onSuccess, onError)
    }

    override fun postCreateOrderByMobile(
        accountId: String,
        companyId: String,
        carNumber: String?,
        money: String?,
        reason: String?,
        longDistance: Boolean,
        onSuccess: (CreateOrderByMobileResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The job id is resolved as in getCurrentJobId. A null carNumber, money or reason is sent
        // as an empty string.
        val jobId = getCurrentJobId(carNumber)
        val createOrderByMobileRequest = signingApiHelper.requestCreateOrderByMobile(accountId, companyId, carNumber.orEmpty(), money.orEmpty(), longDistance, jobId, reason.orEmpty())
        signingApiHelper.postCreateOrderByMobile(createOrderByMobileRequest, onSuccess, onError)
    }

    override fun getCurrentJobId(carNumber: String?): String {
        // A job id from the current trip takes precedence, but only for the same car
        if (carNoWithJobIdPairOnTrip?.second.isNullOrEmpty().not()) {
            // Example: with a trip pair ("ABC-1", "J9"), car "ABC-1" gives "J9", but car "XYZ-2"
            // gives "" without consulting the dispatch map.
            return carNoWithJobIdPairOnTrip?.takeIf { it.first == carNumber }?.second ?: ""
        }
        // The dispatch map is used only when there is no trip pair or its job id is empty; if that
        // also has nothing, the result is "".
        return getJobIdFromData(carNumber) ?: ""
    }

    private fun getJobIdFromData(carNumber: String?): String? {
        val carNoJobIdMap = ManualPayEditDispatchQueryData().getCarNoJobIdMap()
        // Returns null when the map or the car number is null, or when the map has no entry for
        // the car.
        if (carNoJobIdMap != null && carNumber != null) {
            return carNoJobIdMap[carNumber]
        }
        return null
    }

    override fun isTaiwanSigning(): Boolean {
        return BusinessSigningQRCodeOrder.isTaiwanSigning()
    }

    override fun getDefaultCompanyId(): String {
        // A null default company id becomes "".
        return signingCompanyPrefsHelper.getDefaultCompanyId().orEmpty()
    }

    override fun getDefaultCompanyName(): String {
        return signingCompanyPrefsHelper.getDefaultCompanyName()
    }

    override fun getDefaultCompanyData(): AccountList? {
        return signingCompanyPrefsHelper.getDefaultData()
    }

    override fun getLastLoginParameters(): Pair<String, String> {
        val data = getDefaultCompanyData()
        // Both values fall back to "", so with no default company data the result is ("", "").
        val taxNumber = data?.taxNumber ?: ""
        val empNo = data?.empNo ?: ""
        return taxNumber to empNo
    }

    override fun getLastLoginNoteReasonParameters(): Boolean {
        val data = getDefaultCompanyData()
        // With no default company data this returns false.
        return data?.isNoteReasonBeforePayment() ?: false
    }

    override fun getNoteReasonType(): NoteReasonType? {
        val data = getDefaultCompanyData()
        return data?.getNoteReasonType()
    }

    override fun dispose() {
        signingApiHelper.dispose()
    }

    override fun saveDefaultCompanyId(companyId: String) {
        signingCompanyPrefsHelper.setDefaultCompanyId(companyId)
    }

    override fun handleCleanSuccessTransactionCacheInFactor3or4() {
        // Only factor 3 or 4 accounts have their transaction cleared; other accounts keep it.
        if (signingAccountPrefsHelper.isFactor3or4Account()) {
            signingAccountPrefsHelper.clearTransaction()
        }
    }

    override fun isFactor3or4Account(): Boolean {
        return signingAccountPrefsHelper.isFactor3or4Account()
    }

    override fun isLaunchBusinessLoginPage(): Boolean {
        return signingAccountPrefsHelper.isLaunchBusinessLoginPage()
    }

    override fun isLastLoginSuccess(): Boolean {
        return BusinessSigningDataSingleton.isLoginSuccess
    }

    override fun initCurrentJobIdData(bundle: Bundle?) {
        // From Android 13 (TIRAMISU) the type-checked getSerializable is used. Older versions use
        // the deprecated call with an as? cast, so a value of another type gives null.
        val vehicleObj: VehicleObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("vehicleObj", VehicleObj::class.java)
        } else {
            @Suppress("DEPRECATION") bundle?.getSerializable("vehicleObj") as? VehicleObj
        }
        // The pair is replaced only when a VehicleObj is present. A null carNo or jobId is stored
        // as "", and an empty jobId sends getCurrentJobId to the dispatch map.
        vehicleObj?.let {
            carNoWithJobIdPairOnTrip = (it.carNo ?: "") to (it.jobId ?: "")
        }
    }

    /**
     * Defaults to true when no default company data is stored; otherwise it follows that data's
     * isQRCode flag.
     */
    override fun isSupportEnablePayment(): Boolean = signingCompanyPrefsHelper.getDefaultData()?.isQRCode ?: true
}
