/*
 * Draws a rounded, bordered chip button whose single-line label shrinks to fit the chip's width,
 * and whose height can follow other chips through a shared ChipButtonHeightSyncState. ChipButton
 * picks a per-state style from createChipButtonStateStyles and estimates a font size by binary
 * search over Android TextPaint width measurements. It then lowers that size in 0.25sp steps
 * whenever Compose's own text layout still reports overflow. Each chip reports its height to the
 * shared state when it is taller than the one-line minimum, uses the state's current height as its
 * own minimum, and removes its entry when it falls back or leaves composition. The previews show
 * four chips, one per state, side by side at several font scales.
 */
package com.weltavan.compose.ui.components.common

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltavan.compose.ui.theme.subtitle_1
import kotlin.ranges.coerceAtLeast

/**
 * 建立 ChipButton 高度同步狀態。
 */
@Composable
fun rememberChipButtonHeightSyncState(): ChipButtonHeightSyncState {
    // remember has no keys, so the caller keeps one state object across recompositions; chips
    // given the same object read one currentHeight and report to it under their own keys.
    return remember { ChipButtonHeightSyncState() }
}

/**
 * 可點擊 chip 按鈕。
 *
 * `DEFAULT` 與 `SELECTED` 狀態會開啟點擊；`DISABLED` 與 `SELECTED_DISABLED` 則停用點擊。
 * 長文字會以 `subtitle_1` 字級做二分法縮放，並以該字級的 10% 為下限；
 * 若版面仍回報 overflow，會再逐步縮小至下限為止。
 */
