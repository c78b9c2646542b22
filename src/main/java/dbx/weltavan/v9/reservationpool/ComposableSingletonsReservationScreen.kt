/*
 * Holds two shared composable lambdas. One draws a 24 dp close icon tinted primaryBlue. The other
 * renders ReservationScreenBody with a settings object whose jobExpiredTime is 60.
 */
package dbx.weltavan.v9.reservationpool

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj

object ComposableSingletonsReservationScreen {
  /**
   * JvmField exposes this as a plain static field, so Java callers read it without a getter.
   */
  @JvmField
  val lambda_2086605971: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = "",
      modifier = Modifier.size(24.dp),
      tint = primaryBlue
    )
  }

  @JvmField
  val lambda_minus1001195787: @Composable () -> Unit = {
    ReservationScreenBody(
      settingObj = ReservationPoolSettingObj(jobExpiredTime = 60)
    )
  }
}
