/*
 * Builds the close icon, close button and top app bar of the re-pay success screen as stored
 * composable lambdas, so they can be passed as slots. The bar lambda nests the button lambda, and
 * the button lambda nests the second of the two identical 24 dp icon lambdas.
 */
package dbx.weltavan.v9.payment.supplement.repaysuccess

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.primaryBlue

// Shared composable lambdas for the re-pay success screen's top bar and close icon.
internal object `ComposableSingletons$RePaySuccessScreenKt` {
    internal val `lambda$2023977222`: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, "", Modifier.size(24.dp), primaryBlue)
    }

    internal val `lambda$_1450524913`: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, "", Modifier.size(24.dp), primaryBlue)
    }

    /**
     * remember keeps the same empty lambda across recompositions, so the button's onClick keeps
     * the same identity.
     */
    internal val `lambda$_1055308941`: @Composable () -> Unit = {
        // The close button does nothing here
        val closePageAction: () -> Unit = remember { {} }
        IconButton(onClick = closePageAction, content = `lambda$_1450524913`)
    }

    /**
     * The bar gets the payment success title and its own remembered empty action, which is
     * separate from the button's action.
     */
    internal val `lambda$_1733937205`: @Composable () -> Unit = {
        val closePageAction: () -> Unit = remember { {} }
        TopAppBarWithColor(gray150, stringResource(R.string.immediate_receipt_title_payment_success), 0F, false,
                closePageAction, `lambda$_1055308941`)
    }
}
