/*
 * Renders five OrderSettingChipsIcon samples stacked in a column, covering the DEFAULT, ACTIVE and
 * ACTIVE_CONTENT_STRING types with and without an icon resource, each with a no-op click handler.
 * The second lambda places that column inside a Surface.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dbx.weltavan.R

internal object `ComposableSingletons$OrderSettingChipsIconKt` {
  internal val `lambda$323149693`: @Composable () -> Unit = {
    Column {
      OrderSettingChipsIcon(type = OrderSettingChipsIconType.DEFAULT, onClick = {})
      // Each pair of chips is separated by the same 12.dp gap.
      Spacer(modifier = Modifier.height(12.dp))
      OrderSettingChipsIcon(type = OrderSettingChipsIconType.ACTIVE, onClick = {})
      Spacer(modifier = Modifier.height(12.dp))
      OrderSettingChipsIcon(type = OrderSettingChipsIconType.DEFAULT, iconRes = R.drawable.ad_circle_icon, onClick = {})
      Spacer(modifier = Modifier.height(12.dp))
      OrderSettingChipsIcon(type = OrderSettingChipsIconType.ACTIVE, iconRes = R.drawable.ic_service_assist_type, onClick = {})
      Spacer(modifier = Modifier.height(12.dp))
      // Only this call passes contentString, a single character, paired with the
      // ACTIVE_CONTENT_STRING type.
      OrderSettingChipsIcon(type = OrderSettingChipsIconType.ACTIVE_CONTENT_STRING, contentString = "姓", onClick = {})
    }
  }

  internal val `lambda$2114311225`: @Composable () -> Unit = {
    Surface(content = `lambda$323149693`)
  }
}
