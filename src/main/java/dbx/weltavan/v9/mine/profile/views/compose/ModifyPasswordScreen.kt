/*
 * Renders a two-field form for entering and confirming a new password, backed by a
 * ProfileViewModel. Error flags and length limits come from the view model's uiState flow, while
 * the typed text comes from its password and confirmPassword properties. Each edit goes back
 * through updatePassword or updateConfirmPassword, so the view model holds both the text and the
 * validation result and the screen only displays them.
 */
package dbx.weltavan.v9.mine.profile.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PasswordField
import dbx.weltavan.v9.mine.profile.views.ProfileViewModel

@Composable
fun ModifyPasswordScreen(viewModel: ProfileViewModel) {
    // collectAsState recomposes the screen whenever uiState emits, so the length limits and both
    // error flags below reflect the latest state.
    val state by viewModel.uiState.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The min and max lengths are format arguments to both the placeholder and the error text,
        // so limits of 6 and 20 put those numbers in both strings. The change callback is
        // remembered per viewModel instance, so recompositions reuse one lambda until the view
        // model changes.
        PasswordField(
            label = stringResource(id = R.string.update_password_label_new_password),
            placeholder = stringResource(
                id = R.string.update_password_placeholder_new_password,
                state.minPasswordLength,
                state.maxPasswordLength
            ),
            value = viewModel.password,
            isError = state.isPasswordError,
            errorText = stringResource(
                id = R.string.loginCommon_text_pwdError,
                state.minPasswordLength,
                state.maxPasswordLength
            ),
            onValueChanged = remember(viewModel) {
                { password: String ->
                    viewModel.updatePassword(value = password)
                }
            }
        )
        // This field has its own error flag and a mismatch-only message, so it can show an error
        // independently of the first field.
        PasswordField(
            modifier = Modifier.padding(top = 12.dp),
            label = stringResource(id = R.string.update_password_label_confirm_password),
            placeholder = stringResource(
                id = R.string.update_password_placeholder_confirm_password,
                state.minPasswordLength,
                state.maxPasswordLength
            ),
            value = viewModel.confirmPassword,
            isError = state.isConfirmPasswordError,
            errorText = stringResource(id = R.string.update_password_label_password_not_matched),
            isLast = true,
            onValueChanged = remember(viewModel) {
                { confirmPassword: String ->
                    viewModel.updateConfirmPassword(value = confirmPassword)
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun ModifyPasswordPreview() {
    // The view model comes from the local ViewModelStoreOwner through viewModel(), so the preview
    // shows whatever state that instance starts with.
    val viewModel = viewModel<ProfileViewModel>()
    ModifyPasswordScreen(viewModel = viewModel)
}
