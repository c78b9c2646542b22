/*
 * Supplies fixed composable pieces for the trip history detail screen: a 24 dp more-options icon
 * in primaryBlue, a gray600 caption label from a string resource, and a WhiteTopAppBar. The app
 * bar's action slot nests an IconButton around a second copy of that icon. Every click handler
 * here is empty.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.view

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
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue

/** Shared composable content for the trip history detail screen and its preview. */
internal object `ComposableSingletons$TripHistoryDetailScreenKt` {
  /**
   * Same drawable, size and tint as the icon lambda further down. It is kept as a separate value,
   * so editing one does not change the other.
   */
  internal val `lambda$1845709622`: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_nav_more),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = primaryBlue)
  }

  /**
   * The caption text gets 8 dp of padding at start and end and 2 dp at top and bottom.
   */
  internal val `lambda$1817130651`: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.history_title_booking),
        modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        color = gray600,
        style = myTypography.caption1)
  }

  internal val `lambda$-1664446863`: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_nav_more),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = primaryBlue)
  }

  /**
   * onClick is empty, so tapping does nothing. The content slot takes the icon lambda above, which
   * is read when the button composes.
   */
  internal val `lambda$1879095949`: @Composable () -> Unit = {
    IconButton(onClick = {  },
        content = `lambda$-1664446863`)
  }

  /**
   * Uses a fixed title with the back button shown. navigationClick is empty, so back does nothing
   * here, and the Content slot receives the IconButton lambda.
   */
  internal val `lambda$-1607533188`: @Composable () -> Unit = {
    WhiteTopAppBar(name = "我的行程詳情",
        showBackButton = true,
        navigationClick = {  },
        Content = `lambda$1879095949`)
  }
}
