package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.myTypography

// Decoration of the count text field: the inner field scrolls vertically and shows a scroll bar.
@ExperimentalMaterialApi
@Composable
private fun CountTextFieldDecoration(
    placeholder: String?,
    label: String?,
    text: String,
    source: MutableInteractionSource,
    isError: Boolean,
    labelTextStyle: TextStyle,
    scrollState: ScrollState,
    descriptionThumbHeight: Dp,
    innerTextField: @Composable () -> Unit,
) {
    TextFieldDefaults.TextFieldDecorationBox(
        value = text,
        visualTransformation = VisualTransformation.None,
        innerTextField = {
            val countHeight = 16.dp
            val m = Modifier
                .padding(bottom = countHeight)
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .textFieldVerticalScrollbar(scrollState, thumbHeight = descriptionThumbHeight)
            Box(m, contentAlignment = Alignment.TopStart) {
                // The 16dp bottom padding keeps the scrolled text clear of the count area.
                innerTextField()
            }
        },
        singleLine = false,
        enabled = true,
        interactionSource = source,
        isError = isError,
        placeholder = placeholder?.let {
            {
                // A null placeholder passes a null slot, so no placeholder is shown.
                Text(
                    text = it,
                    style = myTypography.body1
                )
            }
        },
        leadingIcon = null,
        trailingIcon = null,
        label = label?.let {
            {
                // A null label likewise leaves the label slot empty.
                Text(
                    text = it,
                    style = labelTextStyle,
                )
            }
        },
        colors = getMyTextFieldColors(),
        contentPadding = PaddingValues(16.dp),
    )
}

/**
 * Built with composed because it calls remember, which needs a composition.
 */
private fun Modifier.textFieldVerticalScrollbar(
    state: ScrollState,
    width: Dp = 3.dp,
    thumbHeight: Dp = 20.dp
): Modifier = composed {
    // Keyed on the state and both sizes so the draw lambda is rebuilt when any of them changes;
    // scroll position is read inside the lambda at draw time.
    val drawEffect = remember(state, thumbHeight, width) {
        { scope: ContentDrawScope ->
            scope.drawContent()

            // Nothing is drawn unless the content overflows (maxValue > 0) and the area has
            // height, so a field whose text fits shows no scroll bar.
            if (state.maxValue > 0 && scope.size.height > 0f) {
                val textFieldHeight = scope.size.height

                // 將尺寸換算成 Pixel
                val thumbHeightPx = with(scope) { thumbHeight.toPx() }
                val scrollbarWidthPx = with(scope) { width.toPx() }
                val cornerRadiusPx = with(scope) { 2.dp.toPx() }

                // 根據滾動狀態計算當前 thumb 位置（上下滑動）
                val thumbOffset = if (state.maxValue > 0) {
                    // The ratio runs from 0 at the top to 1 at the bottom; e.g. value 50 of
                    // maxValue 200 gives 0.25, and with a 120px height and a 20px thumb the range
                    // is 100px, so the thumb sits 25px down.
                    val scrollRatio = state.value.toFloat() / state.maxValue
                    // thumb 的可滑動範圍 = TextField 高度 - thumb 高度
                    val scrollableRange = textFieldHeight - thumbHeightPx
                    // 根據滾動比例，計算 thumb 應該在的位置
                    scrollRatio * scrollableRange
                } else {
                    0f
                }

                // Scrollbar 軌道（灰色背景）- 完整的 TextField 高度
                scope.drawRoundRect(
                    color = gray150,
                    topLeft = Offset(scope.size.width - scrollbarWidthPx, 0f),
                    size = Size(scrollbarWidthPx, scope.size.height),
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                )

                // Scrollbar thumb - 在軌道上動態滑動
                scope.drawRoundRect(
                    color = gray300,
                    topLeft = Offset(scope.size.width - scrollbarWidthPx, thumbOffset),
                    size = Size(scrollbarWidthPx, thumbHeightPx),
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                )
            }
        }
    }

    // The lambda draws the content first, so the track and thumb are painted over the text.
    drawWithContent(drawEffect)
}

@ExperimentalMaterialApi
@Composable
@Preview("TextFieldPreview")
fun TextFieldPreview() {
    ComposeTheme {
        App()
    }
}
