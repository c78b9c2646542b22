package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample screen without a bottom bar.
internal val BusinessSigningSecondaryScaffoldLambda: @Composable () -> Unit = {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = BusinessSigningSecondaryTopBarLambda,
        content = BusinessSigningSecondaryBodyLambda
    )
}
