/*
 * Holds fixed composable lambdas that build the member-password screen with no live data. The top
 * bar is white, with a back icon whose handler does nothing. The body has an empty password, no
 * error, no loading and no-op callbacks, and both sit in a full-size Scaffold.
 */
package dbx.weltavan.v9.login.bound

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar

/**
 * The entry lambda passes the other two to the Scaffold as its top bar and content. The body gets
 * the Scaffold's inner padding plus 16 dp on every side.
 */
internal object ComposableSingletonsBoundPhoneScreenKt {

    /**
     *  畫面的 TopAppBar
     * -------------------------------------------------------------------------------------------
     */
    val lambda842231285: @Composable () -> Unit = {
        WhiteTopAppBar(
            titleString = "會員密碼",
            isShowBackIcon = true,
            onBackEvent = {},
        )
    }

    /**
     *  Scaffold 畫面內容
     * -------------------------------------------------------------------------------------------
     */
    val lambda908623022: @Composable (PaddingValues) -> Unit = { innerPadding ->
        BoundPasswordBody(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp),
            password = "",
            isPasswordError = false,
            onPasswordChange = {},
            isLoading = false,
            onNextClick = {},
        )
    }

    /**
     *  入口
     * -------------------------------------------------------------------------------------------
     */
    val lambda897237648: @Composable () -> Unit = {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = lambda842231285,
            content = lambda908623022
        )
    }

}