@Composable
fun ChipButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: ChipButtonStyle = ChipButtonStyle(),
    state: ChipButtonState = ChipButtonState.DEFAULT,
    heightSyncState: ChipButtonHeightSyncState? = null

) {
    // Keyed on style, so the lambda is rebuilt only when the style changes; each call copies that
    // style, replacing only the colours and alpha for one state.
    val stateStyleFactory = remember(style) {
        { background: Color, border: Color, text: Color, alpha: Float ->
            style.copy(
                backgroundColor = background,
                borderColor = border,
                textColor = text,
                alpha = alpha
            )
        }
    }
    // The map is rebuilt on every recomposition, calling the factory once per entry.
    val stateStyles = style.createChipButtonStateStyles(stateStyleFactory)
    // The fallback to a default style applies only if state is not one of the map's keys.
    val currentStyle = stateStyles[state] ?: ChipButtonStyle()

    // Only these two states enable the click handler; the disabled states still draw but ignore
    // taps.
    val clickable = state == ChipButtonState.DEFAULT || state == ChipButtonState.SELECTED

    val borderWidth = 1.dp
    val borderRadius = 8.dp
    val horizontalPadding = 12.dp
    val verticalPadding = 8.dp
    val density = LocalDensity.current
    // Converting the sp line height to dp applies the current font scale. For example, a 24sp line
    // height at scale 1.0 gives 24dp, so the minimum chip height becomes 24dp + 2 × 8dp = 40dp.
    val baseTextLineHeight = with(density) { subtitle_1.lineHeight.toDp() }
    val minimumChipHeight = baseTextLineHeight + verticalPadding * 2
    // A plain object has a stable identity for this composition, so it works as this chip's key in
    // the shared state across recompositions.
    val chipKey = remember { Any() }
    // With no shared state, or no height recorded in it, the chip uses its own one-line minimum; a
    // shared height below that minimum is raised to it.
    val currentChipHeight = heightSyncState?.currentHeight
        ?.coerceAtLeast(minimumChipHeight)
        ?: minimumChipHeight
    // 字體最小縮放為 subtitle_1 字級的 10%
    val minTextSize = (subtitle_1.fontSize.value * 0.1f).sp

    // Keyed on the sync state, so if a different state object is passed in, the old effect is
    // disposed and removes this chip's entry from the state it captured.
    DisposableEffect(
        heightSyncState,
        chipKey
    ) {
        // Without this, a chip that leaves composition would leave its last height in the shared
        // state, and the remaining chips would keep that height as their minimum.
        onDispose {
            heightSyncState?.removeChip(chipKey)
        }
    }


    val shape = RoundedCornerShape(borderRadius)
    // Modifier order matters. Alpha fades everything drawn after it. sizeIn comes before border
    // and background, so both fill the synced height. Padding comes last, so the clickable area
    // includes the padding, and the text sits inside it.
    val chipButtonModifier = modifier
        .alpha(currentStyle.alpha)
        .sizeIn(minHeight = currentChipHeight)
        .border(
            width = borderWidth,
            color = currentStyle.borderColor,
            shape = shape
        )
        .background(currentStyle.backgroundColor, shape)
        .clip(shape)
        .then(
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = clickable,
                onClick = onClick
            )
        )
        .padding(
            horizontal = horizontalPadding,
            vertical = verticalPadding
        )

    // Because the padding is already in the modifier, maxWidth here is the chip's width minus 24dp
    // of horizontal padding, which is the room the label actually has.
    BoxWithConstraints(
        modifier = chipButtonModifier,
        contentAlignment = Alignment.Center
    ) {
        // Rounded to whole pixels so it can be compared directly with TextPaint.measureText
        // results; negative widths are clamped to 0, which makes the estimate return the base
        // size.
        val availableChipWidthPx = with(density) { maxWidth.roundToPx() }.coerceAtLeast(0)
        // The estimate is recomputed on every recomposition of this scope; it needs only the text,
        // the width and the subtitle_1 style.
        val adaptiveTextSize = calculateAdaptiveTextSize(
            text = text,
            baseTextSize = subtitle_1.fontSize,
            minTextSize = minTextSize,
            availableWidthPx = availableChipWidthPx,
            density = density,
            textStyle = subtitle_1
        )
        // Keyed on text, width and estimate, so any change restarts from the fresh estimate
        // instead of a size already shrunk for older input; onTextLayout may then lower it
        // further.
        var textSize by remember(
            text,
            availableChipWidthPx,
            adaptiveTextSize
        ) {
            mutableStateOf(adaptiveTextSize)
        }

        // softWrap = false and maxLines = 1 keep the label on one line, so a label that is too
        // long shows up as width overflow that onTextLayout can react to, not as extra lines.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .onSizeChanged { size ->
                    val measuredChipHeight = with(density) { size.height.toDp() } + verticalPadding * 2
                    // For example, a text height of 30dp plus 16dp of padding gives 46dp. Against
                    // a 40dp minimum, this chip reports 46dp; at 40dp or less it drops its entry.
                    val targetChipHeight = measuredChipHeight.coerceAtLeast(minimumChipHeight)
                    if (targetChipHeight > minimumChipHeight) {
                        // This only updates the shared state. Other chips pick up the new height
                        // through currentHeight on their next recomposition.
                        heightSyncState?.updateChipHeight(
                            key = chipKey,
                            height = targetChipHeight
                        )
                    } else {
                        // Removing the entry rather than reporting the minimum means that only
                        // chips taller than one line hold entries in the shared state.
                        heightSyncState?.removeChip(chipKey)
                    }
                },
            text = text,
            color = currentStyle.textColor,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                val shouldShrinkText = textLayoutResult.hasVisualOverflow || textLayoutResult.didOverflowWidth
                val nextTextSize = if (shouldShrinkText && textSize.value > minTextSize.value) {
                    // Each layout pass that still overflows lowers the size by 0.25sp. Setting the
                    // state triggers another layout, so the size keeps dropping until the text
                    // fits or reaches minTextSize.
                    reduceAdaptiveTextSize(
                        currentTextSize = textSize,
                        minTextSize = minTextSize,
                        step = 0.25.sp
                    )
                } else {
                    // When the text fits, or the size is already at the minimum, the size is kept,
                    // which ends the shrink loop.
                    textSize
                }

                if (nextTextSize != textSize) {
                    // Writing only on change avoids invalidating the state when the size is
                    // unchanged.
                    textSize = nextTextSize
                }
            },
            style = subtitle_1.copy(fontSize = textSize)
        )
    }
}

/**
 * 依指定最大單行寬度估算 text-only 二分法縮放後的字體大小。
 */
