/*
 * Drives the business signing login screen: it prefills saved IDs when remember-it is set, checks
 * both fields on login, then runs two requests through the interactor, the company check first and
 * then the company-plus-employee check. The second request's success, together with the factor
 * from the first, decides whether preferences are saved and whether the router closes toward the
 * scan page or the transaction page. The view is fetched through getView on every use, so calls
 * after unbindView do nothing. onDestroyView tears down the view binding, the router and the
 * interactor in that order.
 */
package dbx.weltavan.v9.payment.signing

import android.content.Context
import android.text.SpannableString

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBusinessLoginSuccess
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForEnterpriseSeemoreClick
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompEmpNoResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton

class BusinessSigningLoginPresenter(
    private val appContext: Context,
    val router: BusinessSigningLoginContract.Router,
    val interactor: BusinessSigningLoginContract.Interactor
) : BasePresenter(appContext), BusinessSigningLoginContract.Presenter {

    private var taxIdFromPrefs: String? = null
    private var employeeFromPrefs: String? = null

    /**
     * Cast on every read rather than cached, so it becomes null once the base presenter drops the
     * view and each ?.let guard skips its work.
     */
    val businessSigningLoginView: BusinessSigningLoginContract.View?
        get() = getView() as? BusinessSigningLoginContract.View

    override fun finishPage() {
        router.finish()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        businessSigningLoginView?.let { view ->
            view.setEditTextFocusHintText()
            view.setTitleBarCloseListener()
            view.updateLoginButtonStatus(true)
            view.setLoginClickListener()
            loadLastParameters()
            // The link callback logs the see-more click before the router opens the URL in a web
            // view.
            val linkText: SpannableString = interactor.initSpannableStringLink(appContext) { url ->
                setMixpanelEventForEnterpriseSeemoreClick()
                router.launchWebViewPage(url)
            }
            businessSigningLoginView?.setSpannableLink(linkText)
        }
    }

    override fun clickToLogin(taxId: String, employeeId: String) {
        // Each error flag is the field's isEmpty, so an empty tax ID with employee ID 123 passes
        // true to the tax field and false to the employee field, then stops before any request.
        businessSigningLoginView?.let { view ->
            view.setTaxIdEditTextError(
                taxId.isEmpty(),
                appContext.getString(R.string.signing_login_tax_id_error),
                R.style.TextInputError
            )
            view.setEmployeeIdEditTextError(
                employeeId.isEmpty(),
                appContext.getString(R.string.signing_login_employee_id_error),
                R.style.TextInputError
            )

            // Both error setters run before this check so each field shows its own state at once.
            if (taxId.isEmpty() || employeeId.isEmpty()) {
                return
            }

            postChkAcctByCompNoFlow(taxId, employeeId)
        }
    }

    override fun setFinishResult() {
        router.finish()
    }

    override fun onDestroyView() {
        // Unbinding first makes later businessSigningLoginView reads null, and unregister drops
        // the fragment so router calls become no-ops before the interactor is disposed.
        unbindView()
        router.unregister()
        interactor.dispose()
    }

    private fun postChkAcctByCompNoFlow(
        taxId: String,
        employId: String
    ) {
        businessSigningLoginView?.let { view ->
            view.setLoadingUI(true)
            // Loading is cleared on success even though the next request turns it back on, and the
            // returned factor is carried forward to pick the destination.
            interactor.postChkAcctByCompNo(
                taxId = taxId,
                onSuccess = { result ->
                    view.setLoadingUI(false)
                    if (result.s == SigningStateType.SUCCESS.value) {
                        postChkAcctByCompEmpNoFlow(taxId, employId, result.factor)
                    } else {
                        // Any s other than SUCCESS ends the flow here, with rmsg and the code
                        // formatted into the error string.
                        view.showErrorMsgUI(
                            appContext.getString(
                                R.string.signing_error_rmsg, result.rmsg, result.s
                            )
                        )
                    }
                },
                onError = ::onError
            )
        }
    }

    private fun postChkAcctByCompEmpNoFlow(
        taxId: String, employId: String, factor: Int?
    ) {
        // Captured up front; the success branch reads remember-it from this captured view, while
        // other calls re-read businessSigningLoginView.
        val view = businessSigningLoginView ?: return

        setLoadingView(true)
        interactor.postChkAcctByCompEmpNo(taxId = taxId,
            employee = employId,
            onSuccess = { result ->
                if (result.s == SigningStateType.IGNORE_ERROR.value) {
                    // IGNORE_ERROR only ends loading, with no message and no navigation.
                    setLoadingView(false)
                } else if (result.s == SigningStateType.SUCCESS.value) {
                    // The stored signing factor key is cleared before handleFactorCases writes the
                    // new login's preferences.
                    interactor.clearSigningFactorKey()
                    val rememberIt = view.isRemeberIt()
                    handleFactorCases(taxId, employId, factor, rememberIt, result)
                    // Logged for every SUCCESS result, including a factor that matches neither
                    // case and only ends loading.
                    setMixpanelEventForBusinessLoginSuccess()
                } else {
                    setLoadingView(false)

                    businessSigningLoginView?.showErrorMsgUI(
                        appContext.getString(
                            R.string.signing_error_rmsg, result.rmsg, result.s
                        )
                    )
                }
            }, onError = ::onError
        )
    }

    /**
     * A null factor or any value other than 2 or 3 falls to the else branch, which saves nothing
     * and only ends loading.
     */
    private fun handleFactorCases(
        taxId: String,
        employId: String,
        factor: Int?,
        rememberIt: Boolean,
        resultRes: ChkAcctByCompEmpNoResult
    ) {
        // Factor 2 continues to the scan page, factor 3 to the transaction page.
        when (factor) {
            // Preferences are saved before the router closes the activity, and the login flag is
            // set after it.
            BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3 -> {
                interactor.putPreferences(taxId, employId, rememberIt, resultRes, factor)
                setLoadingView(false)
                router.startTransactionPage()
                BusinessSigningDataSingleton.isLoginSuccess = true
            }

            2 -> {
                interactor.putPreferences(taxId, employId, rememberIt, resultRes, factor)
                setLoadingView(false)
                router.startScanPage()
                BusinessSigningDataSingleton.isLoginSuccess = true
            }

            else -> setLoadingView(false)
        }
    }

    /**
     * Ties the login button to the inverse of loading, so it is enabled only while no request is
     * running.
     */
    private fun setLoadingView(isLoading: Boolean) {
        businessSigningLoginView?.let {
            it.setLoadingUI(isLoading)
            it.updateLoginButtonStatus(!isLoading)
        }
    }

    private fun loadLastParameters() {
        val view = businessSigningLoginView ?: return
        // Nothing is restored unless the interactor reports remember-it, and a null or empty saved
        // value leaves its field as it is.
        if (!interactor.isRemeberIt()) return

        interactor.getLastLoginParameters().let {
            taxIdFromPrefs = it.first
            employeeFromPrefs = it.second

            taxIdFromPrefs?.let { taxId ->
                if (taxId.isNotEmpty()) view.setTaxIdText(taxId)
            }

            employeeFromPrefs?.let { employeeId ->
                if (employeeId.isNotEmpty()) view.setEmployeeIdText(employeeId)
            }
        }
    }

    /**
     * Used as the error callback of both requests; after the base handling it ends loading and
     * re-enables the login button so the user can retry.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        businessSigningLoginView?.let {
            it.setLoadingUI(false)
            it.updateLoginButtonStatus(true)
        }
    }
}
