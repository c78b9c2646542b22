/*
 * Holds one shared composable lambda on an object, which draws the filled close icon at 24 dp
 * tinted with primaryBlue.
 */
package dbx.weltavan.v9.payment.result.failed

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.theme.primaryBlue

/**
 * The lambda is a var, so reassigning it changes what every later caller draws.
 */
internal object ComposableSingletons {
    // Close icon shown in the payment fail screen
    var lambda1414599687: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "",
            Modifier.size(24.dp),
            primaryBlue
        )
    }
}
