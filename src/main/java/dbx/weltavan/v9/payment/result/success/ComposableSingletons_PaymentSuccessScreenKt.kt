package dbx.weltavan.v9.payment.result.success

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.theme.PrimaryBlue

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$PaymentSuccessScreenKt` {
  // Close icon shown in the payment success screen
  val `lambda$386801832`: Function2<Composer, Int, Unit> = composableLambdaInstance(386801832, false, @Composable {
      // Empty content description leaves this icon unannounced by screen readers; it is fixed at
      // 24dp and tinted PrimaryBlue.
      Icon(Icons.Filled.Close, "", Modifier.size(24.dp), PrimaryBlue)
  }) as Function2<Composer, Int, Unit>
}
