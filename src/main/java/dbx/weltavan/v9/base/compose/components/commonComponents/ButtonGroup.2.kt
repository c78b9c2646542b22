package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R

/**
 * Renders only this composable on a plain background, with no status or navigation bars, so the
 * padding below sets all visible margins.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun ButtonGroupSurfacePreview() {
    // Surface and Column each add 16dp top and bottom with zero side padding, so the first button
    // sits 32dp below the top edge and every row spans the full width. Arrangement.Top adds no
    // gap, so the rows stack directly.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 16.dp),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each call passes the full argument list and keeps the values it does not vary
                // equal, so neighbouring rows differ in one setting only.
                ButtonGroup(
                    buttonGroupType = ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
                    resId = R.drawable.icon_time,
                    isShowIcon = true,
                    iconCallback = {},
                    timeText = "",
                    timeButtonType = TimeButtonType.DEFAULT,
                    buttonText = "確認",
                    primaryButtonEnable = true,
                    primaryButtonCallback = {}
                )
                // Same as the row above except isShowIcon is false, to compare the icon variant
                // with and without its icon.
                ButtonGroup(
                    buttonGroupType = ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
                    resId = R.drawable.icon_time,
                    isShowIcon = false,
                    iconCallback = {},
                    timeText = "",
                    timeButtonType = TimeButtonType.DEFAULT,
                    buttonText = "確認",
                    primaryButtonEnable = true,
                    primaryButtonCallback = {},
                )
                // The three TIME_AND_PRIMARY_BUTTON rows share one timeText and change only
                // timeButtonType (DEFAULT, DISABLE, ERROR), so the time-button states can be
                // compared side by side.
                ButtonGroup(
                    buttonGroupType = ButtonGroupType.TIME_AND_PRIMARY_BUTTON,
                    resId = R.drawable.icon_time,
                    isShowIcon = true,
                    iconCallback = {},
                    timeText = "2025/11/28 11:30",
                    timeButtonType = TimeButtonType.DEFAULT,
                    buttonText = "確認",
                    primaryButtonEnable = true,
                    primaryButtonCallback = {}
                )
                ButtonGroup(
                    buttonGroupType = ButtonGroupType.TIME_AND_PRIMARY_BUTTON,
                    resId = R.drawable.icon_time,
                    isShowIcon = true,
                    iconCallback = {},
                    timeText = "2025/11/28 11:30",
                    timeButtonType = TimeButtonType.DISABLE,
                    buttonText = "確認",
                    primaryButtonEnable = true,
                    primaryButtonCallback = {}
                )
                ButtonGroup(
                    buttonGroupType = ButtonGroupType.TIME_AND_PRIMARY_BUTTON,
                    resId = R.drawable.icon_time,
                    isShowIcon = true,
                    iconCallback = {},
                    timeText = "2025/11/28 11:30",
                    timeButtonType = TimeButtonType.ERROR,
                    buttonText = "確認",
                    primaryButtonEnable = true,
                    primaryButtonCallback = {}
                )
                ButtonGroup(
                    buttonGroupType = ButtonGroupType.ONLY_PRIMARY_BUTTON,
                    resId = R.drawable.icon_time,
                    isShowIcon = true,
                    iconCallback = {},
                    timeText = "",
                    timeButtonType = TimeButtonType.DEFAULT,
                    buttonText = "確認",
                    primaryButtonEnable = true,
                    primaryButtonCallback = {}
                )
            }
        }
    )
}
