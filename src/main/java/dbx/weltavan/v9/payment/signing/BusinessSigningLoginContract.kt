/*
 * Declares the four roles of the business signing login screen: a router for navigation, an
 * interactor for account checks and stored login data, a view for field, link and loading state,
 * and a presenter that receives the login click. Account checks return nothing and report only
 * through their success and error lambdas, so callers must act inside those callbacks.
 */
package dbx.weltavan.v9.payment.signing

import android.content.Context
import android.text.SpannableString

import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompEmpNoResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompNoResult
import dbx.weltavan.v9.payment.base.BaseContract

import kotlin.Pair

interface BusinessSigningLoginContract {
    interface Router : BaseContract.Router {
        fun launchWebViewPage(url: String)
        fun startScanPage()
        fun startTransactionPage()
        fun finish()
    }

    interface Interactor {
        fun postChkAcctByCompNo(
            taxId: String,
            onSuccess: (data: ChkAcctByCompNoResult) -> Unit,
            onError: (throwable: Throwable) -> Unit,
        )

        /**
         * Unlike postChkAcctByCompNo, this check takes the employee ID too, and its result type is
         * the one putPreferences stores.
         */
        fun postChkAcctByCompEmpNo(
            taxId: String,
            employee: String,
            onSuccess: (data: ChkAcctByCompEmpNoResult) -> Unit,
            onError: (throwable: Throwable) -> Unit,
        )

        fun clearSigningFactorKey()
        fun isRemeberIt(): Boolean
        /**
         * First is the tax ID, second the employee ID.
         */
        fun getLastLoginParameters(): Pair<String, String>
        fun putPreferences(
            taxId: String,
            employee: String,
            isCkRememberId: Boolean,
            chkAcctByCompEmpNoRep: ChkAcctByCompEmpNoResult,
            factor: Int,
        )

        /**
         * Builds hint text whose link part, when tapped, hands a URL to clickCallBack rather than
         * opening it.
         */
        fun initSpannableStringLink(
            context: Context,
            clickCallBack: (url: String) -> Unit,
        ): SpannableString

        fun dispose()
    }

    interface View : BaseContract.View {
        fun setTaxIdEditTextError(showError: Boolean, errorString: String, errorStyleId: Int)
        fun setEmployeeIdEditTextError(showError: Boolean, errorString: String, errorStyleId: Int)
        fun setTaxIdText(taxIdFromPrefs: String)
        fun setEmployeeIdText(employeeIdFromPrefs: String)
        fun setLoginClickListener()
        fun setTitleBarCloseListener()
        fun setSpannableLink(linkText: SpannableString)
        /**
         * Reads the remember checkbox on screen, while Interactor.isRemeberIt reads the stored
         * setting.
         */
        fun isRemeberIt(): Boolean
        fun setEditTextFocusHintText()
        fun updateLoginButtonStatus(isEnable: Boolean)
        fun setLoadingUI(isLoad: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun setFinishResult()
        fun finishPage()
        fun clickToLogin(taxId: String, employeeId: String)
    }
}
