/*
 * Runs the account-deletion screen: a Compose form shows the signed-in phone number and takes a
 * password, and the server checks that password. A one-button dialog then asks for confirmation,
 * after which the account is disabled and the user is logged out. Control passes by callbacks from
 * toVerifyPhoneNumber to showConfirmDeleteAccountDialog, deleteAccount,
 * LogoutManager.logoutApiFlow and logout, which signs out of Google first when the stored
 * third-party token names Google. The member API helper and the Google client are both built in
 * onViewCreated, so the network and sign-out steps rely on that having run.
 */
package dbx.weltavan.v9.mine.my_account.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountDeleted
import dbx.weltavan.v9.base.compose.components.PasswordField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.SoftInputMode
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.api_request.VerifyRequest
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.base.BaseV9Fragment

class DeleteAccountFragment : BaseV9Fragment() {
    /**
     * Built by initMemberApiHelper; while it is null, the safe calls in toVerifyPhoneNumber and
     * deleteAccount skip the request.
     */
    private var memberApiHelper : MemberApiHelper? = null
    /**
     * Assigned by doGoogleSignIn from onViewCreated and read only by googleSignOut; reading it
     * before that assignment throws because it is lateinit.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Resizes the window for the keyboard, so the bottom divider and button are moved
                // up with the content rather than being covered.
                SoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                val countryCode = WeltaVanApplication.commonBean.customerInfo.countryCode
                // A missing account becomes an empty string, so the label still shows a bare "+"
                // prefix instead of failing.
                val account = WeltaVanApplication.commonBean.account ?: ""
                // Only country code "886" is shown as a separate part: code "886" with account
                // "0912345678" gives "+886 0912345678", while any other code gives "+" followed by
                // the account alone.
                val fixedAccount = if(countryCode == "886") "+$countryCode $account" else "+$account"
                ComposeTheme {
                    Surface {
                        // The title string is reused as the button label inside
                        // DeleteAccountScreen, and the trailing lambda is the back action.
                        DeleteAccountScreen(title = getString(R.string.account_center_title_delete_account), phoneNumber = fixedAccount){
                            popBack()
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Holds its input state in remember and talks to the fragment only through titleBarCallBack
     * and the button, which calls toVerifyPhoneNumber directly. minLength and maxLength only fill
     * the placeholder text; nothing here checks the password length against them.
     */
    @Composable
    fun DeleteAccountScreen(
        title: String,
        phoneNumber: String,
        minLength: Int = 6,
        maxLength: Int = 11,
        titleBarCallBack: () -> Unit,
    ) {
        val password = remember { mutableStateOf("") }
        val isErrorPwd = remember { mutableStateOf(false) }
        // Drives the button's enabled state, so verification cannot start with an empty password.
        val isPwdEntered = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        
        // The back action clears focus first, which drops the keyboard, before titleBarCallBack
        // leaves the screen.
        Scaffold(
            topBar = {
                WhiteTopAppBar(title = title, showBack = true, onBack = {
                    focusManager.clearFocus()
                    titleBarCallBack()
                })
            },
            modifier = Modifier
                .background(color = white)
                .fillMaxSize()
                .safeDrawingPadding()
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = white)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Phone number
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 12.dp)
                ) {

                    Text(text = "${stringResource(R.string.account_center_title_account_phone)}:",
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = gray600,
                        style = myTypography.caption1)
                    Text(text = phoneNumber, style = myTypography.body1)
                }
                // Each edit stores the text, keeps the button enabled only while the text is
                // non-empty, and clears any earlier password error, so the error text disappears
                // as soon as the user types again.
                PasswordField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    value = password.value,
                    label = stringResource(id = R.string.loginCommon_text_pwd),
                    placeholder = stringResource(id = R.string.login_common_input_placeholder_pwd, minLength, maxLength),
                    errorText = stringResource(R.string.login_common_error_text_pwd),
                    isError = isErrorPwd.value,
                    onValueChanged = {
                        password.value = it
                        isPwdEntered.value = password.value.isNotEmpty()
                        isErrorPwd.value = false
                    }
                )
                // Grey rounded box holding two bulleted deletion reminders, each a bullet text and
                // a message text laid out in a row.
                Surface(modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    color = gray50
                ) {
                    Column(modifier = Modifier
                        .padding(8.dp),
                    ) {

                        Row(verticalAlignment = Alignment.Top) {
                            Text(modifier = Modifier.padding(end = 8.dp), text = stringResource(R.string.bullet_point), style = myTypography.body1, color = gray700)

                            Text(text = stringResource(R.string.account_center_delete_account_reminder_1), style = myTypography.body1, color = gray700)
                        }
                        Row(verticalAlignment = Alignment.Top) {
                            Text(modifier = Modifier.padding(end = 8.dp), text = stringResource(R.string.bullet_point), style = myTypography.body1, color = gray700)

                            Text(text = stringResource(R.string.account_center_delete_account_reminder_2), style = myTypography.body1, color = gray700)
                        }
                    }
                }

            }
            // Placed as a second child of the Scaffold content, over the form; the weighted Spacer
            // takes the remaining height, so the divider and button sit at the bottom of the
            // screen.
            Column(modifier = Modifier.then(Modifier),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Divider(modifier = Modifier.fillMaxWidth(), color = gray150)
                // On click, the verify callback's flag becomes the field error: true only for a
                // wrong-password or no-data reply, false on success and on other failures.
                PrimaryButton(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                    text = title,
                    enabled = isPwdEntered.value,
                    onClick = {
                        toVerifyPhoneNumber(password.value) {
                            isErrorPwd.value = it
                        }
                    })
            }
        }
        
        
    }

    
    @Preview
    @Composable
    fun DeleteAccountPreview() {
        // Fixed sample title and number for the design preview; the back callback does nothing.
        DeleteAccountScreen("註銷帳號", "+886 0900000000", titleBarCallBack = {})
    }

    /**
     * Both helpers are created here, after onCreateView, so they are ready before the user can
     * press the button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMemberApiHelper()
        doGoogleSignIn()
    }

    private fun initMemberApiHelper() {
        // Builds the MemberApi service from the shared Retrofit client and hands it, with the
        // context and the application's common bean, to MemberApiHelper.
        val api = RetrofitClient.http().create(MemberApi::class.java)
        memberApiHelper = MemberApiHelper(
            requireContext(),
            WeltaVanApplication.commonBean,
            api
        )
    }

    /**
     * Verifies the password on the server, then reports through callback whether the password
     * field should show its error.
     */
    private fun toVerifyPhoneNumber(password: String, callback: (isError: Boolean) -> Unit) {
        // Shows the loading dialog; both result branches below hide it again before doing anything
        // else.
        setProgressDialog(true)
        val verifyRequest = VerifyRequest()
        verifyRequest.password = password
        memberApiHelper?.postVerify(
            verifyRequest,
            {
                setProgressDialog(false)
                callback(false)
                // A correct password leads straight to the confirm dialog; the account is only
                // disabled if the user confirms there.
                showConfirmDeleteAccountDialog()
            },
            {
                setProgressDialog(false)
                // Two failure codes count as a bad password and are shown inline on the field; any
                // other code is treated as a general error.
                when(it.code) {
                    State.FAIL_CAN_NOT_GET_DATA.value,
                    State.FAIL_WRONG_ACCOUNT_OR_PASSWORD.value -> {
                        callback(true)
                    }

                    else -> {
                        // Other failures go to the hint dialog and leave the field without an
                        // error mark.
                        showErrorMsgUI(it.msg)
                        callback(false)
                    }
                }

            }
        )
    }

    /**
     * Disables the account on the server and, if that succeeds, runs the shared logout API flow.
     */
    private fun deleteAccount() {
        // Captures the context up front, so the nested logout callbacks keep using it; a detached
        // fragment does nothing.
        val context = context ?: return
        setProgressDialog(true)
        val baseRequest = BaseRequest()
        baseRequest.setKeyToken()
        memberApiHelper?.postDisable(
            baseRequest,
            {
                setProgressDialog(false)
                // LogoutManager receives setLoadingDialog to drive the loading indicator itself.
                // On success the analytics event is sent before the local logout; a null failure
                // message becomes "" so showErrorMsgUI falls back to its default text.
                LogoutManager.logoutApiFlow(
                    context,
                    ::setLoadingDialog,
                    {
                        setMixpanelEventForAccountDeleted()
                        logout()
                    },
                    {
                        showErrorMsgUI(it ?: "")
                    }
                )
            },
            {
                setProgressDialog(false)
                showErrorMsgUI(it.msg)
            }
        )
    }

    /**
     * Reads the stored third-party login record to choose between a Google sign-out followed by
     * logout and a plain logout.
     */
    private fun logout() {

        val type = object : TypeToken<ThirdPartyAppTokenInfoObj>() {}.type
        val value = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
            PreferenceDataStoreType.LOCAL
        )
        val currentThirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = Gson().fromJson(value, type)

        // The return makes the third-party path exclusive, so handleLogoutFlow is not reached
        // twice when a record is present.
        currentThirdPartyAppTokenInfo?.let { token ->
            return handleThirdPartyAppLogoutFlow(token)
        }
        handleLogoutFlow()
    }

    /**
     * Finishes the current activity, sends the user back to the auto-login page, clears the saved
     * login data and shows the success toast.
     */
    private fun handleLogoutFlow() {
        // Without an attached activity nothing runs, including the login data reset.
        val activity = activity ?: return
        activity.finish()
        MainPageIntent().popBackToAutoLoginPage(activity)
        LogoutManager.resetLoginData()
        showToast(getString(R.string.account_center_title_delete_success))
    }

    // for google single logout
    private fun doGoogleSignIn() {
        // Build a GoogleSignInClient with the options specified by gso.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        // The client is built with the default sign-in options plus email, and is used only to
        // sign out.
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    private fun handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        // Only the Google app type needs a client sign-out before the common logout; every other
        // value logs out directly.
        when(thirdPartyAppTokenInfoObj.app) {
            ThirdPartyAppType.GOOGLE.value -> {
                googleSignOut {
                    handleLogoutFlow()
                }
            }
            else -> handleLogoutFlow()
        }

    }

    private fun googleSignOut(signOutCallBack: () -> Unit) {
        // addOnCompleteListener fires on both success and failure, so the logout continues even if
        // the Google sign-out fails.
        mGoogleSignInClient.signOut().addOnCompleteListener {
            signOutCallBack()
        }
    }

    private fun showConfirmDeleteAccountDialog() {
        val context = context ?: return
        // The single button confirms; deleteAccount runs only from that callback.
        AlertDialogBuilder().showOneButtonPopupDialog(
            context,
            parentFragmentManager,
            getString(R.string.account_center_title_delete_account),
            getString(R.string.account_center_title_confirm_delete_account),
            getString(R.string.account_center_title_delete),
            confirmCallBack = {
                deleteAccount()
            }
        )
    }

    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    /**
     * An empty server message is replaced by the default network error text, so the hint dialog
     * never shows a blank message.
     */
    private fun showErrorMsgUI(errorMsg: String) {
        val context = context ?: return
        val displayErrorMsg = errorMsg.ifEmpty {
            NetworkErrorMsgUtil.getDefaultErrorMsg(context)
        }
        showHintDialog(displayErrorMsg)
    }

    private fun showToast(content: String) {
        showV9Toast(content)
    }
}
