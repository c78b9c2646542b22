/*
 * Holds two composable lambdas, and each one renders NoTipTimeoutDialogContent with no arguments.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.notip

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNoTipTimeoutDialogKt {
  val `lambda-1619743497`: @Composable () -> Unit = @Composable d@{
    NoTipTimeoutDialogContent()
  }

  val `lambda--488335733`: @Composable () -> Unit = @Composable d@{
    NoTipTimeoutDialogContent()
  }
}
