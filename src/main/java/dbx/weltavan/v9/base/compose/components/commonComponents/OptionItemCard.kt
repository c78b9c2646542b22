/*
 * Draws one 70dp option row: an optional minus icon in editing states, a 24dp leading icon or
 * letter badge, a title with an optional subtitle, and a trailing indicator picked by state. The
 * state sets the colors, the dimming of the content and whether the row reacts to clicks. The
 * presentation sets the corner shape, whether the outline shows, and whether a divider goes under
 * the row. In list presentations each caller must pass isFirst and isLast so that neighbouring
 * rows join into one block. The previews show each mode, state and presentation.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.red50
import dbx.weltavan.v9.base.compose.theme.white

/**
 * Row taps reach onClick only while the state is interactive, and taps on the minus icon reach
 * onIconClick only in Editing. Both callbacks default to doing nothing.
 */
@Composable
fun OptionItemCard(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,

    // 模式：字母 or 圖示
    mode: OptionItemCardMode = OptionItemCardMode.Basic,

    // 圖示（drawable），用於 Basic 模式
    iconRes: Int? = null,

    // 字母圖示內容（當 mode 需要字母）
    letter: String? = null,

    // 卡片狀態
    state: OptionItemCardState = OptionItemCardState.Default,

    cornerRadius: Dp = 12.dp,

    presentation: OptionItemPresentation = OptionItemPresentation.Standalone,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    dividerStartPadding: Dp = 48.dp,
    dividerColor: Color = gray250,

    onClick: () -> Unit = {},

    onIconClick: () -> Unit = {}
) {
    // 依 state 決定配色
    var bg = blue50
    // These starting values are the Select colors, because the Select branch below leaves them
    // unchanged.
    var border = primaryBlue
    var titleColor = black
    var subtitleColor = gray700

    when (state) {
        OptionItemCardState.Default,
        OptionItemCardState.Disable -> {
            // Default and Disable share colors; Disable differs only by the lower alpha and the
            // disabled click further down.
            bg = white; border = gray250
            titleColor = black; subtitleColor = gray700
        }

        // Left empty on purpose, so Select keeps the blue50 background and primaryBlue border set
        // above.
        OptionItemCardState.Select -> {
        }

        OptionItemCardState.Error -> {
            // Only the background and border change, so the title stays black and the subtitle
            // stays gray700 in Error.
            bg = red50; border = primaryRed
        }

        OptionItemCardState.Editing,
        OptionItemCardState.EditingDisable -> {
            // The editing states use the same white background and gray250 border as Default.
            bg = white; border = gray250
        }
    }
    // —— 單一 alpha（Disable / EditingDisable）——
    val contentAlpha = when (state) {
        // The alpha modifier comes after background and border in the row's chain, so 0.4 dims
        // only the icons and text. The fill and outline keep full strength, and the divider sits
        // outside the row entirely.
        OptionItemCardState.Disable,
        OptionItemCardState.EditingDisable -> 0.4f
        else                               -> 1.0f
    }

    // === 根據 presentation 決定圓角與 border 顯示 ===
    val rowShape = when (presentation) {
        // A standalone card is rounded on all four corners.
        OptionItemPresentation.Standalone -> RoundedCornerShape(cornerRadius)
        // Grouped rows round only the outer corners of the block. With three rows, the first gets
        // rounded top corners, the middle is square and the last gets rounded bottom corners. A
        // row flagged both first and last is fully rounded.
        OptionItemPresentation.ListGrouped -> when {
            isFirst && isLast -> RoundedCornerShape(cornerRadius)
            isFirst -> RoundedCornerShape(
                topStart = cornerRadius, topEnd= cornerRadius,
                bottomStart = 0.dp, bottomEnd = 0.dp
            )
            isLast -> RoundedCornerShape(
                topStart = 0.dp, topEnd =  0.dp,
                bottomStart = cornerRadius, bottomEnd = cornerRadius
            )
            else -> RoundedCornerShape(0.dp)
        }
        // Plain-divider rows are square and rely on the divider alone for separation.
        OptionItemPresentation.ListPlainDivider -> RoundedCornerShape(0.dp)
    }
    // The outline shows on every Standalone card and never in ListPlainDivider. In ListGrouped
    // only the first and last rows draw it, so middle rows have no outline of their own.
    val showRowBorder = when (presentation) {
        OptionItemPresentation.Standalone -> true
        OptionItemPresentation.ListGrouped -> isFirst || isLast // 只有首/尾列顯示 group 外框
        OptionItemPresentation.ListPlainDivider -> false
    }
    // In either list presentation the background is forced to white, which overrides the red50 of
    // Error and the blue50 of Select. The border color still follows the state.
    if (presentation != OptionItemPresentation.Standalone) {
        bg = white
    }
    // A transparent color keeps the same 1dp border modifier in the chain, so the row's layout is
    // the same whether or not the outline shows.
    val rowBorderColor = if (showRowBorder) border else Color.Transparent
    // remember keeps one interaction source across recompositions. Together with indication = null
    // below, the row shows no ripple when pressed.
    val interactionSource = remember { MutableInteractionSource() }
    // This is false for Disable and EditingDisable, which turns off the row's clickable so onClick
    // is never called.
    val isInteractive = state != OptionItemCardState.Disable &&
            state != OptionItemCardState.EditingDisable

    // 外層用 Column，分隔線畫在 Row 之外
    Column(modifier = modifier.fillMaxWidth()) {
        // Padding comes after clickable in the chain, so the whole 70dp area takes taps. With 12dp
        // padding top and bottom, 46dp of height is left for the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(color = bg, shape = rowShape)
                .border(width = 1.dp, color = rowBorderColor, shape = rowShape)
                .alpha(contentAlpha)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isInteractive,
                    onClick = onClick
                )
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {   // 左：編輯 icon_minus_circle 欄位 ----------------------
            // Both editing states put the minus icon and a 12dp spacer before the leading slot,
            // which moves everything after it 36dp to the right.
            if (state == OptionItemCardState.Editing || state == OptionItemCardState.EditingDisable) {
                // Only Editing wires onIconClick. EditingDisable still shows the icon, but neither
                // the icon nor the row responds.
                val bIsClickable = state == OptionItemCardState.Editing
                // 左：減號 icon（無文字）
                val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }

                // A 24dp box around the 20dp image keeps this slot the same width as the leading
                // icon slot.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .then(if (bIsClickable) Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onIconClick) else Modifier),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_minus_circle),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))
            }
            // —— 左側圖示/字母（固定 24.dp 佔位） —— //
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // Whichever mode is chosen fills the same fixed 24dp slot, so titles line up
                // across rows of different modes.
                when (mode) {
                    OptionItemCardMode.Basic -> {
                        // A null or 0 id is treated as no icon, and a blank spacer takes its place
                        // so the title does not shift left.
                        if (iconRes != null && iconRes != 0) {
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            // 無 icon → 以 24.dp 空白佔位
                            Spacer(modifier = Modifier.size(24.dp))
                        }
                    }

                    OptionItemCardMode.BasicLetterIcon -> {
                        // A null letter becomes an empty string, so the badge shows only its
                        // filled circle.
                        LetterIcon(
                            letter = letter.orEmpty(),
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }

            // 中：標題 + （可選）副標題
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The weighted column takes whatever width the fixed side slots leave, and a long
                // title is cut to one line with an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = titleColor,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = myTypography.body1
                )

                // When subtitle is null the second line is left out and the title alone is
                // centered vertically. An empty string still adds a line.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = myTypography.body3
                    )
                }
            }

            // 右側圖示（固定 24.dp）
            when (state) {
                // Disable shows the same off indicator as Default; only the dimming tells the two
                // apart.
                OptionItemCardState.Default, OptionItemCardState.Disable -> {
                    IndicatorIcon(iconRes = R.drawable.icon_select_off)
                }

                OptionItemCardState.Select -> {
                    IndicatorIcon(iconRes = R.drawable.icon_select_on)
                }

                OptionItemCardState.Error -> {
                    IndicatorIcon(iconRes = R.drawable.icon_select_red_on)
                }

                OptionItemCardState.Editing,
                OptionItemCardState.EditingDisable-> {
                    // The editing states replace the selection mark with the drag icon. An Editing
                    // row still calls onClick when tapped.
                    IndicatorIcon(R.drawable.icon_drag)
                }
            }
        }
        // === 在 Row 外面畫分隔線 ===
        if (presentation != OptionItemPresentation.Standalone && !isLast) {
            // This divider is drawn under each list row not flagged isLast, and it adds 1dp below
            // the 70dp row. Its default 48dp start inset equals 12dp row padding plus the 24dp
            // leading slot plus 12dp column padding, so outside editing states it starts where the
            // title starts.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dividerStartPadding)
                    .height(1.dp)
                    .background(dividerColor)
            )
        }
    }
}

