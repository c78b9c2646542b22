/*
 * Builds bottom-sheet action areas by combining three shared button styles (positive, negative and
 * tertiary) into fixed layouts. These are a lone primary button, a primary stacked over one, two
 * or a side-by-side pair of other buttons, and a horizontal left/right pair. Every stacked variant
 * draws its primary button through PrimaryButtonGroup, so the enabled check wrapped around the
 * primary click lives in one place, and PairedButtonGroup repeats that wrapping inline for its
 * right button. Text, enabled flags and callbacks flow straight from the caller into the buttons,
 * and remembered click wrappers are the only state kept. The private previews render each layout
 * once enabled and once disabled.
 */
package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.common.CommonNegativeButton
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import com.weltavan.compose.ui.components.common.CommonTertiaryButton
import com.weltavan.compose.ui.theme.gray250

/**
 * 主按鈕組合。
 *
 * 顯示單一主按鈕，僅在可互動時觸發點擊事件。
 *
 * @param modifier 外層修飾符
 * @param primaryText 主按鈕文字
 * @param enabled 按鈕是否可互動
 * @param onPrimaryClick 主按鈕點擊事件
 */
@Composable
fun PrimaryButtonGroup(
    modifier: Modifier = Modifier,
    primaryText: String,
    enabled: Boolean,
    onPrimaryClick: () -> Unit,
) {
    // The handler passed down is a remembered wrapper, not onPrimaryClick itself. Keying remember
    // on both enabled and onPrimaryClick rebuilds the wrapper whenever either changes. Without
    // those keys, the flag and callback captured on the first composition would be kept across
    // later recompositions.
    CommonPositiveButton(
        buttonText = primaryText,
        enabled = enabled,
        onButtonClick = remember(enabled, onPrimaryClick) {
            {
                // Tests the flag captured at the last recomposition. If enabled was false then, a
                // click reaching this lambda stops here, whatever CommonPositiveButton itself does
                // with its enabled argument.
                if (enabled) {
                    onPrimaryClick()
                }
            }
        },
        modifier = modifier,
    )
}

/**
 * 主按鈕 + 次要按鈕組合。
 *
 * 垂直排列主按鈕與次要按鈕。
 *
 * @param modifier 外層修飾符
 * @param primaryText 主按鈕文字
 * @param secondaryText 次要按鈕文字
 * @param primaryEnabled 主按鈕是否可互動
 * @param secondaryEnabled 次要按鈕是否可互動
 * @param onPrimaryClick 主按鈕點擊事件
 * @param onSecondaryClick 次要按鈕點擊事件
 */
@Composable
fun PrimarySecondaryButtonGroup(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String,
    primaryEnabled: Boolean,
    secondaryEnabled: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Stacks the primary button above the secondary one. spacedBy(12.dp) adds space only between
    // children, so two buttons get one 12 dp gap and nothing above or below. The caller's modifier
    // shapes the whole column, while both inner buttons are called without one. onSecondaryClick
    // is passed through unwrapped, so this file makes no enabled check for it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 主按鈕
        PrimaryButtonGroup(
            primaryText = primaryText,
            enabled = primaryEnabled,
            onPrimaryClick = onPrimaryClick,
        )
        // 次要按鈕
        CommonNegativeButton(
            buttonText = secondaryText,
            enabled = secondaryEnabled,
            onButtonClick = onSecondaryClick,
        )
    }
}

/**
 * 主按鈕 + 第三按鈕組合。
 *
 * 垂直排列主按鈕與第三按鈕。
 *
 * @param modifier 外層修飾符
 * @param primaryText 主按鈕文字
 * @param tertiaryText 第三按鈕文字
 * @param primaryEnabled 主按鈕是否可互動
 * @param tertiaryEnabled 第三按鈕是否可互動
 * @param onPrimaryClick 主按鈕點擊事件
 * @param onTertiaryClick 第三按鈕點擊事件
 */
