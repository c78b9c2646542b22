/*
 * Holds one preview lambda that stacks five FeeBlock variants in a Column, so each mix of single
 * price, added price and call state can be compared side by side. The lambda is built once, when
 * the object is first accessed, through composableLambdaInstance with a fixed key and tracking
 * off. It is then cast to the Composer-and-Int function shape that the Compose runtime invokes.
 * Every click callback is an empty lambda, so taps in the preview do nothing.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$FeeBlockKt` {
    // Preview content: FeeBlock in its different price and call states
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$-985755918`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985755918,
        tracked = false,
        block = @Composable {
            // The spacing between variants and the outer padding are both 12 dp, so the gap
            // between blocks matches the margin.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.padding(12.dp)
            ) {
                // Baseline case: single price 50, no added fee, call state on. currentPrice 9999
                // and 50 rides stay the same in every variant, so only the listed fields differ.
                FeeBlock(
                    singlePrice = 50,
                    addPrice = 0,
                    currentPrice = 9999,
                    numberOfMultipleRides = 50,
                    callCarState = true,
                    onFeeSuggestClicked = {},
                    onAddRidesClicked = {},
                )
                // This matches the baseline except for a nonzero added price of 70.
                FeeBlock(
                    singlePrice = 50,
                    addPrice = 70,
                    currentPrice = 9999,
                    numberOfMultipleRides = 50,
                    callCarState = true,
                    onFeeSuggestClicked = {},
                    onAddRidesClicked = {},
                )
                // Single price is null here, covering the case with no known single price.
                FeeBlock(
                    singlePrice = null,
                    addPrice = 0,
                    currentPrice = 9999,
                    numberOfMultipleRides = 50,
                    callCarState = true,
                    onFeeSuggestClicked = {},
                    onAddRidesClicked = {},
                )
                // Call state is off, and the added price equals the single price (50 and 50).
                FeeBlock(
                    singlePrice = 50,
                    addPrice = 50,
                    currentPrice = 9999,
                    numberOfMultipleRides = 50,
                    callCarState = false,
                    onFeeSuggestClicked = {},
                    onAddRidesClicked = {},
                )
                // Added price 10000 is greater than currentPrice 9999, covering an added fee above
                // the current price.
                FeeBlock(
                    singlePrice = 50,
                    addPrice = 10000,
                    currentPrice = 9999,
                    numberOfMultipleRides = 50,
                    callCarState = false,
                    onFeeSuggestClicked = {},
                    onAddRidesClicked = {},
                )
            }
        }
    ) as Function2<Composer, Int, Unit>
}
