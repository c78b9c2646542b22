/*
 * Builds a design-time preview that stacks three OrderSettingControl samples, one each for the
 * DEFAULT, POSITIVE and ERROR types, inside a Surface. Each sample passes a no-op onClick.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R

/**
 * OrderSettingControl 的 Preview 範例：Default、Positive、Error 三種樣式
 */
@Preview
@Composable
fun OrderSettingControlPreviewSurface() {
    // Surface gives the column a theme background and content color, so the controls render as
    // they would on a screen.
    Surface {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The DEFAULT sample repeats its title and subtitle text many times, so the preview
            // shows the control with text far longer than the other samples.
            OrderSettingControl(
                type = OrderSettingControlType.DEFAULT,
                title = "設定值Default設定值Default設定值Default設定值Default設定值Default設定值Default設定值Default設定值Default設定值Default",
                content = "副標文字Default副標文字Default副標文字Default副標文字Default副標文字Default副標文字Default副標文字Default",
                onClick = {}
            )
            // A fixed 12 dp gap separates each sample from the next.
            Spacer(modifier = Modifier.height(12.dp))
            // The POSITIVE sample uses short strings, in contrast with the long DEFAULT text
            // above.
            OrderSettingControl(
                type = OrderSettingControlType.POSITIVE,
                title = "設定值Positive",
                content = "副標文字Positive",
                onClick = {}
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Only this sample passes iconRes; the other two rely on the parameter's default.
            OrderSettingControl(
                type = OrderSettingControlType.ERROR,
                title = "設定值Error",
                content = "副標文字Error",
                iconRes = R.drawable.ad_circle_icon,
                onClick = {}
            )
        }
    }
}