@Composable
fun PrimaryTertiaryButtonGroup(
    modifier: Modifier = Modifier,
    primaryText: String,
    tertiaryText: String,
    primaryEnabled: Boolean,
    tertiaryEnabled: Boolean,
    onPrimaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
) {
    // Same stacking as PrimarySecondaryButtonGroup, but the second child is CommonTertiaryButton,
    // whose flag parameter is named enable rather than enabled. Only the primary click goes
    // through the enabled-check wrapper, and onTertiaryClick is handed over unchanged.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 主按鈕
        PrimaryButtonGroup(
            primaryText = primaryText,
            enabled = primaryEnabled,
            onPrimaryClick = onPrimaryClick,
        )
        // 第三按鈕
        CommonTertiaryButton(
            buttonText = tertiaryText,
            enable = tertiaryEnabled,
            onButtonClick = onTertiaryClick,
        )
    }
}

/**
 * 主按鈕 + 次要按鈕 + 第三按鈕組合。
 *
 * 垂直排列主按鈕、次要按鈕與第三按鈕。
 *
 * @param modifier 外層修飾符
 * @param primaryText 主按鈕文字
 * @param secondaryText 次要按鈕文字
 * @param tertiaryText 第三按鈕文字
 * @param primaryEnabled 主按鈕是否可互動
 * @param secondaryEnabled 次要按鈕是否可互動
 * @param tertiaryEnabled 第三按鈕是否可互動
 * @param onPrimaryClick 主按鈕點擊事件
 * @param onSecondaryClick 次要按鈕點擊事件
 * @param onTertiaryClick 第三按鈕點擊事件
 */
@Composable
fun PrimarySecondaryTertiaryButtonGroup(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String,
    tertiaryText: String,
    primaryEnabled: Boolean,
    secondaryEnabled: Boolean,
    tertiaryEnabled: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
) {
    // Three children give two 12 dp gaps, so the column adds 24 dp of spacing to the buttons' own
    // heights. The order is fixed top to bottom as primary, secondary, tertiary. As in the
    // two-button groups, only the primary click is guarded by the enabled wrapper.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 主按鈕
        PrimaryButtonGroup(
            primaryText = primaryText,
            enabled = primaryEnabled,
            onPrimaryClick = onPrimaryClick,
        )
        // 次要按鈕
        CommonNegativeButton(
            buttonText = secondaryText,
            enabled = secondaryEnabled,
            onButtonClick = onSecondaryClick,
        )
        // 第三按鈕
        CommonTertiaryButton(
            buttonText = tertiaryText,
            enable = tertiaryEnabled,
            onButtonClick = onTertiaryClick,
        )
    }
}

/**
 * 主按鈕 + 成對次要按鈕組合（左、右）。
 *
 * 顯示主按鈕，下方為左、右次要按鈕等寬並排。
 *
 * @param modifier 外層修飾符
 * @param primaryText 主按鈕文字
 * @param leftSecondaryText 左側次要按鈕文字
 * @param rightSecondaryText 右側次要按鈕文字
 * @param primaryEnabled 主按鈕是否可互動
 * @param leftEnabled 左側按鈕是否可互動
 * @param rightEnabled 右側按鈕是否可互動
 * @param onPrimaryClick 主按鈕點擊事件
 * @param onLeftClick 左側按鈕點擊事件
 * @param onRightClick 右側按鈕點擊事件
 */
