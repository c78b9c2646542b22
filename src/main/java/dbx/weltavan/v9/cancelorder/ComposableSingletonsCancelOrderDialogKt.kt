/*
 * Holds fixed composable lambdas, each kept in a val so every use shares one instance. One fills
 * the space with a transparent box; three render CancelOrderDialogBody with four sample reasons
 * and empty callbacks, varying the second and third positional values and hasSelectedReason.
 */
package dbx.weltavan.v9.cancelorder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dbx.weltavan.v9.base.compose.theme.transparent

object `ComposableSingletons$CancelOrderDialogKt` {
  /**
   * Draws nothing but a transparent background over all available space.
   */
  internal val `lambda$1175761597`: @Composable () -> Unit = @Composable {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(transparent)
    )
  }

  /**
   * Passes 450 and true positionally, with "reason1" selected.
   */
  internal val `lambda$1054411495`: @Composable () -> Unit = @Composable {
    CancelOrderDialogBody(
      reasons = listOf<String>(
        "reason1",
        "reason2",
        "reason3",
        "reason4"
      ),
      450,
      true,
      selectedReason = "reason1",
      hasSelectedReason = true,
      onClickReason = {
      },
      onClickPickUpKing = {
      },
      onClickClose = {
      }
    )
  }

  /**
   * Identical to the previous lambda except the third positional value is false.
   */
  internal val `lambda$-614590167`: @Composable () -> Unit = @Composable {
    CancelOrderDialogBody(
      reasons = listOf<String>(
        "reason1",
        "reason2",
        "reason3",
        "reason4"
      ),
      450,
      false,
      selectedReason = "reason1",
      hasSelectedReason = true,
      onClickReason = {
      },
      onClickPickUpKing = {
      },
      onClickClose = {
      }
    )
  }

  /**
   * Passes null as the second value and hasSelectedReason false while selectedReason stays
   * "reason1".
   */
  internal val `lambda$-1982746591`: @Composable () -> Unit = @Composable {
    // The third argument is left at its default value.
    CancelOrderDialogBody(
      reasons = listOf<String>(
        "reason1",
        "reason2",
        "reason3",
        "reason4"
      ),
      null,
      selectedReason = "reason1",
      hasSelectedReason = false,
      onClickReason = {
      },
      onClickPickUpKing = {
      },
      onClickClose = {
      }
    )
  }
}
