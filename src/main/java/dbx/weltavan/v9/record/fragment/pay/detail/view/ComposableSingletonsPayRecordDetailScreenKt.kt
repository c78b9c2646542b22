/*
 * Holds the pay record detail screen's fixed composable lambdas, each stored once as a val in a
 * singleton object so every caller reuses the same instance. They nest: topAppBar hands backButton
 * to the bar as content, and backButton wraps trashIconButton in an IconButton.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.gray600

internal object ComposableSingletonsPayRecordDetailScreenKt {
  /**
   * A blue 24dp trash icon with a null content description.
   */
  val trashIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_btnsheet_trash_blue),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = primaryBlue,
    )
  }

  /**
   * A caption label with 8dp side padding and 2dp top and bottom padding, drawn in gray600 with
   * the caption1 style.
   */
  val historyTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.history_title_booking),
        modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        color = gray600,
        style = myTypography.caption1,
    )
  }

  val trashIconButton: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_btnsheet_trash_blue),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = primaryBlue,
    )
  }

  /**
   * The click handler is an empty lambda, so tapping this button only shows the trash icon and
   * triggers nothing.
   */
  val backButton: @Composable () -> Unit = {
    IconButton(onClick = {}, content = trashIconButton)
  }

  /**
   * onBack is an empty lambda, and the title is a fixed literal rather than a string resource.
   */
  val topAppBar: @Composable () -> Unit = {
    WhiteTopAppBar(
        title = "\u5237\u5361\u7d00\u9304\u8a73\u60c5",
        showBack = true,
        onBack = {},
        content = backButton,
    )
  }
}
