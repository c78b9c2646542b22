/*
 * Holds one fixed lambda showing the unbind-confirmation description as body_1 text in gray700; it
 * reads the text through stringResource, so it must run inside a composition.
 */
package dbx.weltavan.v9.point.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.gray700

internal object `ComposableSingletons$PointDetailDestinationKt` {

    internal val `lambda$_1278470895`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.point_unbind_confirm_description),
            style = body_1,
            color = gray700
        )
    }

}
