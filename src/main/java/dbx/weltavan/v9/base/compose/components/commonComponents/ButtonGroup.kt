/*
 * Lays out a full-width action bar and shows it in previews. ButtonGroup reads ButtonGroupType in
 * one when and picks the row's children: an icon button, a time button or nothing, followed by a
 * PrimaryButton. Every other argument is only a pass-through to those child composables, and each
 * type reads just the arguments it needs. The two preview functions render every type, with the
 * first leaving most arguments at their defaults and the second setting them explicitly to show
 * the disabled icon and each TimeButtonType.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import androidx.compose.material.Surface

/**
 * 預設的按鈕群組 Icon圖示與PrimaryButton
 *
 * @param type 按鈕類型
 * @param icon Icon圖示
 * @param enabled Icon是否為啟用狀態
 * @param onIconClick Icon點擊事件
 * @param timeText 日期內容
 * @param timeType 日期按鈕樣式
 * @param primaryButtonText PrimaryButton Text
 * @param primaryButtonEnabled PrimaryButton 是否為啟用狀態
 * @param primaryButtonOnClick PrimaryButton 點擊事件

 */

@Composable
fun ButtonGroup(
    modifier: Modifier = Modifier,
    type: ButtonGroupType = ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
    @DrawableRes icon: Int,
    enabled: Boolean = true,
    onIconClick: () -> Unit = { },
    timeText: String? = null,
    timeType: TimeButtonType = TimeButtonType.DEFAULT,
    primaryButtonText: String,
    primaryButtonEnabled: Boolean = true,
    primaryButtonOnClick: () -> Unit,
) {

    // 按鈕組內容
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The type decides which parameters matter. ICON reads icon, enabled and onIconClick. TIME
        // reads timeText, timeType and onIconClick. ONLY reads none of them, yet icon must still
        // be passed because it has no default.
        when(type){
            // ICON與PrimaryButton
            ButtonGroupType.ICON_AND_PRIMARY_BUTTON ->{
                // ICON按鈕Type
                IconButtonType(
                    iconId = icon,
                    isEnabled =  enabled,
                    onClick = onIconClick,
                )

                // weight(1f) makes the button take whatever width the icon button and the 8dp gap
                // leave inside the 16dp-padded row. The fixed 48dp height is set only in this
                // branch.
                PrimaryButton(
                   modifier = Modifier
                       .weight(1f)
                       .height(48.dp),
                    text = primaryButtonText,
                    enabled = primaryButtonEnabled,
                    onClick = primaryButtonOnClick,
                )

            }
            // TimeButton與PrimaryButton
            ButtonGroupType.TIME_AND_PRIMARY_BUTTON ->{

                // A null timeText becomes an empty string. The time button reuses onIconClick as
                // its click handler, and its look comes from timeType rather than from enabled,
                // which this branch never reads.
                TimeButton(
                    dateTime = timeText ?: "",
                    type = timeType,
                    onClick = onIconClick,
                )

                // The button gets weight(1f) as in the icon branch but no explicit height, so its
                // height comes from PrimaryButton itself.
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = primaryButtonText,
                    enabled = primaryButtonEnabled,
                    onClick = primaryButtonOnClick,
                )

            }
            // PrimaryButton
            ButtonGroupType.ONLY_PRIMARY_BUTTON ->{

                // 按鈕
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = primaryButtonText,
                    enabled = primaryButtonEnabled,
                    onClick = primaryButtonOnClick,
                )
            }
        }

    }


}

/**
 * 預覽
 */
@Preview(
    showBackground = true
)
/**
 * Renders the three types using mostly defaults, so the TIME row gets a null timeText and shows an
 * empty date.
 */
@Composable
fun ButtonGroupPreView(

) {

    // 按鈕群組
    MaterialTheme {

        // The column adds 8dp between groups. Each group also pads itself by 16dp, so adjacent
        // buttons sit 16 + 8 + 16 = 40dp apart vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {


            // ICON與PrimaryButton
            ButtonGroup(
                type = ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
                icon = R.drawable.ic_launcher_foreground,
                primaryButtonText = "PrimaryButton",
                primaryButtonOnClick = {},
            )

            // 時間與PrimaryButton
            ButtonGroup(
                type = ButtonGroupType.TIME_AND_PRIMARY_BUTTON,
                icon = R.drawable.ic_launcher_foreground,
                primaryButtonText = "PrimaryButton",
                primaryButtonOnClick = {},
            )

            // PrimaryButton
            ButtonGroup(
                type = ButtonGroupType.ONLY_PRIMARY_BUTTON,
                icon = R.drawable.ic_launcher_foreground,
                primaryButtonText = "PrimaryButton",
                primaryButtonOnClick = {},
            )

        }

    }

}

/**
 * Sets every argument explicitly so each visual state can be compared side by side, including
 * arguments the chosen type ignores.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun ButtonGroupSurfacePreview() {
    // The Surface and the inner Column each add 16dp vertical padding. With the group's own 16dp,
    // the first button starts 48dp below the Surface's top edge.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 16.dp),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Baseline icon row with both buttons enabled. The timeText and timeType arguments
                // have no effect in this type.
                ButtonGroup(
                    type = ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    enabled = true,
                    onIconClick = {},
                    timeText = "",
                    timeType = TimeButtonType.DEFAULT,
                    primaryButtonText = "確認",
                    primaryButtonEnabled = true,
                    primaryButtonOnClick = {}
                )
                // Same as the row above except enabled is false, which reaches only the icon
                // button. The PrimaryButton stays enabled.
                ButtonGroup(
                    type = ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    enabled = false,
                    onIconClick = {},
                    timeText = "",
                    timeType = TimeButtonType.DEFAULT,
                    primaryButtonText = "確認",
                    primaryButtonEnabled = true,
                    primaryButtonOnClick = {},
                )
                // Time row with sample date-time text in the DEFAULT style. Here enabled has no
                // effect because the TIME branch does not read it.
                ButtonGroup(
                    type = ButtonGroupType.TIME_AND_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    enabled = true,
                    onIconClick = {},
                    timeText = "2025/11/28 11:30",
                    timeType = TimeButtonType.DEFAULT,
                    primaryButtonText = "確認",
                    primaryButtonEnabled = true,
                    primaryButtonOnClick = {}
                )
                // Same as the previous row but with TimeButtonType.DISABLE. The style change comes
                // entirely from timeType.
                ButtonGroup(
                    type = ButtonGroupType.TIME_AND_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    enabled = true,
                    onIconClick = {},
                    timeText = "2025/11/28 11:30",
                    timeType = TimeButtonType.DISABLE,
                    primaryButtonText = "確認",
                    primaryButtonEnabled = true,
                    primaryButtonOnClick = {}
                )
                // Same as the previous row but with TimeButtonType.ERROR.
                ButtonGroup(
                    type = ButtonGroupType.TIME_AND_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    enabled = true,
                    onIconClick = {},
                    timeText = "2025/11/28 11:30",
                    timeType = TimeButtonType.ERROR,
                    primaryButtonText = "確認",
                    primaryButtonEnabled = true,
                    primaryButtonOnClick = {}
                )
                // Only the PrimaryButton is drawn, filling the padded row. All the icon and time
                // arguments passed here are ignored.
                ButtonGroup(
                    type = ButtonGroupType.ONLY_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    enabled = true,
                    onIconClick = {},
                    timeText = "",
                    timeType = TimeButtonType.DEFAULT,
                    primaryButtonText = "確認",
                    primaryButtonEnabled = true,
                    primaryButtonOnClick = {}
                )
            }
        }
    )
}
