/*
 * Shows every QuickTipsType value twice in a design-time preview, first with a short label and
 * then with that label repeated, so short and long layouts can be compared side by side. The tips
 * stack from the top in a Column inside a Surface, with a fixed 12 dp Spacer after each tip except
 * the last. Every click handler is an empty lambda, so tapping a tip in an interactive preview
 * does nothing.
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

@Preview
@Composable
fun QuickTipsPreview() {
    // Surface supplies the Material background and content color behind the column, so the tips
    // are not drawn on a bare canvas.
    Surface {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            QuickTips(
                type = QuickTipsType.MILD,
                text = "設定值Default",
                onClick = {}

            )
            Spacer(Modifier.height(12.dp))

            // The long string repeats the short label several times to show how the tip lays out
            // text far longer than one line, and each type gets this same short and long pair.
            QuickTips(
                type = QuickTipsType.MILD,
                text = "設定值Default 設定值Default 設定值Default 設定值Default 設定值Default 設定值Default 設定值Default",
                onClick = {}
            )
            Spacer(Modifier.height(12.dp))

            QuickTips(
                type = QuickTipsType.SUGGESTION,
                text = "設定值Default",
                onClick = {}

            )
            Spacer(Modifier.height(12.dp))

            QuickTips(
                type = QuickTipsType.SUGGESTION,
                text = "設定值Default 設定值Default 設定值Default 設定值Default 設定值Default",
                onClick = {}
            )
            Spacer(Modifier.height(12.dp))

            QuickTips(
                type = QuickTipsType.MODERATE,
                text = "設定值Default",
                onClick = {}

            )
            Spacer(Modifier.height(12.dp))

            QuickTips(
                type = QuickTipsType.MODERATE,
                text = "設定值Default 設定值Default 設定值Default 設定值Default 設定值Default",
                onClick = {}
            )
            Spacer(Modifier.height(12.dp))

            QuickTips(
                type = QuickTipsType.STRONG,
                text = "設定值Default",
                onClick = {}

            )
            Spacer(Modifier.height(12.dp))

            // No Spacer follows this last tip, so the column ends flush with its final item.
            QuickTips(
                type = QuickTipsType.STRONG,
                text = "設定值Default 設定值Default 設定值Default 設定值Default 設定值Default",
                onClick = {}
            )
        }
    }
}
