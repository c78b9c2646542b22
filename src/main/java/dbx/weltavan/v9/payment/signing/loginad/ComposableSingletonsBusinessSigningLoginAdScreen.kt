/*
 * Builds a full-screen login screen for business signing from Compose lambdas stored as vals on
 * one object, so each lambda is created once with the object. The lambda at 59 is the root: it
 * hands the top-bar lambda and the content lambda to a Scaffold. The top bar nests a close icon
 * inside an icon button inside a white app bar. The content lambda takes the Scaffold's inner
 * padding and passes it to BusinessSigningLoginContent.
 */
package dbx.weltavan.v9.payment.signing.loginad

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.primaryBlue

// Shared, capture-free composable lambdas used by BusinessSigningLoginAdScreen.
internal object `ComposableSingletons$BusinessSigningLoginAdScreenKt` {
    /**
     * A 24 dp close icon tinted primaryBlue, the same in every field as the one at 31.
     */
    val `lambda$1797514661`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "關閉",
            modifier = Modifier.size(24.dp),
            tint = primaryBlue
        )
    }
    val `lambda$1852229846`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "關閉",
            modifier = Modifier.size(24.dp),
            tint = primaryBlue
        )
    }
    /**
     * Puts the icon from 31 inside an IconButton.
     */
    val `lambda$1273801018`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            content = `lambda$1852229846`
        )
    }
    /**
     * The app bar has an empty title and no shadow, and the button from 39 fills its navigation
     * slot.
     */
    val `lambda$1854065771`: @Composable () -> Unit = {
        WhiteTopAppBar(
            title = "",
            withShadow = false,
            navigationIcon = `lambda$1273801018`
        )
    }
    /**
     * The Scaffold passes in the space its top bar takes up, and this padding keeps the login
     * content from being drawn under the bar.
     */
    val `lambda$-1360785052`: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        BusinessSigningLoginContent(
            modifier = Modifier.padding(innerPadding),
            onBack = {},
            onClose = {}
        )
    }
    /**
     * safeDrawingPadding insets the whole Scaffold from system bars and display cutouts before the
     * bar and content are laid out.
     */
    val `lambda$-1462201690`: @Composable () -> Unit = {
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .safeDrawingPadding(),
            topBar = `lambda$1854065771`,
            content = `lambda$-1360785052`
        )
    }
}
