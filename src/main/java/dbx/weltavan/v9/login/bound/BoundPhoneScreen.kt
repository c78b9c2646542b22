/*
 * Builds a Compose screen where the user enters a password to log in and bind, driven by a
 * BoundPhoneViewModel. BoundPhoneScreen collects the model's uiState and loadApiState, passes the
 * password and its length limits to the stateless BoundPasswordBody, and sends text changes and
 * the login click back to the model. After login() runs, the loading state decides the outcome: a
 * progress dialog, the success callback, an error bottom sheet showing the failure message, or
 * navigation to OTP verification. In the error and OTP cases the model's loading state is reset
 * once handled.
 */
package dbx.weltavan.v9.login.bound

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PasswordField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.login.userlogin.UserLoginApiLoadingState

import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

/**
 * 綁定分機號頁面
 *
 * @param modifier 整個 screen 的 modifier
 * @param navigateBack navigation 返回
 * @param onLoginSuccess 登入成功後的 navigation
 * @param navToOTPVerification 首次登入要做 OTP 驗證，navigation 至此 Screen
 * @param model 綁定分機號頁面 ViewModel
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BoundPhoneScreen(
    modifier: Modifier = Modifier,
    model: BoundPhoneViewModel = koinViewModel(),
    navigateBack: () -> Unit,
    onLoginSuccess: () -> Unit,
    navToOTPVerification: (
        verifyType: Int,
        account: String,
        password: String
    ) -> Unit
) {

    // collectAsState subscribes to both flows so any change recomposes the screen; uiState
    // supplies the length limits, error flag and failure message, while loadApiState drives the
    // when block below.
    val uiState = model.uiState.collectAsState()
    val loadApiState = model.loadApiState.collectAsState()

    val manager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet moves only between hidden and fully expanded; it starts
    // hidden and is opened only from the LoginError branch.
    val bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    Scaffold(modifier = modifier
        .fillMaxSize()
        .safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar(
                stringResource(id = R.string.social_login_title_member_pwd),
                showBack = true,
                onBack = {
                    manager.clearFocus()
                    navigateBack()
                }
            )
        },
        content = { innerPadding ->

            val contentModifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)

            BoundPasswordBody(modifier = contentModifier,
                password = model.password,
                minPasswordLength = uiState.value.minPasswordLength,
                maxPasswordLength = uiState.value.maxPasswordLength,
                passwordError = uiState.value.isPasswordError,
                onPasswordChanged = { model.updatePassword(it) },
                isLoginEnabled = model.password.isNotEmpty(),
                onLoginBtnClicked = {
                    manager.clearFocus()
                    model.login()
                })

        })

    // These branches run during composition, so each recomposition in the same state repeats them.
    // navToOTPVerification can fire more than once until the state changes.
    when (val apiState = loadApiState.value) {
        is UserLoginApiLoadingState.Loading -> {
            ProgressDialog()
        }

        is UserLoginApiLoadingState.LoginSuccess -> {
            // 直接登入
            LaunchedEffect(Unit) {
                // A LaunchedEffect keyed on Unit runs once while this branch stays in composition,
                // so onLoginSuccess is called once per entry into LoginSuccess.
                onLoginSuccess()
            }
        }

        is UserLoginApiLoadingState.LoginError -> {
            LaunchedEffect(Unit) {
                // The sheet is opened inside the effect's coroutine, and keyed on Unit it fires
                // once each time the state enters LoginError.
                bottomSheetState.forceShow()
            }
            // 更新登入失敗的訊息
            val errMsg = apiState.errorMsg
            // Storing the message in uiState makes it the description of the ConfirmBottomSheet
            // below; resetting the loading state then moves loadApiState out of LoginError.
            model.updateLoginFailedMsg(errMsg)
            model.resetLoadingState()
        }

        is UserLoginApiLoadingState.NewLogin -> {
            // 需要額外進行 OTP 驗證
            val verifyType = apiState.verifyType
            val account = apiState.account
            val password = apiState.password
            // The !! throws a NullPointerException if the NewLogin state carries a null password;
            // otherwise account and password go to the OTP screen and the state is reset.
            navToOTPVerification(verifyType, account, password!!)
            model.resetLoadingState()
        }

        else -> {

        }
    }

    // The sheet is always composed and its visibility comes only from bottomSheetState; dismissing
    // and confirming both launch hide() in the remembered scope because hide() suspends.
    ConfirmBottomSheet(
        sheetState = bottomSheetState,
        title = stringResource(R.string.callCarNotify_alertTitle_notify),
        description = uiState.value.loginFailedMsg,
        onHide = { coroutineScope.launch { bottomSheetState.hide() } },
        confirmBtnTitle = stringResource(R.string.alert_button_confirm),
        onConfirmBtnClicked = { coroutineScope.launch { bottomSheetState.hide() } }
    )

}

/**
 * @param modifier Modifier
 * @param password 輸入密碼
 * @param minPasswordLength 密碼最小值，預設值為 6
 * @param maxPasswordLength 密碼最大值，預設值為 11
 * @param passwordError 是否為密碼輸入錯誤
 * @param onPasswordChanged 密碼輸入改變
 * @param isLoginEnabled 是否可進行登入
 * @param onLoginBtnClicked 點擊登入按鈕
 */
@Composable
fun BoundPasswordBody(
    modifier: Modifier = Modifier,
    password: String,
    minPasswordLength: Int = 6,
    maxPasswordLength: Int = 11,
    passwordError: Boolean,
    onPasswordChanged: (String) -> Unit,
    isLoginEnabled: Boolean,
    onLoginBtnClicked: () -> Unit
) {
    // Stateless body: it holds no state and reports input and clicks through its lambdas, with
    // children spaced 16dp apart.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // The placeholder and error text use the same string formatted with the minimum and
        // maximum, for example 6 and 11 with the defaults, and maxLength receives the upper limit.
        PasswordField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            value = password,
            label = stringResource(R.string.loginCommon_text_pwd),
            placeholder = stringResource(
                R.string.login_common_input_placeholder_pwd,
                minPasswordLength,
                maxPasswordLength
            ),
            isError = passwordError,
            errorText = stringResource(
                R.string.login_common_input_placeholder_pwd,
                minPasswordLength,
                maxPasswordLength
            ),
            maxLength = maxPasswordLength
        ) {
            onPasswordChanged(it)
        }

        // The weighted spacer fills the Column's leftover height, which pushes the divider and
        // button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        FullWidthDivider()

        PrimaryButton(modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.social_login_nav_title_login_and_bind),
            enabled = isLoginEnabled,
            onClick = onLoginBtnClicked)
    }
}

/*-----------Preview------------*/

@ExperimentalFoundationApi
@Composable
fun BoundPasswordBodyPreview() {
    ComposeTheme {
        // The preview relies on the default limits of 6 and 11 and shows an empty field with the
        // button disabled.
        BoundPasswordBody(
            password = "",
            passwordError = false,
            onPasswordChanged = {},
            isLoginEnabled = false,
            onLoginBtnClicked = {}
        )
    }
}
