package dbx.weltavan.v9.ride_settings.reservationpool

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.primaryBlue

/**
 * Represents a singleton object that contains composable functions.
 */
internal object ComposableSingletonsReservationDescriptionScreenKt {

    /**
     * A lambda function that represents the close icon composable.
     */
    val `lambda-1842953135`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = primaryBlue
        )
    }
}
