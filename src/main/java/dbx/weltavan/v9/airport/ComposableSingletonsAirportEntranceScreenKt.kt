/*
 * Holds two composable RowScope lambdas as singleton values. The first draws a 24dp left chevron
 * tinted primary blue. The second renders OrderIconBadge.
 */
package dbx.weltavan.v9.airport

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.primaryBlue

object ComposableSingletonsAirportEntranceScreenKt {
    /**
     * The empty contentDescription leaves this icon without an accessibility label.
     */
    val lambda1529194337: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_chevron_left),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(primaryBlue)
        )
    }
    val lambda2096554858: @Composable RowScope.() -> Unit = {
        OrderIconBadge()
    }
}
