/*
 * Holds two composable lambdas as static fields. One draws the localized "next" text in white
 * button style, and the other draws a white 24dp close icon. Keeping them in an object lets
 * callers reuse the same lambda instances instead of building new ones on each composition.
 */
package dbx.weltavan.v9.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white

object ComposableSingletonsGuideScreenKt {
    /**
     * The RowScope receiver means this fits only a slot typed RowScope.() -> Unit, such as a
     * Material Button's content.
     */
    @JvmField
    val lambda_1284666946: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.common_title_next),
            color = white,
            style = myTypography.button1
        )
    }

    @JvmField
    val lambda_699343862: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "關閉",
            modifier = Modifier.size(24.dp),
            tint = white
        )
    }
}
