/*
 * Keeps two Compose lambdas, each created once with a fixed key and tracking off. The first
 * renders the add-fee hint string in black with the button2 text style. It takes a RowScope
 * receiver it never uses. The second previews FeeSuggestBlock with price 50 and 12 dp padding.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.myTypography
import androidx.compose.material.Text

/**
 * Both values are set up when the object is first accessed, and the same instances are reused
 * after that.
 */
object `ComposableSingletons$FeeSuggestBlockKt` {
    // Button content: the "add fee" hint text
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$1837277174`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 1837277174,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                text = stringResource(id = R.string.searching_car_alert_button_title_add_fee_hint),
                color = black,
                style = myTypography.button2,
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    // Preview content for FeeSuggestBlock
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$-572049726`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -572049726,
        tracked = false,
        block = @Composable {
            // The click callback is empty, so tapping the block in the preview has no effect.
            FeeSuggestBlock(
                price = 50,
                onFeeSuggestClicked = {},
                modifier = Modifier.padding(12.dp)
            )
        }
    ) as Function2<Composer, Int, Unit>
}
