/*
 * A Box painted with the shared shimmer brush and nothing else.
 */
package dbx.weltavan.v9.car.new_ride_setting.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weltavan.compose.ui.components.common.shimmerBrush

/**
 * A loading placeholder block: the caller's modifier sets its size and shape, the shimmer fills it.
 */
@Composable
fun ShimmerComponent(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its size and any clip shape the shimmer.
    Box(modifier = modifier.background(shimmerBrush()))
}
