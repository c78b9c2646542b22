/*
 * Holds reusable composable lambdas for top app bar icons. Two of them draw the same chevron-left
 * back icon, and two are empty. One draws a close icon, which a further lambda wraps as the
 * content of an IconButton, and the last shows a CloseButton. Each Icon is 24dp and tinted
 * primaryBlue.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.primaryBlue

object `ComposableSingletons$TopAppBarsKt` {
  internal val `lambda$155381400`: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.ic_chevron_left), contentDescription = "返回", modifier = Modifier.size(24.dp), tint = primaryBlue)
  }

  internal val `lambda$1518777373`: @Composable () -> Unit = { }

  internal val `lambda$_1288641111`: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.ic_chevron_left), contentDescription = "返回", modifier = Modifier.size(24.dp), tint = primaryBlue)
  }

  internal val `lambda$_1118239366`: @Composable () -> Unit = {
      Icon(imageVector = Icons.Filled.Close, contentDescription = "關閉", modifier = Modifier.size(24.dp), tint = primaryBlue)
  }

  /**
   * Reuses the close-icon lambda above as the button content; its onClick is empty, so a tap has
   * no effect.
   */
  internal val `lambda$_1810627106`: @Composable () -> Unit = {
      IconButton(onClick = { }, content = `lambda$_1118239366`)
  }

  internal val `lambda$_845064289`: @Composable () -> Unit = { }

  internal val `lambda$_1260610522`: @Composable () -> Unit = {
      CloseButton(onClick = { }, iconTint = primaryBlue)
  }

}
