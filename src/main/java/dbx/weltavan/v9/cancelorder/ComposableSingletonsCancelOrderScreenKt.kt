/*
 * Holds fixed composable lambdas, each built once in a val and shared by every use. Three render
 * CancelOrderBody with four sample reasons, showPickUpKing and showReasonList true, isLoading
 * false, an empty otherReason and no-op callbacks, varying only the second and third positional
 * values and hasSelectedReason; the fourth renders CancelOrderTitleBar.
 */
package dbx.weltavan.v9.cancelorder

import androidx.compose.runtime.Composable

object `ComposableSingletons$CancelOrderScreenKt` {
  /**
   * Passes 450 and true positionally, with "reason1" selected.
   */
  internal val `lambda$-1506723493`: @Composable () -> Unit = @Composable {
    CancelOrderBody(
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
      showPickUpKing = true,
      showReasonList = true,
      isLoading = false,
      otherReason = "",
      onClickReason = {
      },
      onClickPickUpKing = {
      },
      onClickClose = {
      }
    )
  }

  /**
   * Matches the previous lambda but passes false as the third positional value.
   */
  internal val `lambda$-1997954659`: @Composable () -> Unit = @Composable {
    CancelOrderBody(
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
      showPickUpKing = true,
      showReasonList = true,
      isLoading = false,
      otherReason = "",
      onClickReason = {
      },
      onClickPickUpKing = {
      },
      onClickClose = {
      }
    )
  }

  /**
   * Null second value and hasSelectedReason false, while selectedReason is still "reason1".
   */
  internal val `lambda$194207589`: @Composable () -> Unit = @Composable {
    // The third argument is left at its default value.
    CancelOrderBody(
      reasons = listOf<String>(
        "reason1",
        "reason2",
        "reason3",
        "reason4"
      ),
      null,
      selectedReason = "reason1",
      hasSelectedReason = false,
      showPickUpKing = true,
      showReasonList = true,
      isLoading = false,
      otherReason = "",
      onClickReason = {
      },
      onClickPickUpKing = {
      },
      onClickClose = {
      }
    )
  }

  /**
   * Renders the title bar alone; its close callback does nothing.
   */
  internal val `lambda$-977732979`: @Composable () -> Unit = @Composable {
    CancelOrderTitleBar(
      onClickTitleCloseFun = {
      }
    )
  }
}
