/*
 * Carries out the transaction screen's data work. A check reads the stored tax ID and employee ID
 * from SigningAccountPrefsHelper and passes them with the number and both callbacks to
 * SigningApiContract. Saving writes the number under SIGNING_TRANSACTION in
 * PreferenceDataStoreManager.
 */
package dbx.weltavan.v9.payment.signing.transaction

import android.content.Context

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_result.ChkTransNoResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper

class BusinessSigningTransactionV9Interactor(
    val context: Context,
    val signingApiHelper: SigningApiContract,
    val signingAccountPrefsHelper: SigningAccountPrefsHelper
): BusinessSigningTransactionV9Contract.Interactor {

    override fun postChkTransNo(
        transaction: String,
        onSuccess: (ChkTransNoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Read on every call, so the latest stored account values are sent.
        val taxId = signingAccountPrefsHelper.getTaxId()
        val employeeId = signingAccountPrefsHelper.getEmployeeId()
        signingApiHelper.postChkTransNo(taxId, employeeId, transaction, onSuccess, onError)
    }

    /**
     * The presenter calls this only after a check returns the success state.
     */
    override fun saveTransactionToPref(transaction: String) {
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.SIGNING_TRANSACTION,
            transaction
        )
    }
}
