/*
 * Draws a title, a row of rating icons and a text line that describes the selected rating. The
 * selection lives in a local state that starts from rating. Tapping an icon sets it and reports
 * through onRatingChanged. Dragging across the row recomputes it from the finger's x position and
 * reports only when the drag ends, through onDragEnd. The icon and colors come from a
 * RatingBlockStyle, passed in or read from LocalRatingBlockStyle.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.body_2
import com.weltavan.compose.ui.theme.noRippleClickable
import com.weltavan.compose.ui.theme.subtitle_1

/**
 * Defaults to RatingBlockStyle(), and being static, providing a different style recomposes the
 * whole subtree under the provider.
 */
val LocalRatingBlockStyle = staticCompositionLocalOf { RatingBlockStyle() }

@Composable
fun RatingBlock(
    modifier: Modifier = Modifier,
    maxRating: Int = 5,
    rateTextList: List<String>,
    unRateText: String,
    rating: Int,
    titleText: String,
    onRatingChanged: (Int) -> Unit,
    onDragEnd: (Int) -> Unit = {},
    style: RatingBlockStyle = LocalRatingBlockStyle.current
) {
    // Because remember has no key, rating is read only on first composition, and after that taps
    // and drags own the value.
    val selectRating: MutableState<Int> = remember {
        mutableStateOf(rating)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = titleText,
            style = subtitle_1,
            color = style.titleTextColor
        )

        // Uses the same keys as pointerInput, so the gesture detector restarts only when onDragEnd
        // or maxRating changes; dragging writes selectRating without calling onRatingChanged.
        val onDragBlock: suspend PointerInputScope.() -> Unit = remember(onDragEnd, maxRating) {
            {
                // Example: width 500 px, maxRating 5, so each segment is 100 px. x = 250 gives
                // 2.5, truncated to 2, plus 1 gives 3. x = 30 gives 0.3, so 1. x = 620 gives 6.2,
                // so 7, capped at 5.
                detectHorizontalDragGestures(
                    onDragEnd = { onDragEnd.invoke(selectRating.value) },
                    onHorizontalDrag = { change, _ ->
                        // Map the horizontal drag position to a rating between 1 and maxRating
                        val newRating =
                            ((change.position.x / (size.width / maxRating.toFloat())).toInt() + 1).coerceIn(
                                1,
                                maxRating
                            )
                        selectRating.value = newRating
                    }
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .pointerInput(onDragEnd, maxRating, onDragBlock),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Icons up to selectRating are tinted as rated; with selectRating 3 and maxRating 5,
            // icons 1 to 3 get ratingTintColor and 4 and 5 get unRatingTintColor.
            for (i in 1..maxRating) {
                val icon = painterResource(style.ratingIcon)
                val tint = if (i <= selectRating.value) {
                    style.ratingTintColor
                } else {
                    style.unRatingTintColor
                }
                // Puts a gap after every icon except the last, so the row ends without trailing
                // space.
                val modifierNew = Modifier.padding(end = if (i < maxRating) (16.dp) else (0.dp))
                val onClickBlock: () -> Unit =
                    {
                        selectRating.value = i
                        onRatingChanged.invoke(i)
                    }
                Icon(
                    painter = icon,
                    contentDescription = "rating icon",
                    modifier = modifierNew.noRippleClickable(onClick = onClickBlock),
                    tint = tint
                )
            }
        }
        // Ratings start at 1 but the list at 0, so rating 3 shows rateTextList[2], while rating 0
        // or a rating past the list's end falls back to unRateText.
        Text(
            text = rateTextList.getOrElse(selectRating.value - 1) {
                unRateText
            },
            modifier = Modifier.testTag("rating desc"),
            style = body_2,
            color = style.ratingTextColor
        )
    }
}


@Preview
@Composable
fun RatingScreenPreview() {
    Surface {
        // Starts at rating 0, so no icon is tinted and the text line shows unRateText.
        RatingBlock(
            Modifier,
            rateTextList = listOf("非常糟", "糟", "普通", "好", "非常好"),
            unRateText = "未評價",
            rating = 0,
            titleText = "您對這次體驗的評價如何？",
            onRatingChanged = {},
            onDragEnd = {}
        )
    }
}
