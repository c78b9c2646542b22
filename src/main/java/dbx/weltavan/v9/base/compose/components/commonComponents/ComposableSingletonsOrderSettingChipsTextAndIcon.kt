/*
 * Renders two OrderSettingChipsTextAndIcon samples with the same text in a column, the first with
 * the default type and the second ACTIVE, and the second lambda wraps that column in a Surface.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$OrderSettingChipsTextAndIconKt` {
  internal val `lambda$879914478`: @Composable () -> Unit = {
    Column {
      // No type argument is given, so the composable's own default type applies.
      OrderSettingChipsTextAndIcon(text = "文字", onClick = {})
      Spacer(modifier = Modifier.height(12.dp))
      OrderSettingChipsTextAndIcon(type = OrderSettingChipsTextAndIconType.ACTIVE, text = "文字", onClick = {})
    }
  }

  internal val `lambda$-1038325334`: @Composable () -> Unit = {
    Surface(content = `lambda$879914478`)
  }
}
