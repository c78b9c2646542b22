/*
 * Holds the payment screen's state between the presenter and the prefs or network layers: the
 * vehicle passed in the page arguments, the tab chosen last and the valid credit card count seen
 * last. It picks the starting tab from the page arguments, or else from a payment choice stored as
 * JSON in the preference store. It gets the card count from a shared cache or, when that holds no
 * count, through the NCPM API helper. Signing company data is loaded at construction and again on
 * request, before the company and account helpers are queried.
 */
package dbx.weltavan.v9.payment.main

import android.os.Build
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.base.BaseInteractor
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import java.io.Serializable

class PaymentMainInteractor(
    private val ncpmApiHelper: NCPMApiContract,
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper
) : BaseInteractor(), PaymentMainContract.Interactor {

    private var currentVehicleObj: VehicleObj? = null
    /**
     * Marker for "no count known yet". When the shared cache returns this value, getValidCardCount
     * calls the API instead of reusing the cache.
     */
    val neverValidCard = -1
    private var lastType = PaymentViewType.CREDIT_CARD_PAY
    /**
     * Starts at the marker, so isSameValidCreditCountFromLastPageCache returns false until
     * getValidCardCount has recorded a count.
     */
    private var lastValidCreditCardCount = neverValidCard

    init {
        initSigningCompanyData()
    }

    override fun initSigningCompanyData() {
        signingCompanyPrefsHelper.initData()
    }

    override fun isSameValidCreditCountFromLastPageCache(): Boolean {
        // True only when a real count was recorded and the shared cache still reports it. For
        // example, last 2 and cache 2 gives true, while last 2 and cache 3 gives false, so the
        // presenter's onResume reloads.
        return (lastValidCreditCardCount != neverValidCard) && (lastValidCreditCardCount == ValidCreditCardDataSingleton.getValidCardCount())
    }

    override fun isFactor3or4Account(): Boolean = signingAccountPrefsHelper.isFactor3or4Account()

    /**
     * Removing the key after reading means a second call with the same bundle sets the vehicle
     * back to null.
     */
    override fun initBundleData(bundle: Bundle?) {
        currentVehicleObj = bundle?.let {
            // API 33 and above use the typed getSerializable. Older versions cast instead, so a
            // value of the wrong type becomes null rather than throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "vehicleObj",
                    VehicleObj::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(
                    "vehicleObj"
                ) as? VehicleObj
            }
        } as? VehicleObj
        bundle?.remove("vehicleObj")
    }

    override fun getCurrentVehicleObj(): VehicleObj? = currentVehicleObj

    override fun clearCurrentVehicleObj() {
        currentVehicleObj = null
    }

    override fun isSupportBusinessPayment(): Boolean {
        // Business payment is treated as supported when no default company data exists.
        return signingCompanyPrefsHelper.getDefaultData()?.isQRCode ?: true
    }

    override fun updatePaymentViewType(lastType: PaymentViewType) {
        this.lastType = lastType
    }

    override fun getPaymentViewType(): PaymentViewType {
        return lastType
    }

    override fun getPaymentViewType(arguments: Bundle?): PaymentViewType {

        val paymentViewTypeByPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "payType",
                PaymentViewType::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(
                "payType"
            ) as? PaymentViewType
        }

        // For example, with no "payType" argument and a stored paymentId equal to TAXI_TICKET, the
        // result is BUSINESS_SIGNING. A "payType" argument always wins over the stored choice, and
        // with neither the result is CREDIT_CARD_PAY.
        return if (checkLastCallCarPayTypeFromPref(paymentViewTypeByPage)) {
            // pre-check. 如果上一步是選擇「計程車票」, 且沒有其他 page intent data 干其時, 就直接是「商務簽帳」畫面
            PaymentViewType.BUSINESS_SIGNING
        } else {
            paymentViewTypeByPage ?: PaymentViewType.CREDIT_CARD_PAY
        }
    }

    /**
     * Reads the LOCAL stored PaymentInfo JSON and returns false when the key is absent. The page
     * value is only checked for null.
     */
    private fun checkLastCallCarPayTypeFromPref(payTypeFromPage: Serializable?): Boolean {
        if (PreferenceDataStoreManager.contain(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4)) {
            val paymentInfo = Gson().fromJson(
                PreferenceDataStoreManager.getValue(
                    PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
                    PreferenceDataStoreType.LOCAL
                ),
                object : TypeToken<PaymentInfo>() {}.type
            ) as PaymentInfo?
            return (payTypeFromPage == null) && (paymentInfo?.paymentId == PaymentType.TAXI_TICKET.value)
        } else {
            return false
        }
    }

    override fun postCreditCard(
        onSuccess: (res: NCPMGetResult) -> Unit,
        onError: (errorMessage: String) -> Unit
    ) {
        ncpmApiHelper.postNCPMGet(onSuccess, onError)
    }

    private fun updateLastCreditCount(lastValidCardCount: Int) {
        lastValidCreditCardCount = lastValidCardCount
    }

    override fun getValidCardCount(
        onSuccess: (code: Int?, msg: String?, validCardCount: Int) -> Unit,
        onError: (error: String) -> Unit
    ) {
        // The cached count is recorded before the branch, so even the -1 marker goes into
        // lastValidCreditCardCount until the API answer replaces it.
        val lastValidCardCount = ValidCreditCardDataSingleton.getValidCardCount()
        updateLastCreditCount(lastValidCardCount)
        if (lastValidCardCount == neverValidCard) {
            postCreditCard(
                { result: NCPMGetResult ->

                    val validCardCount = ncpmApiHelper.parseValidCardCount(result)
                    updateLastCreditCount(validCardCount)
                    // When the response has no result object, neither callback fires, although the
                    // parsed count is still recorded.
                    if (result.result != null) {
                        onSuccess.invoke(
                            result.result!!.state,
                            result.result!!.msg,
                            validCardCount
                        )
                    }

                },
                onError
            )
        } else {
            // A cached count skips the network and reports code 0 with no message.
            onSuccess.invoke(0, null, lastValidCardCount)
        }
    }

    override fun isLaunchBusinessLoginPage(): Boolean {
        return signingAccountPrefsHelper.isLaunchBusinessLoginPage()
    }

    /**
     * Releases the API helper. The presenter calls this from onDestroyView.
     */
    override fun dispose() {
        ncpmApiHelper.dispose()
    }

    override fun clearCreditCardCountCache() {
        ValidCreditCardDataSingleton.clearCreditCardCountCache()
    }
}
