package dbx.weltavan.v9.ride_settings.reservationpool

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj

/**
 * Represents a ComposableSingletons object for NewReservationDescriptionScreen.
 * Contains a lambda function that renders the screen.
 */
internal object ComposableSingletonsNewReservationDescriptionScreenKt {
    /**
     * Composable lambda function.
     * It renders the ReservationDescriptionScreenBody with test data.
     */
    val `lambda-1767530572`: @Composable () -> Unit = {
        ReservationDescriptionScreenBody(
            modifier = Modifier,
            setting = ReservationPoolSettingObj(
                maxMinute = 2880, minMinute = 120,
                feeLimit = 50,
                jobExpiredTime = 60
            ),
            headerHeight = 30.dp,
            scrollState = rememberScrollState()
        ) { _: Float -> }
    }
}
