/*
 * Renders a member registration screen with fixed values: a titled top bar, a two-button bottom
 * bar and the form body, combined by scaffoldLambda into a Material Scaffold. Each part is a
 * separate lambda value that the Scaffold places in its top, bottom and content slots. Scaffold
 * hands the content its inner PaddingValues. Every click and change callback is empty, so the
 * screen shows state but nothing reacts to input.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.BottomTowButton
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar

/**
 * The title is a literal string rather than a resource, and the onNagativeClick handler is empty.
 */
internal val topBarLambda: @Composable () -> Unit = {
    WhiteTopAppBar(
        title = "註冊會員資料",
        nagativeVisible = true,
        onNagativeClick = {

        }
    )
}


/**
 * The padding is 16dp on the sides and bottom but zero on top. Both labels are read with
 * stringResource, which must be called inside a composable, so they are resolved here rather than
 * at file level.
 */
internal val bottomBarLambda: @Composable () -> Unit = {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
    val text = stringResource(R.string.register_btn_complete)
    val s = stringResource(R.string.register_btn_input_promo)

    BottomTowButton(
        modifier = modifier,
        pText = text,
        pVisible = true,
        onPClick = {

        },
        sText = s,
        sVisible = true,
        onSClick = {

        }
    )
}

/**
 * The order matters: the Scaffold's inner padding is applied first so the form stays clear of both
 * bars, and the extra 16dp inset is added inside that area.
 */
internal val contentLambda: @Composable (PaddingValues) -> Unit =
    { it: PaddingValues ->
        val modifier = Modifier
            .fillMaxSize()
            .padding(it)
            .padding(16.dp)
        val sex = Sex.M
        // Sample data filling every field of the register form
        RegisterBody(
            modifier = modifier,
            lName = "林",
            lAskError = false,
            lErrorTips = {

            },
            fName = "先生",
            fAskError = false,
            onAskChange = {

            },
            sex = sex,
            onSexSelected = {

            },
            date = "20770101",
            birthdayError = true,
            onShowDatePick = {  },
            email = "user@sample.example",
            emailError = false,
            emailTip = {

            },
            editable = true,
            onEmailChange = {

            },
            onFocusClean = {

            }
        )
    }

/**
 * Unlike the other slots this is a var, so it can be reassigned. safeDrawingPadding keeps the
 * whole Scaffold clear of the system bars and display cutouts.
 */
internal var scaffoldLambda: @Composable () -> Unit = {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = topBarLambda,
        bottomBar = bottomBarLambda,
        content = contentLambda
    )
}
