/*
 * Renders a design-time preview that stacks each button composable from this package in one padded
 * column, with empty click handlers, so their looks can be compared without running the app.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun buttonsPreview() {
    Surface {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
        ) {
            // Each of the two text buttons is shown enabled and then disabled, so both states
            // render next to each other.
            PrimaryButton(text = "Hello Button", enabled = true, onClick = { })
            PrimaryButton(text = "Hello Button", enabled = false, onClick = { })
            SecondButton(text = "Hello Button", enabled = true, onClick = { })
            SecondButton(text = "Hello Button", enabled = false, onClick = { })
            UnderlineTextButton(text = "Hello Button", onClick = { })
            BottomTowButton(
                primaryBtnTitle = "確定",
                onPrimaryBtnClicked = { },
                secondBtnTitle = "取消",
                onSecondBtnClicked = { },
            )
            CloseButton(onClick = { })
            // LocateButton takes its arguments by position here: an empty callback and 0.
            LocateButton({ }, 0)
        }
    }
}