/* ============ 內部輔助 Composables ============ */
// 右側圖示容器（預設 24.dp 佔位）
@Composable
private fun IndicatorIcon(
    @DrawableRes iconRes: Int,
    alpha: Float = 1f,
    iconSize: Dp = 24.dp
) {
    // Callers in this file pass only iconRes, so every indicator is 24dp and fully opaque.
    Box(
        modifier = Modifier.size(iconSize),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize).alpha(alpha),
            contentScale = ContentScale.Fit
        )
    }
}

// 字母圖示（圓形背景 + 字體 body2，只顯示第一個字）
@Composable
private fun LetterIcon(
    letter: String,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    background: Color = primaryBlue,
    textColor: Color = white,
) {
    // A 999dp corner radius is far more than half of 24dp, so the background is drawn as a full
    // circle.
    Box(
        modifier = modifier
            .alpha(alpha)
            .background(
                color = background,
                shape = RoundedCornerShape(999.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // take(1) keeps only the first UTF-16 character, and an empty string leaves the circle
        // blank.
        Text(
            text = letter.take(1),
            color = textColor,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = myTypography.body2
        )
    }
}

/**
 * Each state is shown once in Basic mode with the same icon, so the color, dimming and trailing
 * indicator can be compared side by side.
 */
@Preview(name = "OptionRow / Basic / All States", showBackground = true)
@Composable
private fun PreviewOptionItemCard_Basic_AllStates() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Default
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Select
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Disable
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Error
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Editing
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.EditingDisable
        )
    }
}

