/*
 * Implements the login interactor by passing account checks straight to the signing API helper
 * with the caller's callbacks, and by reading and writing login state in
 * PreferenceDataStoreManager. putPreferences writes the keys that isRemeberIt and
 * getLastLoginParameters read back. initSpannableStringLink builds the clickable hint text, and
 * dispose releases the API helper.
 */
package dbx.weltavan.v9.payment.signing

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompEmpNoResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompNoResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract

class BusinessSigningLoginInteractor(
    val context: Context,
    private val signingApiHelper: SigningApiContract,
) : BusinessSigningLoginContract.Interactor {

    /**
     * Fixed address handed to the link callback; it is not opened here.
     */
    private val URL = "https://www.example-company.example/BusinessPayment"
    override fun postChkAcctByCompNo(
        taxId: String,
        onSuccess: (data: ChkAcctByCompNoResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    ) {
        // Callbacks are forwarded unchanged, so success and error handling stay with the caller.
        signingApiHelper.postChkAcctByCompNo(taxId, onSuccess, onError)
    }

    override fun postChkAcctByCompEmpNo(
        taxId: String,
        employee: String,
        onSuccess: (data: ChkAcctByCompEmpNoResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    ) {
        signingApiHelper.postChkAcctByCompEmpNo(taxId, employee, onSuccess, onError)
    }

    override fun clearSigningFactorKey() {
        PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.SIGNING_FACTOR)
    }

    /**
     * A null stored value reads as false.
     */
    override fun isRemeberIt(): Boolean {
        return PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.REMEMBER_TAX_EMPLOYEE
        ) ?: false
    }

    /**
     * Null values become empty strings, so callers always get two non-null strings, tax ID first.
     */
    override fun getLastLoginParameters(): Pair<String, String> {
        return Pair(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.SIGNING_TAX_ID
            ) ?: "",
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.SIGNING_EMPLOYEE_ID
            ) ?: ""
        )
    }

    /**
     * Each argument goes to its own key; the check result object is stored with put, while the
     * flag, the IDs and the factor use putValue.
     */
    override fun putPreferences(
        taxId: String,
        employee: String,
        isCkRememberId: Boolean,
        chkAcctByCompEmpNoRep: ChkAcctByCompEmpNoResult,
        factor: Int,
    ) {
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.REMEMBER_TAX_EMPLOYEE,
            isCkRememberId
        )
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.SIGNING_TAX_ID,
            taxId
        )
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.SIGNING_EMPLOYEE_ID,
            employee
        )
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.SIGNING_CHECK_ACCOUNT_STATUS,
            chkAcctByCompEmpNoRep
        )
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SIGNING_FACTOR, factor)
    }

    override fun initSpannableStringLink(
        context: Context,
        clickCallBack: (url: String) -> Unit,
    ): SpannableString {
        val ss: SpannableString
        val stringHit = context.getString(R.string.business_login_link_hint)
        val stringText = context.getString(R.string.business_login_link_text)

        // The span runs from the last start of the link text to that index plus its length; with
        // hint "Read terms here" and text "terms" that is 5 to 10. The link text must occur in the
        // hint, since lastIndexOf gives -1 otherwise. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge out of the span.
        ss = SpannableString(stringHit)
        // Make the last occurrence of the link text inside the hint clickable
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                clickCallBack(URL)
            }
        }, stringHit.lastIndexOf(stringText), stringHit.lastIndexOf(stringText) +
                stringText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ss
    }

    /**
     * Only the API helper is disposed; stored preferences are left as they are.
     */
    override fun dispose() {
        signingApiHelper.dispose()
    }
}
