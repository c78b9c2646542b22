package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample screen with top bar, submit bar and body filled with fixed values.
internal val BusinessSigningScaffoldLambda: @Composable () -> Unit = {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = BusinessSigningTopBarLambda,
        bottomBar = BusinessSigningSubmitBarLambda,
        content = BusinessSigningBodyLambda
    )
}
