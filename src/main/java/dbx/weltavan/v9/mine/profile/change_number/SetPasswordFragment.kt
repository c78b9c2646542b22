/*
 * Finishes a phone-number change after the user sets a new password. The new number, OTP and
 * country code come from the fragment arguments, and the password comes from the shared
 * SetPasswordViewModel that the Compose screen fills in. Once the user confirms, a
 * ChangePhoneRequest is posted. On success the logout API runs, Google is signed out if the stored
 * third-party token names Google, and then the local logout finishes the activity and returns to
 * the auto-login page. onViewCreated must set up the API helper and the Google client before any
 * of these callbacks can run.
 */
package dbx.weltavan.v9.mine.profile.change_number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneConfirm
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneConfirmCancel
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneSetNewPassword
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountUpdated
import dbx.weltavan.v9.base.compose.components.SoftInputMode
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.api_request.ChangePhoneRequest
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.login.register.SetPasswordScreen
import dbx.weltavan.v9.login.register.SetPasswordViewModel
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SetPasswordFragment : BaseV9Fragment() {

    companion object {
        /**
         * Argument keys the caller must use when building this fragment's Bundle; the country code
         * key is stored as "COUNTRY_CODE" without the ARG_ prefix, so callers must use the
         * constant rather than the name.
         */
        const val ARG_NEW_PHONE = "ARG_NEW_PHONE"
        const val ARG_OTP = "ARG_OTP"
        const val ARG_COUNTRY_CODE = "COUNTRY_CODE"
    }

    /**
     * Left null when the argument is missing, and sent as-is in the request.
     */
    private var newPhone: String? = null
    private var otp: String? = null

    private var countryCode :String ?= null

    /**
     * Set by initMemberApiHelper; changePhoneNumber calls it with ?. so a null helper sends no
     * request.
     */
    private var memberApiHelper: MemberApiHelper? = null

    /**
     * Assigned in doGoogleSignIn; googleSignOut reads it, so it must be initialized before the
     * logout path can run.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Koin view model built with baseCommonBean; its password is read in changePhoneNumber when
     * the request is built.
     */
    private val setPasswordViewModel by viewModel<SetPasswordViewModel> {
        parametersOf(baseCommonBean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            SoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            ComposeTheme {
                Surface {
                    // Setting the password does not send anything itself; it only opens the
                    // confirmation dialog, whose confirm button starts changePhoneNumber.
                    SetPasswordScreen(
                        Modifier.fillMaxSize(),
                        setPasswordViewModel,
                        navigateBack = ::showConfirmGoBackDialog,
                        nextBtnText = stringResource(id = R.string.common_title_next),
                        onPasswordSet = {
                            logGAEventForChangePhoneSetNewPassword()
                            showConfirmChangeNumberDialog()
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 先不要讓下層的點擊事件作用到 compose 上
        view.isClickable = true
        // Order matters: arguments, API helper and Google client must all exist before the user
        // can confirm or go back.
        initView()
        initMemberApiHelper()
        initListener()
        doGoogleSignIn()
    }

    private fun initView() {
        arguments?.run {
            newPhone = getString(ARG_NEW_PHONE)
            otp = getString(ARG_OTP)
            countryCode = getString(ARG_COUNTRY_CODE)
        }
    }

    private fun initMemberApiHelper() {
        val api: MemberApi = RetrofitClient.http().create(MemberApi::class.java)
        memberApiHelper = MemberApiHelper(requireContext(), WeltaVanApplication.commonBean, api)
    }

    private fun initListener() {
        // Routes the system back press through the same confirmation dialog as the screen's back
        // action.
        overideActivityOnBackPress {
            showConfirmGoBackDialog()
        }
    }

    /**
     * Does nothing when the fragment is detached (context is null), so the loading dialog is never
     * shown in that case.
     */
    private fun changePhoneNumber() {
        context?.let { context ->
            setProgressDialog(true)
            val changePhoneObj = ChangePhoneRequest().apply {
                newUserId = newPhone
                password = setPasswordViewModel.password
                otp = this@SetPasswordFragment.otp
                countryCode = this@SetPasswordFragment.countryCode
            }
            memberApiHelper?.postChangePhone(changePhoneObj, {
                // Records the account update in Mixpanel, with true on success and false on
                // failure.
                setMixpanelEventForAccountUpdated("會員帳號", true)
                setProgressDialog(false)
                // The change-phone progress dialog is hidden before the logout call, which drives
                // its own loading state. logout() runs only if the logout API succeeds; a null
                // error message becomes "", which showErrorMsgUI swaps for the default message.
                LogoutManager.logoutApiFlow(
                    context = context,
                    loadingDialog = { isLoading -> setLoadingDialog(isLoading) },
                    onSuccess = { logout() },
                    onError = { errMsg ->
                        showErrorMsgUI(errMsg ?: "")
                    })
            }, {
                setMixpanelEventForAccountUpdated("會員帳號", false)
                setProgressDialog(false)
                showErrorMsgUI(it.msg)
            })
        }
    }

    private fun handleLogoutFlow() {
        // The activity is captured first because popBackToAutoLoginPage still needs it after
        // finish().
        val activity = activity ?: return
        activity.finish()
        MainPageIntent().popBackToAutoLoginPage(activity)
        // Login data is reset after navigation has been started, and then the success toast is
        // shown.
        LogoutManager.resetLoginData()
        showToast(getString(R.string.change_phone_number_success))
    }

    private fun logout() {
        // When no third-party token is stored, this returns the plain logout flow. Otherwise the
        // stored app type decides whether Google sign-out must run first.
        val obj: ThirdPartyAppTokenInfoObj = PreferenceDataStoreManager.get(
            PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
            ThirdPartyAppTokenInfoObj::class.java
        ) ?: return handleLogoutFlow()
        // 第三方登入會依據第三方類型跑相關邏輯
        handleThirdPartyAppLogoutFlow(obj)
    }


    /**
     * For Third Party APP
     */


    private fun doGoogleSignIn() {
        // Options match the default sign-in with email, so this client can sign out the session
        // that Google login created.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    private fun handleThirdPartyAppLogoutFlow(
        thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?
    ) {
        thirdPartyAppTokenInfoObj?.run {
            when (app) {
                // Only a Google token triggers sign-out; every other app type goes straight to the
                // local logout flow.
                ThirdPartyAppType.GOOGLE.value -> {
                    googleSignOut {
                        handleLogoutFlow()
                    }
                }
                else -> handleLogoutFlow()
            }
        }
    }


    /**
     * Google
     */
    private fun googleSignOut(signOutCallBack: () -> Unit) {
        // addOnCompleteListener fires on success and on failure, so the local logout proceeds even
        // if Google sign-out fails.
        mGoogleSignInClient.signOut().addOnCompleteListener {
            signOutCallBack()
        }
    }

    private fun showConfirmChangeNumberDialog() {
        val context = context ?: return

        // The content string is formatted with newPhone so the user sees the number before
        // confirming. Cancelling only logs an analytics event.
        AlertDialogBuilder().showTwoButtonPopupDialog(
            context = context,
            fragmentManager = parentFragmentManager,
            title = getString(R.string.change_phone_number_alert_update_title),
            content = getString(R.string.change_phone_number_alert_update_hint, newPhone),
            confirmString = getString(R.string.confirm_change),
            confirmCallBack = {
                logGAEventForChangePhoneConfirm()
                changePhoneNumber()
            },
            cancelCallBack = {
                logGAEventForChangePhoneConfirmCancel()
            }
        )
    }

    private fun showConfirmGoBackDialog() {
        val context = context ?: return
        val title = getString(R.string.common_title_ask_back)
        val content = getString(R.string.common_content_ask_back)
        // Only the cancel button gets a callback here. It pops back, so the "edit" confirm button
        // keeps the user on this screen.
        AlertDialogBuilder().showTwoButtonPopupDialog(
            context = context,
            parentFragmentManager,
            title = title,
            content = content,
            confirmString = getString(R.string.alert_button_edit),
            cancelString = getString(R.string.change_phone_number_cancel_button_ask_back),
            cancelCallBack = {
                popBack()
            }
        )
    }

    private fun showToast(content: String) {
        showV9Toast(content)
    }

    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    private fun showErrorMsgUI(
        errorMsg: String
    ) {
        val context = context ?: return
        // An empty message from the server or the logout flow is replaced with the default network
        // error text, so the dialog body is never blank.
        val errorMsg = errorMsg.ifEmpty {
            NetworkErrorMsgUtil.getDefaultErrorMsg(context)
        }
        showHintDialog(
            msg = errorMsg,
            title = getString(R.string.change_phone_number_title_transfer_fail)
        )
    }
}