@Composable
fun PrimaryPairedSecondaryButtonGroup(
    modifier: Modifier = Modifier,
    primaryText: String,
    leftSecondaryText: String,
    rightSecondaryText: String,
    primaryEnabled: Boolean,
    leftEnabled: Boolean,
    rightEnabled: Boolean,
    onPrimaryClick: () -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
) {
    // The primary button sits on its own line, followed by a Row holding the two negative buttons.
    // That Row is sized with a fresh Modifier.fillMaxWidth() rather than the caller's modifier, so
    // it spans whatever width the Column gives it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 主按鈕
        PrimaryButtonGroup(
            primaryText = primaryText,
            enabled = primaryEnabled,
            onPrimaryClick = onPrimaryClick,
        )
        // 成對次要按鈕：左、右
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both children use weight(1f), which splits the width left after the 8 dp gap evenly.
            // In a 328 dp row each button gets (328 - 8) / 2 = 160 dp, however long its text is.
            CommonNegativeButton(
                buttonText = leftSecondaryText,
                enabled = leftEnabled,
                onButtonClick = onLeftClick,
                modifier = Modifier.weight(1f),
            )
            // Same weight as the left button. Changing only one weight unbalances the pair: 2f
            // against 1f in that 328 dp row gives about 213 dp and 107 dp.
            CommonNegativeButton(
                buttonText = rightSecondaryText,
                enabled = rightEnabled,
                onButtonClick = onRightClick,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * 成對按鈕組合（左次要按鈕、右主按鈕）。
 *
 * 左側次要按鈕與右側主按鈕等寬並排；右側按鈕僅在可互動時觸發點擊事件。
 *
 * @param modifier 外層修飾符
 * @param leftText 左側按鈕文字
 * @param rightPrimaryText 右側按鈕文字
 * @param leftEnabled 左側按鈕是否可互動
 * @param rightPrimaryEnabled 右側按鈕是否可互動
 * @param onLeftClick 左側按鈕點擊事件
 * @param onRightPrimaryClick 右側按鈕點擊事件
 */
@Composable
fun PairedButtonGroup(
    modifier: Modifier = Modifier,
    leftText: String,
    rightPrimaryText: String,
    leftEnabled: Boolean,
    rightPrimaryEnabled: Boolean,
    onLeftClick: () -> Unit,
    onRightPrimaryClick: () -> Unit,
) {
    // fillMaxWidth is appended after the caller's modifier, so the row takes the full available
    // width even when the caller passes none. Anything earlier in the caller's chain, such as
    // padding, is applied before the fill.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The left button gets onLeftClick unwrapped, so unlike the right button no enabled check
        // is made for it in this file.
        CommonNegativeButton(
            buttonText = leftText,
            enabled = leftEnabled,
            onButtonClick = onLeftClick,
            modifier = Modifier.weight(1f),
        )
        // Repeats PrimaryButtonGroup's remembered wrapper inline, keyed on rightPrimaryEnabled and
        // onRightPrimaryClick so that a change to either builds a new lambda. weight(1f) gives it
        // the same width as the left button.
        CommonPositiveButton(
            buttonText = rightPrimaryText,
            enabled = rightPrimaryEnabled,
            onButtonClick = remember(rightPrimaryEnabled, onRightPrimaryClick) {
                {
                    // If rightPrimaryEnabled was false at the last recomposition, the click is
                    // dropped here and never reaches onRightPrimaryClick.
                    if (rightPrimaryEnabled) {
                        onRightPrimaryClick()
                    }
                }
            },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Renders the single primary button enabled above and disabled below, split by a divider, so both
 * visual states appear in one frame.
 */
@Preview(showBackground = true)
@Composable
private fun PrimaryButtonGroupPreview() {
    // The 16 dp padding keeps content off the preview edges. The column's 12 dp spacing also
    // separates each group from the divider, giving 12 dp on each side of it.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 可用
        PrimaryButtonGroup(
            primaryText = "確認",
            enabled = true,
            onPrimaryClick = remember { {} },
        )

        // The divider fills the padded column's width in the theme colour gray250. It only
        // separates the two states and plays no part in the groups themselves.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = gray250,
        )

        // 不可用
        PrimaryButtonGroup(
            primaryText = "確認",
            enabled = false,
            onPrimaryClick = remember { {} },
        )
    }
}

/**
 * The callbacks are remembered no-op lambdas, so each keeps one instance across recompositions. As
 * a result, the primary wrapper's remember keys stay unchanged and the wrapper is not rebuilt.
 */
@Preview(showBackground = true)
@Composable
private fun PrimarySecondaryButtonGroupPreview() {
    // Same frame as the other previews: padded column, enabled group, divider, disabled group.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 可用
        PrimarySecondaryButtonGroup(
            primaryText = "確認",
            secondaryText = "取消",
            primaryEnabled = true,
            secondaryEnabled = true,
            onPrimaryClick = remember { {} },
            onSecondaryClick = remember { {} },
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = gray250,
        )

        // 不可用
        PrimarySecondaryButtonGroup(
            primaryText = "確認",
            secondaryText = "取消",
            primaryEnabled = false,
            secondaryEnabled = false,
            onPrimaryClick = remember { {} },
            onSecondaryClick = remember { {} },
        )
    }
}

/**
 * Shows the primary-plus-tertiary stack in both states with the same short labels as the secondary
 * preview, so the two second-button styles can be compared directly.
 */
@Preview(showBackground = true)
@Composable
private fun PrimaryTertiaryButtonGroupPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 可用
        PrimaryTertiaryButtonGroup(
            primaryText = "確認",
            tertiaryText = "取消",
            primaryEnabled = true,
            tertiaryEnabled = true,
            onPrimaryClick = remember { {} },
            onTertiaryClick = remember { {} },
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = gray250,
        )

        // 不可用
        PrimaryTertiaryButtonGroup(
            primaryText = "確認",
            tertiaryText = "取消",
            primaryEnabled = false,
            tertiaryEnabled = false,
            onPrimaryClick = remember { {} },
            onTertiaryClick = remember { {} },
        )
    }
}

