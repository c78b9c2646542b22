/*
 * Answers signing-account questions from the preference data store, using the signing object
 * parsed from JSON and the tax ID, employee ID and factor values. Two answers also depend on state
 * held elsewhere: the login flag in BusinessSigningDataSingleton and the Taiwan-signing check.
 */
package dbx.weltavan.v9.payment.base.prefs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.SigningObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton

class SigningAccountPrefsHelperImpl : SigningAccountPrefsHelper {

    override fun isSigningAccount(): Boolean {
        val signingInfo = Gson().fromJson<SigningObj>(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.SIGNING_ACCOUNT_DATA, PreferenceDataStoreType.LOCAL
            ), object : TypeToken<SigningObj>() {}.type
        )
        // A missing or unparsable signing object counts as not a signing account.
        return signingInfo?.isSigningAccount ?: false
    }

    override fun isLaunchBusinessLoginPage(): Boolean {
        // True only when the stored account is not a signing account and no business login has
        // succeeded yet.
        return !isSigningAccount() && !BusinessSigningDataSingleton.isLoginSuccess
    }

    override fun getTaxId(): String {
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_TAX_ID) as? String ?: ""
    }

    override fun getEmployeeId(): String {
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_EMPLOYEE_ID) as? String ?: ""
    }

    override fun isFactor3or4Account(): Boolean {
        // A missing or non-Int factor casts to null and gives false; for example, factor 4 gives
        // true unless this is Taiwan signing.
        val factor = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_FACTOR) as? Int
        return !BusinessSigningQRCodeOrder.isTaiwanSigning() && (
                factor == 3 || factor == 4
        )
    }

    override fun clearTransaction() {
        // Overwrites the stored transaction with an empty string instead of removing the key.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SIGNING_TRANSACTION, "")
    }

}
