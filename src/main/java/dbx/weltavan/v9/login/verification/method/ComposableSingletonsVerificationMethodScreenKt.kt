/*
 * Builds a verification-method screen out of shared composable lambdas. A Scaffold's top bar is a
 * white app bar with a fixed title and a blue close button, and its content is
 * VerificationMethodBody padded by the scaffold's inner padding. Each lambda is created once and
 * kept in a private var, and a public getter with an explicit JVM name exposes it. None of the
 * click handlers do anything.
 */
@file:Suppress("all")

package dbx.weltavan.v9.login.verification.method

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dbx.weltavan.v9.base.compose.components.CloseButton
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.PrimaryBlue

internal object ComposableSingletonsVerificationMethodScreenKt {

    /**
     * Tints the close button with PrimaryBlue and gives it an empty onClick.
     */
    private var lambda_135176273: @Composable () -> Unit = {
        val primaryBlue = PrimaryBlue
        CloseButton(color = primaryBlue, onClick = {})
    }

    /**
     * Hides the back arrow and passes lambda_135176273 as the bar's content, so the close button
     * shows inside the bar.
     */
    private var lambda_1400820480: @Composable () -> Unit = {
        WhiteTopAppBar(
            title = "驗證碼傳送方式",
            showBack = false,
            content = lambda_135176273
        )
    }

    /**
     * Scaffold content: the verification body padded by the scaffold's inner padding.
     */
    private var lambda_1574210279: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        VerificationMethodBody(
            onGoogleVerificationClick = { },
            modifier = Modifier.padding(innerPadding)
        )
    }

    /**
     * Root lambda: puts the top-bar lambda and the padded-body lambda together in one Scaffold.
     */
    private var lambda_91629211: @Composable () -> Unit = {
        Scaffold(
            topBar = lambda_1400820480,
            content = lambda_1574210279
        )
    }

    val lambda_91629211App: @Composable () -> Unit
        /**
         * The JvmName replaces the default getter name getLambda_91629211App, so JVM callers must
         * use exactly this name.
         */
        @JvmName("getLambda\$-91629211\$app")
        get() = lambda_91629211

    val lambda_135176273App: @Composable () -> Unit
        @JvmName("getLambda\$135176273\$app")
        get() = lambda_135176273

    val lambda_1400820480App: @Composable () -> Unit
        @JvmName("getLambda\$1400820480\$app")
        get() = lambda_1400820480

    val lambda_1574210279App: @Composable (PaddingValues) -> Unit
        @JvmName("getLambda\$1574210279\$app")
        get() = lambda_1574210279
}
