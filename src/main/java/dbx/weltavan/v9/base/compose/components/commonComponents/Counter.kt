/*
 * Draws a small horizontal counter with a minus button, a centered number and a plus button, and
 * adds a wrapper that holds its own value. Counter keeps no state: it clamps the incoming value
 * into min..max for display, decides which buttons are enabled, and reports each one-step change
 * through onValueChange. CounterStateful keeps the current value in remembered state, passes it
 * into Counter, and on each change updates that state and forwards the clamped value to its
 * caller. Both reject a range where min exceeds max before drawing.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray250
import dbx.weltavan.v9.base.compose.theme.Gray300
import dbx.weltavan.v9.base.compose.theme.Gray50
import dbx.weltavan.v9.base.compose.theme.MyTypography
import dbx.weltavan.v9.base.compose.theme.White

/**
 * Counter
 *
 * @param value   目前數值（外部為狀態來源）
 * @param onValueChange 數值變更回呼（每次加減 1、並依邊界 clamp）
 * @param modifier 外觀尺寸（可帶 .width()）
 * @param min    最小可用值
 * @param max   最大可用值
 * @param disabled  全域停用（背景轉灰、按鈕不可點）
 * @param cornerRadius 圓角（背景與外框共用）
 */
@Composable
fun Counter(
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    min: Int,
    max: Int,
    disabled: Boolean = false,
    cornerRadius: Dp = 12.dp
) {
    // 容錯處理：若 min > max，直接丟出錯誤避免產生不正確 UI
    if (min > max) {
        // This is thrown during composition, so a call with min = 5 and max = 3 fails at once
        // instead of drawing a counter with no valid range; coerceIn would also throw for such a
        // range.
        throw IllegalArgumentException("Counter: min 必須小於等於 max")
    }

    // One shape is shared by the background and the border so their corners match.
    val shape = RoundedCornerShape(cornerRadius)
    // An out-of-range value is clamped only for display and button logic, never written back;
    // value = 15 with max = 10 shows 10 and enables only minus, and a minus click reports 9.
    val v = value.coerceIn(min, max)   // 顯示用值

    // When disabled flips, the background animates between its two colors instead of switching in
    // one frame.
    val containerColor by animateColorAsState(targetValue = if (disabled) Gray50 else White, label = "container")
    val borderColor = if (disabled) White else Gray250
    // A button is active only when the counter is not disabled and the displayed value can still
    // move that way; at min the minus side is off, at max the plus side is off, and when min ==
    // max both are off.
    val canDecrement = !disabled && v > min
    val canIncrement = !disabled && v < max

    // Each icon follows its enabled flag, so the off drawable shows exactly when clicks are
    // blocked.
    val minusIcon = if (canDecrement) R.drawable.icon_minus else R.drawable.icon_minus_off
    val plusIcon = if (canIncrement) R.drawable.icon_plus else R.drawable.icon_plus_off
    val textColor = if (disabled) Gray300 else Black

    // Background and border come before padding, so they fill the whole 97 by 42 dp box while the
    // 12 dp padding insets only the three children.
    Row(
        modifier = modifier
            .background(color = containerColor, shape = shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .size(97.dp, 42.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 減號
        CounterIconButton(
            enabled = canDecrement,
            icon = minusIcon,
            onClick = {
                if (canDecrement) {
                    // 計算新值（減 1，但不可低於 min）
                    val next = (v - 1).coerceAtLeast(min)
                    // 僅回傳新值，由外部決定是否套用
                    onValueChange(next)
                }
            }
        )

        // 數值（最多顯示 99）
        Box(
            modifier = Modifier
                .width(33.dp)
                .heightIn(min = 26.dp),
            contentAlignment = Alignment.Center
        ) {
            // The number is capped at 99 for display only; with max = 150 and value 120 the
            // counter shows 99, but a minus click still reports 119.
            Text(
                text = v.coerceAtMost(99).toString(),
                color = textColor,
                style = MyTypography.h6.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        // 加號
        CounterIconButton(
            enabled = canIncrement,
            icon = plusIcon,
            onClick = {
                if (canIncrement) {
                    // 計算新值（加 1，但不可超過 max）
                    val next = (v + 1).coerceAtMost(max)
                    // 僅回傳新值，由外部決定是否套用
                    onValueChange(next)
                }
            }
        )
    }
}

/**
 * A 16 dp tap target with no ripple; clickable ignores taps when enabled is false, and each
 * onClick also checks its own flag again.
 */
@Composable
private fun CounterIconButton(
    enabled: Boolean,
    icon: Int,
    onClick: () -> Unit
) {
    // The interaction source is remembered so it survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(16.dp)
            .alpha(if (enabled) 1f else 1f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // A resource id of 0 draws no image and leaves an empty box that can still be clicked.
        if (icon!=0) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}


@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Preview_Default_Range() {
    Counter(
        value = 5,
        onValueChange = { },
        min = 0,
        max = 10
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Preview_Disable() {
    Counter(
        value = 5,
        onValueChange = { /* preview no-op */ },
        min = 0,
        max = 10,
        disabled = true
    )
}

/**
 * 狀態元件
 */
@Composable
fun CounterStateful(
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    min: Int,
    max: Int,
    disabled: Boolean = false,
    cornerRadius: Dp = 12.dp
) {
    // 容錯處理：若 min > max，直接丟出錯誤避免產生不正確 UI
    if (min > max) {
        throw IllegalArgumentException("Counter: min 必須小於等於 max")
    }

    // Because remember is keyed on value, min and max, the local value is dropped and restarted
    // from the clamped input whenever any of them changes; between such changes, clicks move it on
    // its own.
    var current by remember(value, min, max) {
        mutableStateOf(value.coerceIn(min, max))
    }

    // The callback clamps again, writes state only when the value changed, and still notifies the
    // caller on every click; at 5 in 0..10, a plus click sets current to 6 and calls
    // onValueChange(6).
    Counter(
        value = current,
        onValueChange = { next ->
            val clamped = next.coerceIn(min, max)
            if (clamped != current) current = clamped
            onValueChange(clamped)           // 通知外部
        },
        modifier = modifier,
        min = min, max = max,
        disabled = disabled,
        cornerRadius = cornerRadius
    )
}

/**
 * This preview starts at 5 and steps locally, because the no-op callback never changes the value
 * key.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Preview_Stateful_Default_Range() {
    CounterStateful(
        value = 5,
        onValueChange = { },
        min = 0, max = 10
    )
}