/**
 * Uses three labels of different lengths, which lets the three-button stack be checked with uneven
 * text.
 */
@Preview(showBackground = true)
@Composable
private fun PrimarySecondaryTertiaryButtonGroupPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 可用
        PrimarySecondaryTertiaryButtonGroup(
            primaryText = "分享定位",
            secondaryText = "本次不分享",
            tertiaryText = "一律不同意分享",
            primaryEnabled = true,
            secondaryEnabled = true,
            tertiaryEnabled = true,
            onPrimaryClick = remember { {} },
            onSecondaryClick = remember { {} },
            onTertiaryClick = remember { {} },
        )

        // Separates the enabled stack from the disabled one; with 12 dp column spacing, each stack
        // sits 12 dp from the line.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = gray250,
        )

        // 不可用
        PrimarySecondaryTertiaryButtonGroup(
            primaryText = "分享定位",
            secondaryText = "本次不分享",
            tertiaryText = "一律不同意分享",
            primaryEnabled = false,
            secondaryEnabled = false,
            tertiaryEnabled = false,
            onPrimaryClick = remember { {} },
            onSecondaryClick = remember { {} },
            onTertiaryClick = remember { {} },
        )
    }
}

/**
 * The disabled copy turns off all three flags together, so mixed states, such as an enabled
 * primary with disabled paired buttons, are not shown here.
 */
@Preview(showBackground = true)
@Composable
private fun PrimaryPairedSecondaryButtonGroupPreview() {
    // The paired Row inside each group fills this padded column, so the two lower buttons split
    // its width evenly after their 8 dp gap.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 可用
        PrimaryPairedSecondaryButtonGroup(
            primaryText = "重新派車",
            leftSecondaryText = "保持小費 >",
            rightSecondaryText = "取消叫車",
            primaryEnabled = true,
            leftEnabled = true,
            rightEnabled = true,
            onPrimaryClick = remember { {} },
            onLeftClick = remember { {} },
            onRightClick = remember { {} },
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = gray250,
        )

        // 不可用
        PrimaryPairedSecondaryButtonGroup(
            primaryText = "重新派車",
            leftSecondaryText = "保持小費 >",
            rightSecondaryText = "取消叫車",
            primaryEnabled = false,
            leftEnabled = false,
            rightEnabled = false,
            onPrimaryClick = remember { {} },
            onLeftClick = remember { {} },
            onRightClick = remember { {} },
        )
    }
}

/**
 * In the labels, a $ followed by a digit is not a Kotlin string template, so "$295-335" and "$301"
 * render literally with the dollar sign.
 */
@Preview(showBackground = true)
@Composable
private fun PairedButtonGroupPreview() {
    // Each PairedButtonGroup also applies fillMaxWidth itself, so both rows stretch across the
    // padded column.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 可用
        PairedButtonGroup(
            leftText = "感謝 $295-335",
            rightPrimaryText = "固定車資 $301",
            leftEnabled = true,
            rightPrimaryEnabled = true,
            onLeftClick = remember { {} },
            onRightPrimaryClick = remember { {} },
        )

        // Divides the enabled pair from the disabled pair, which reuses the same texts with both
        // flags false.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = gray250,
        )

        // 不可用
        PairedButtonGroup(
            leftText = "感謝 $295-335",
            rightPrimaryText = "固定車資 $301",
            leftEnabled = false,
            rightPrimaryEnabled = false,
            onLeftClick = remember { {} },
            onRightPrimaryClick = remember { {} },
        )
    }
}
