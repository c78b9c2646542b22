/*
 * Renders a password-setup form in which the user types a password twice, with length limits and
 * error flags taken from the view model's UI state. Each keystroke goes to the model's update
 * methods, and the fields read `model.password` and `model.confirmPassword` back directly.
 * Pressing the button calls `onNextClick` first, then asks the model to validate, and finally
 * hands the password to `onPasswordSet` or calls `onInvalidInput`. Both the top-bar back arrow and
 * the system back gesture go through `navigateBack`.
 */
package dbx.weltavan.v9.login.register

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PasswordField
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme

@Composable
fun SetPasswordScreen(
    modifier: Modifier = Modifier,
    model : SetPasswordViewModel = koinViewModel(),
    navigateBack: () -> Unit,
    nextBtnText : String,
    onNextClick : () -> Unit = {},
    onInvalidInput: () -> Unit = {},
    onPasswordSet : (String) -> Unit,
){
    // `collectAsState` triggers recomposition whenever `uiState` emits, so the error flags and
    // length bounds read through `state.value` below stay current.
    val state = model.uiState.collectAsState()

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar(
                title = stringResource(R.string.change_phone_number_title_setting_password),
                showBack = true,
                onBack = navigateBack,
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // If the state holds a min of 8 and a max of 20, the placeholder and the error
                // text both get 8 and 20 as format arguments, and the field receives `maxLength`
                // 20.
                PasswordField(
                    modifier = Modifier.fillMaxWidth(),
                    value = model.password,
                    label = stringResource(R.string.loginCommon_text_pwd),
                    placeholder = stringResource(
                        R.string.login_common_input_placeholder_pwd,
                        state.value.minPasswordLength,
                        state.value.maxPasswordLength
                    ),
                    isError = state.value.isPasswordError,
                    errorText = stringResource(
                        R.string.loginCommon_text_pwdError,
                        state.value.minPasswordLength,
                        state.value.maxPasswordLength
                    ),
                    maxLength = state.value.maxPasswordLength
                ) {
                    // The field shows `model.password`, so typed text only appears if the model
                    // stores the value passed here.
                    model.updatePassword( it )
                }
                // The confirm field's error text is a fixed mismatch message with no length
                // arguments, while its placeholder still uses both bounds.
                PasswordField(
                    modifier = Modifier.fillMaxWidth(),
                    value = model.confirmPassword,
                    label = stringResource(R.string.loginCommon_text_confirmPwd),
                    placeholder = stringResource(
                        R.string.login_common_input_placeholder_pwd_again,
                        state.value.minPasswordLength,
                        state.value.maxPasswordLength
                    ),
                    isError = state.value.isConfirmPasswordError,
                    errorText = stringResource(R.string.update_password_label_password_not_matched),
                    isLast = true,
                    maxLength = state.value.maxPasswordLength
                ) {
                    model.updateConfirmPassword( it )
                }
                // The weighted spacer takes the Column's leftover height, which pushes the divider
                // and button to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                FullWidthDivider()
                // The button is enabled only when both fields are non-empty; for example, password
                // "abc" with an empty confirmation keeps it disabled. On each press `onNextClick`
                // runs before validation, and then exactly one of `onPasswordSet` or
                // `onInvalidInput` follows.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = nextBtnText,
                    enabled = model.password.isNotEmpty() && model.confirmPassword.isNotEmpty(),
                    onClick = {
                        onNextClick()
                        if( model.checkUserInput() )
                            onPasswordSet( model.password )
                        else
                            onInvalidInput()
                    }
                )
            }
        }
    )

    // This intercepts system back so it takes the same `navigateBack` path as the top-bar arrow.
    BackHandler(enabled = true) {
        navigateBack()
    }
}

@Preview(
    showBackground = true,
)
@Composable
fun SetPasswordScreenPreview(){
    ComposeTheme {
        // The preview wraps the screen in `ComposeTheme` with no-op callbacks, but the view model
        // is still obtained through `koinViewModel`.
        SetPasswordScreen(
            modifier = Modifier.fillMaxSize(),
            model = koinViewModel(),
            navigateBack = {},
            nextBtnText = stringResource(R.string.button_change),
            onPasswordSet = {password ->

            }
        )
    }
}
