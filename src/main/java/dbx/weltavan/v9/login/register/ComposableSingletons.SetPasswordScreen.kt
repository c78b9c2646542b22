/*
 * Shows a full-screen SetPasswordScreen backed by a SetPasswordViewModel from viewModel(), which
 * returns the instance scoped to the current owner, so recomposition reuses it. The back and focus
 * callbacks are empty.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

internal val setPasswordLambda: @Composable () -> Unit =
    {
        val modifier = Modifier.fillMaxSize()
        val vm = viewModel<SetPasswordViewModel>()
        SetPasswordScreen(
            modifier = modifier,
            vm = vm,
            onBackClick = {

            },
            nextButtonText = "下一步",
            onFocusClean = {

            }
        )
    }
