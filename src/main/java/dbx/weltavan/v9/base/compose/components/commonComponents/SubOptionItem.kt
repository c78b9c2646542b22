/*
 * Draws a full-width row with a one-line title and subtitle on the left and a 24dp selection icon
 * on the right. The row and the icon share one click handler, and both are disabled while selected
 * is true. The handler flips a remembered internal boolean only when checked is null, then calls
 * onToggle. The icon depends first on selected, then on the effective checked state. Three
 * previews show the uncontrolled, controlled and selected cases.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography

/**
 * 子選項（無縫製進）
 * - 容器無左右 padding，撐滿外部
 * - 左側：大標 + 小標
 * - 右側：圖示鈕 24x24；支援非受控（checked=null）與受控（checked=Boolean）
 * - selected=true：大小標改 gray400；圖示鈕點擊無效
 */
@Composable
fun SubOptionItem(
    title: String,
    subtitle: String,
    selected: Boolean,
    checked: Boolean? = null,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The color is animated toward the new target whenever selected changes. Text reads
    // titleColor.value, so each animation frame causes a recomposition with the in-between color.
    val titleColor = animateColorAsState(
        targetValue = if (selected) gray400 else black,
        label = "titleColor"
    )
    val subtitleColor = animateColorAsState(
        targetValue = if (selected) gray400 else gray700,
        label = "subtitleColor"
    )
    // 當選取時，圖示鈕一律顯示「禁用」狀態

    val internalChecked = remember { mutableStateOf(false) }
    // A non-null checked from the caller always wins, and internalChecked is then ignored. For
    // example, with checked=true the icon stays on whatever internalChecked holds.
    val isChecked = checked ?: internalChecked.value

    // 若使用非受控，內部更新狀態
    val handleToggle = remember(checked, selected, onToggle) {
        {
            // This guard repeats the enabled=!selected check on both clickables, so the lambda
            // does nothing while selected even if something invokes it directly.
            if (!selected) {
                // In controlled mode the internal state is left alone, so the icon changes only if
                // the caller updates checked from onToggle.
                if (checked == null) {
                    internalChecked.value = !internalChecked.value
                }
                // onToggle takes no argument, so the caller is not told the new state. An
                // uncontrolled caller that needs it must track the toggles itself.
                onToggle()
            }
        }
    }

    // With indication = null, taps on the row show no ripple or other visual feedback.
    val rowInteraction = remember { MutableInteractionSource() }
    // The outer clickable covers the whole row, including the icon area. A tap on the icon is
    // handled by the icon's own nested clickable.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .clickable(
                interactionSource = rowInteraction,
                indication = null,
                enabled = !selected,
                onClick = handleToggle
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 左側文字區 + 右側按鈕
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each text line is fixed at 20dp high and truncated with an ellipsis. The Column's
            // 24dp end padding keeps the text clear of the 24dp icon at CenterEnd.
            Text(
                text = title,
                style = myTypography.subtitle2,
                color = titleColor.value,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
            )
            Text(
                text = subtitle,
                style = myTypography.body3,
                color = subtitleColor.value,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
            )
        }

        // 建立按鈕互動來源與點擊（複用同一函數）
        val iconInteraction = remember { MutableInteractionSource() }
        // This is the same lambda as the row's, so tapping the icon and tapping the text have an
        // identical effect.
        val handleIconClick = handleToggle

        // 右側：圖示按鈕（24x24）
        val iconRes = when {
            // selected is checked first, so the disabled icon is shown even when isChecked is
            // true, as in preview 3.
            selected -> R.drawable.icon_select_disable
            isChecked -> R.drawable.icon_select_on
            else -> R.drawable.icon_select_off
        }
        // The transparent CircleShape background draws nothing visible.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .background(Color.Transparent, CircleShape)
                .clickable(
                    interactionSource = iconInteraction,
                    indication = null,
                    enabled = !selected,
                    onClick = handleIconClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}


/* ----------------------- 預覽 ----------------------- */

@Preview(widthDp = 360, showBackground = true, name = "1. 非受控＋長標題＋未選取")
@Composable
private fun Preview_Default_Uncontrolled() {
    // The long title is cut with an ellipsis at a width of 360dp. Because checked is omitted, the
    // item starts unchecked and toggles its own state.
    SubOptionItem(
        title = "標題標題標題標題標題標題標題標題標題標題標題標題標題標標題標標題標標題標",
        subtitle = "輔助說明",
        selected = false,
        onToggle = {}
    )
}

@Preview(widthDp = 360, showBackground = true, name = "2. 受控勾選＋標準")
@Composable
private fun Preview_Controlled_Selected() {
    // With checked=true and a no-op onToggle, a tap never changes the icon, because the controlled
    // value wins.
    SubOptionItem(
        title = "標題",
        subtitle = "輔助說明",
        selected = false,
        checked = true,
        onToggle = {}
    )
}

@Preview(widthDp = 360, showBackground = true, name = "3. select=disable")
@Composable
private fun Preview_Select_Disabled() {
    // With selected=true, the text turns gray400, the disabled icon is shown and both clickables
    // are off, even though checked is false.
    SubOptionItem(
        title = "標題",
        subtitle = "輔助說明",
        selected = true,
        checked = false,
        onToggle = {}
    )
}
