/*
 * Previews TimeButton in three states stacked with 12 dp gaps: the type left at its default, then
 * TimeButtonType.DISABLE, then TimeButtonType.ERROR. All three share the same date-time string and
 * an empty click handler, so the type is the only thing that changes between rows.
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
fun TimeButtonPreview() {
    Surface {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // No type argument is passed, so this row shows whatever default the TimeButton
            // signature declares.
            TimeButton(
                dateTime = "2025/11/28 11:30",
                onClick = {}
            )
            Spacer(Modifier.height(12.dp))

            TimeButton(
                dateTime = "2025/11/28 11:30",
                type = TimeButtonType.DISABLE,
                onClick = {}
            )
            Spacer(Modifier.height(12.dp))

            TimeButton(
                dateTime = "2025/11/28 11:30",
                type = TimeButtonType.ERROR,
                onClick = {}
            )
        }
    }
}
