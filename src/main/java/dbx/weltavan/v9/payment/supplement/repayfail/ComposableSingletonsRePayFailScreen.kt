/*
 * Holds ready-made composable lambdas for the payment-failure top bar, each kept in a val so the
 * same lambda instance is reused on every use. There are two parallel chains that match argument
 * for argument. In each, a 24dp close icon tinted primaryBlue becomes the content of an
 * IconButton. That button is then handed as content to TopAppBarWithColor, with a gray150
 * background and the payment-fail title string.
 */
package dbx.weltavan.v9.payment.supplement.repayfail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.primaryBlue

internal object ComposableSingletonsRePayFailScreen {
  val closeIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = primaryBlue
    )
  }

  val closeIconForBackButton: @Composable (() -> Unit) = @Composable {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = primaryBlue
    )
  }

  val backButton: @Composable (() -> Unit) = @Composable {
    IconButton(
        onClick = {  },
        content = closeIconForBackButton
    )
  }

  /**
   * Passes showBack as false and supplies backButton as content; what the bar does with these two
   * arguments is decided inside TopAppBarWithColor.
   */
  val topAppBarWithBack: @Composable (() -> Unit) = @Composable {
    TopAppBarWithColor(
        backgroundColor = gray150,
        title = stringResource(R.string.immediate_receipt_title_payment_fail),
        showBack = false,
        onBack = {  },
        content = backButton
    )
  }

  val closeIconForBackButtonOnRight: @Composable (() -> Unit) = @Composable {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = primaryBlue
    )
  }

  val backButtonOnRight: @Composable (() -> Unit) = @Composable {
    IconButton(
        onClick = {  },
        content = closeIconForBackButtonOnRight
    )
  }

  /**
   * Built from the same arguments as topAppBarWithBack, except that the content is
   * backButtonOnRight.
   */
  val topAppBarWithBackRight: @Composable (() -> Unit) = @Composable {
    TopAppBarWithColor(
        backgroundColor = gray150,
        title = stringResource(R.string.immediate_receipt_title_payment_fail),
        showBack = false,
        onBack = {  },
        content = backButtonOnRight
    )
  }
}