/**
 * The same six states are shown with the letter badge. One row uses a non-Latin character to check
 * how it fits the 24dp circle.
 */
@Preview(name = "OptionRow / Basic Letter / All States", showBackground = true)
@Composable
private fun PreviewOptionItemCard_Letter_AllStates() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "D",
            state = OptionItemCardState.Default
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "戴",
            state = OptionItemCardState.Select
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "D",
            state = OptionItemCardState.Disable
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "D",
            state = OptionItemCardState.Error
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "D",
            state = OptionItemCardState.Editing
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "D",
            state = OptionItemCardState.EditingDisable
        )
    }
}

/**
 * The middle row sets neither flag, so it gets a divider like the first row, and the row flagged
 * isLast gets none. It has no subtitle, which shows the single-line layout.
 */
@Preview(name = "OptionRow / ListPlainDivider / First-Middle-Last", showBackground = true)
@Composable
private fun PreviewOptionItemCard_ListPlain() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Default,
            presentation = OptionItemPresentation.ListPlainDivider,
            isFirst = true
        )
        OptionItemCard(
            title = "標題",
            subtitle = null,
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Select,
            presentation = OptionItemPresentation.ListPlainDivider
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            state = OptionItemCardState.Disable,
            presentation = OptionItemPresentation.ListPlainDivider,
            isLast = true
        )
    }
}

/**
 * The middle Error row is neither first nor last, so it has no outline, and its background is
 * forced to white. Its state still shows through the red indicator.
 */
@Preview(name = "OptionRow / ListGrouped / First-Middle-Last", showBackground = true)
@Composable
private fun PreviewOptionItemCard_ListGrouped() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "D",
            state = OptionItemCardState.Default,
            presentation = OptionItemPresentation.ListGrouped,
            isFirst = true
        )
        OptionItemCard(
            title = "標題",
            subtitle = null,
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "戴",
            state = OptionItemCardState.Error,
            presentation = OptionItemPresentation.ListGrouped
        )
        OptionItemCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = OptionItemCardMode.BasicLetterIcon,
            letter = "D",
            state = OptionItemCardState.Editing,
            presentation = OptionItemPresentation.ListGrouped,
            isLast = true
        )
    }
}
