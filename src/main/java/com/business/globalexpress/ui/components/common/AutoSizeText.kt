/*
 * Shows text at the largest font size from a caller-supplied list whose one-line width fits the
 * available width, and previews it. AutoSizeText composes one candidate Text per size inside a
 * SubcomposeLayout and measures each with unbounded width. It picks the first candidate that fits,
 * then composes and measures a single final Text at that size against the real constraints. The
 * two top-level arrays are ready-made size lists that the preview passes in.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.business.globalexpress.ui.theme.ColorFontText
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.Typography

/**
 * Descending from 16 to 4 sp in steps of 1, 13 entries; the descending order matters because
 * AutoSizeText takes the first size that fits, so earlier entries win.
 */
val subtitle_1_fontList =
    arrayOf(
        16.sp, 15.sp, 14.sp, 13.sp, 12.sp, 11.sp, 10.sp, 9.sp, 8.sp, 7.sp, 6.sp, 5.sp, 4.sp
    )

/**
 * Same descending pattern from 14 to 4 sp, 11 entries.
 */
val body_2_fontList = arrayOf(
    14.sp, 13.sp, 12.sp, 11.sp, 10.sp, 9.sp, 8.sp, 7.sp, 6.sp, 5.sp, 4.sp
)

/**
 * 동적으로 Text의 크기를 조정해주는 Text 컴포넌트
 * Text의 모든 Properties 사용 가능
 *  1) fontSize만 fontList에 정의된 사이즈 중 하나가 사용
 *  2) 가장 작은 fontSize도 사이즈가 초과될 경우 min함수로 최소값 결정됨
 * AutoSizeTextPreview 확인
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    softWrap: Boolean = true,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    fontList: Array<TextUnit> = arrayOf(
        14.sp, 13.sp, 12.sp, 11.sp, 10.sp, 9.sp
    )
) {
    // BoxWithConstraints supplies maxWidth in Dp; this is the limit each candidate's single-line
    // width is compared against, after conversion to pixels.
    BoxWithConstraints(modifier) {
        val density = LocalDensity.current
        // Two separate slot ids, "text" and "content", are needed because one measure pass
        // subcomposes twice, and each slot id may be used only once per pass.
        SubcomposeLayout { constraints ->
            val index = subcompose("text") {
                // Emits one Text per entry, in fontList order, so the measurables returned by
                // subcompose line up index for index with fontList. Every candidate is recomposed
                // and measured on each layout pass. Because width is unbounded, fitting is judged
                // on the unwrapped one-line width whatever maxLines is. For example, if a 16 sp
                // width is 350 px, a 15 sp width is 328 px and maxWidth is 330 px, the index is 1
                // and 15 sp is used. An empty fontList makes minOf below throw.
                for (fontSize in fontList) {
                    Text(
                        text,
                        color = color,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        letterSpacing = letterSpacing,
                        textDecoration = textDecoration,
                        textAlign = textAlign,
                        lineHeight = lineHeight,
                        overflow = overflow,
                        softWrap = softWrap,
                        maxLines = maxLines,
                        style = style.copy(
                            fontSize = fontSize
                        )
                    )
                }
            }   // for (fontSize in fontList) 에서 생성된 Text가 fontSize 마다 저장된 리스트
                .indexOfFirst {
                    // width가 작아 줄바꿈이 일어나지 않도록 MAX를 준다
                    // 측정된 Text의 width가 화면 width 이하인 첫 index 반환
                    it.measure(constraints.copy(maxWidth = Int.MAX_VALUE)).width <= with(density) { maxWidth.toPx() }
                }

            // 맞는 크기가 없으면 fontList 중 최소값 사용
            val fontSize = if (index >= 0) fontList[index] else fontList.minOf { it.value }.toSp()

            // The final Text is measured with the incoming constraints, not the unbounded ones, so
            // wrapping, maxLines and overflow apply normally here.
            val textToShow = subcompose("content") {
                Text(
                    text,
                    modifier = Modifier,
                    color = color,
                    fontStyle = fontStyle,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    letterSpacing = letterSpacing,
                    textDecoration = textDecoration,
                    textAlign = textAlign,
                    lineHeight = lineHeight,
                    overflow = overflow,
                    softWrap = softWrap,
                    maxLines = maxLines,
                    style = style.copy(
                        fontSize = fontSize
                    )
                )
            }[0].measure(constraints)

            // The layout takes exactly the measured size of the final text and places it at the
            // top-left; the candidate Texts are never placed, so they are not drawn.
            layout(textToShow.width, textToShow.height) {
                textToShow.place(0, 0)
            }
        }
    }

}

@Composable
@Preview(showBackground = true)
fun AutoSizeTextPreview() {
    GlobalExPressTheme {
        Column {
            Text(
                text = "Global Express Text",
            )
            // Plain Text at subtitle_1_fontList[7], which is 9 sp, for visual comparison with the
            // auto-sized rows below.
            Text(
                text = "Global Express Text",
                fontSize = subtitle_1_fontList[7].value.sp
            )
            // With maxLines = 2, the chosen size is still based on the one-line width, so this row
            // shows how the wrap limit interacts with that choice.
            AutoSizeText(
                text = "Global Express Text",
                style = Typography.body1,
                fontWeight = FontWeight(700),
                maxLines = 2,
                fontList = subtitle_1_fontList
            )
            AutoSizeText(
                text = "Global Express Text",
                style = Typography.body2,
                fontWeight = FontWeight(700),
                fontList = body_2_fontList
            )
            // Same style and list as the next call but with a long string, so the two rows show
            // how text length changes the chosen size.
            AutoSizeText(
                text = "Global Express Text Test Test Test Test Test Test Test Test",
                style = Typography.body1,
                fontWeight = FontWeight(700),
                fontList = subtitle_1_fontList
            )
            AutoSizeText(
                text = "Global Express Text",
                style = Typography.body1,
                fontWeight = FontWeight(700),
                fontList = subtitle_1_fontList
            )
            AutoSizeText(
                text = "Global Express Text",
                style = Typography.caption,
                color = ColorFontText,
                fontWeight = FontWeight(400),
                fontList = body_2_fontList
            )
            // Long-string counterpart of the caption row above, using the shorter body_2 list.
            AutoSizeText(
                text = "Global Express Text Test Test Test Test Test Test Test Test",
                style = Typography.caption,
                color = ColorFontText,
                fontWeight = FontWeight(400),
                fontList = body_2_fontList
            )
        }
    }
}