private fun calculateAdaptiveTextSize(
    text: String,
    baseTextSize: TextUnit,
    minTextSize: TextUnit,
    availableWidthPx: Int,
    density: Density,
    textStyle: TextStyle
): TextUnit {
    // Empty text and a zero width both skip measuring; the base size is returned unchanged.
    if (text.isEmpty()) return baseTextSize
    if (availableWidthPx <= 0) return baseTextSize

    // The paint uses only the style's weight and letter spacing on the default typeface. Its
    // widths can therefore differ from what Text renders, which the overflow step in ChipButton
    // covers.
    val textPaint = createChipTextPaint(
        density = density,
        textStyle = textStyle,
        fontSize = baseTextSize
    )

    // Text that already fits at the base size is never shrunk.
    if (textPaint.measureText(text) <= availableWidthPx) {
        return baseTextSize
    }

    var lowerSizeSp = minTextSize.value
    var upperSizeSp = baseTextSize.value
    // bestSizeSp starts at the minimum, so if no candidate fits, the minimum is returned.
    var bestSizeSp = minTextSize.value

    // Each pass halves the search range. With base 16sp and min 1.6sp, the 14.4sp range narrows to
    // about 14.4 / 2^20 ≈ 0.00001sp after 20 passes.
    repeat(20) {
        val candidateSizeSp = (lowerSizeSp + upperSizeSp) / 2f
        updateTextPaintSize(
            textPaint = textPaint,
            density = density,
            fontSize = candidateSizeSp.sp,
            letterSpacing = textStyle.letterSpacing
        )

        // If the candidate fits, the search moves up and records it as the best size so far; if
        // not, the search moves down. The result is the largest size found that fits.
        if (textPaint.measureText(text) <= availableWidthPx) {
            lowerSizeSp = candidateSizeSp
            bestSizeSp = candidateSizeSp
        } else {
            upperSizeSp = candidateSizeSp
        }
    }

    return bestSizeSp.sp
}

/**
 * 若 Compose 仍回報 overflow，逐步降低字體大小避免視覺截斷。
 */
private fun reduceAdaptiveTextSize(
    currentTextSize: TextUnit,
    minTextSize: TextUnit,
    step: TextUnit
): TextUnit {
    // For example, 10sp − 0.25sp = 9.75sp. But 1.7sp − 0.25sp = 1.45sp is raised to a 1.6sp
    // minimum, so the result never goes below minTextSize.
    return (currentTextSize.value - step.value).coerceAtLeast(minTextSize.value).sp
}

/**
 * 建立只用於量測 chip 文字寬度的 TextPaint。
 */
private fun createChipTextPaint(
    density: Density,
    textStyle: TextStyle,
    fontSize: TextUnit
): TextPaint {
    // Colour and alignment do not affect measureText; only the typeface, size and letter spacing
    // change the measured width.
    return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.Black.toArgb()
        textAlign = Paint.Align.LEFT
        typeface = createTypeface(textStyle.fontWeight)

        // Sets the starting size and spacing through the same helper the binary search uses, so
        // every measurement converts sizes the same way.
        updateTextPaintSize(
            textPaint = this,
            density = density,
            fontSize = fontSize,
            letterSpacing = textStyle.letterSpacing
        )
    }
}

/**
 * 更新測量用 TextPaint 的字體大小與 letter spacing。
 */
private fun updateTextPaintSize(
    textPaint: TextPaint,
    density: Density,
    fontSize: TextUnit,
    letterSpacing: TextUnit
) {
    // Both values go through the same Density, so the font scale applies equally to size and
    // spacing.
    val fontSizePx = with(density) { fontSize.toPx() }
    val letterSpacingPx = with(density) { letterSpacing.toPx() }

    textPaint.textSize = fontSizePx
    // Paint.letterSpacing is in ems, so the pixel spacing is divided by the pixel font size. For
    // example, 0.5sp spacing at 16sp gives 0.03125 em. A zero font size yields zero spacing
    // instead of a division by zero.
    textPaint.letterSpacing = if (fontSizePx == 0f) 0f else letterSpacingPx / fontSizePx
}

/**
 * 將 Compose FontWeight 對應為 Android Typeface。
 */
private fun createTypeface(fontWeight: FontWeight?): Typeface {
    // Only weights at or above Bold measure as bold; SemiBold and lighter weights, and a null
    // weight, measure as normal.
    val styleName = when {
        fontWeight == null -> Typeface.NORMAL
        fontWeight >= FontWeight.Bold -> Typeface.BOLD
        else -> Typeface.NORMAL
    }
    return Typeface.create(Typeface.DEFAULT, styleName)
}

/**
 * 依各 `ChipButtonState` 建立 ChipButton 使用的 ChipButtonStyle。
 */
fun ChipButtonStyle.createChipButtonStateStyles(
    factory: (backgroundColor: Color, borderColor: Color, textColor: Color, alpha: Float) -> ChipButtonStyle
): Map<ChipButtonState, ChipButtonStyle> {
    // DISABLED reuses the default colours at 0.4 alpha. SELECTED_DISABLED has its own colours at
    // full alpha, so its look depends entirely on those three colours.
    return mapOf(
        ChipButtonState.DEFAULT to factory(
            backgroundColor,
            borderColor,
            textColor,
            1.0f
        ),
        ChipButtonState.SELECTED to factory(
            selectedBackgroundColor,
            selectedBorderColor,
            selectedTextColor,
            1.0f
        ),
        ChipButtonState.DISABLED to factory(
            backgroundColor,
            borderColor,
            textColor,
            0.4f
        ),
        ChipButtonState.SELECTED_DISABLED to factory(
            selectedDisabledBackgroundColor,
            selectedDisabledBorderColor,
            selectedDisabledTextColor,
            1.0f
        )
    )
}

/**
 * ChipButton 的 preview 範例。
 */
@Preview(showBackground = true)
@Composable
fun ChipButtonPreview() {
    // One sync state is shared by all four chips in the row, so any chip that grows past one line
    // raises the minimum height of the others.
    val heightSyncState = rememberChipButtonHeightSyncState()

    Surface {
        // Each chip has weight 1f, so the four chips share the row width equally after the 8dp
        // gaps, and each one fits its own label to that width.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),

            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $50",
                onClick = {},
                state = ChipButtonState.SELECTED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $100",
                onClick = {},
                state = ChipButtonState.DEFAULT,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $150",
                onClick = {},
                state = ChipButtonState.DISABLED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $200",
                onClick = {},
                state = ChipButtonState.SELECTED_DISABLED,
                heightSyncState = heightSyncState

            )
        }
    }
}

/**
 * Same row as the default preview at 110% font scale, where larger sp sizes leave less room for
 * each label.
 */
@Preview(
    showBackground = true,
    name = "ChipButtonPreviewFontScale 110%",
    group = "Font scale",
    fontScale = 1.10f
)
@Composable
fun ChipButtonPreviewFontScale110() {
    // The shared state is created per preview, so heights do not carry across font-scale previews.
    val heightSyncState = rememberChipButtonHeightSyncState()

    Surface {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),

            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $50",
                onClick = {},
                state = ChipButtonState.SELECTED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $100",
                onClick = {},
                state = ChipButtonState.DEFAULT,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $150",
                onClick = {},
                state = ChipButtonState.DISABLED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $200",
                onClick = {},
                state = ChipButtonState.SELECTED_DISABLED,
                heightSyncState = heightSyncState
            )
        }
    }
}

/**
 * Same row at 125% font scale, for checking how the labels shrink and how the heights line up.
 */
@Preview(
    showBackground = true,
    name = "ChipButtonPreviewFontScale 125%",
    group = "Font scale",
    fontScale = 1.25f
)
@Composable
fun ChipButtonPreviewFontScale125() {
    val heightSyncState = rememberChipButtonHeightSyncState()

    Surface {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $50",
                onClick = {},
                state = ChipButtonState.SELECTED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $100",
                onClick = {},
                state = ChipButtonState.DEFAULT,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $150",
                onClick = {},
                state = ChipButtonState.DISABLED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $200",
                onClick = {},
                state = ChipButtonState.SELECTED_DISABLED,
                heightSyncState = heightSyncState

            )
        }
    }
}

/**
 * Same row at 150% font scale; taller text here is more likely to push chips past their one-line
 * minimum and into the shared state.
 */
@Preview(
    showBackground = true,
    name = "ChipButtonPreviewFontScale 150%",
    group = "Font scale",
    fontScale = 1.50f
)
@Composable
fun ChipButtonPreviewFontScale150() {
    val heightSyncState = rememberChipButtonHeightSyncState()

    Surface {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),

            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $50",
                onClick = {},
                state = ChipButtonState.SELECTED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $100",
                onClick = {},
                state = ChipButtonState.DEFAULT,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $150",
                onClick = {},
                state = ChipButtonState.DISABLED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $200",
                onClick = {},
                state = ChipButtonState.SELECTED_DISABLED,
                heightSyncState = heightSyncState

            )
        }
    }
}

/**
 * Same row at 200% font scale, the largest shown. It shows how much the labels shrink and whether
 * all four chips still end up the same height.
 */
@Preview(
    showBackground = true,
    name = "ChipButtonPreviewFontScale 200%",
    group = "Font scale",
    fontScale = 2.00f
)
@Composable
fun ChipButtonPreviewFontScale200() {
    val heightSyncState = rememberChipButtonHeightSyncState()

    Surface {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),

            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // As in every preview, the states run SELECTED, DEFAULT, DISABLED, SELECTED_DISABLED
            // from left to right, so every style from createChipButtonStateStyles appears at this
            // scale.
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $50",
                onClick = {},
                state = ChipButtonState.SELECTED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $100",
                onClick = {},
                state = ChipButtonState.DEFAULT,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $150",
                onClick = {},
                state = ChipButtonState.DISABLED,
                heightSyncState = heightSyncState
            )
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $200",
                onClick = {},
                state = ChipButtonState.SELECTED_DISABLED,
                heightSyncState = heightSyncState

            )
        }
    }
}
