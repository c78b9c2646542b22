/*
 * Wraps the shared rating block in the app's own text and theme. Callers pass the current rating,
 * and the library reports changes back through onRatingChanged. It shows a label for "no rating"
 * and one label per star from one to five, all taken from string resources, so the text follows
 * the device language.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.weltavan.compose.ui.components.common.RatingBlock as WeltaVanRatingBlock

@Composable
fun RatingBlock(
    modifier: Modifier = Modifier,
    count: Int = 5,
    rating: Int,
    hint: String = stringResource(R.string.globalexpress_rating_hint),
    onRatingChanged: (Int) -> Unit,
    onRatingClick: (Int) -> Unit = {}
) {
    // The local parameter names are translated to the library's names here: count becomes
    // maxRating, hint becomes titleText, and onRatingClick is sent to onDragEnd. As a result,
    // onRatingClick fires when a drag gesture ends, not on every change.
    WeltaVanRatingBlock(
        modifier = modifier,
        maxRating = count,
        rating = rating,
        titleText = hint,
        unRateText = stringResource(R.string.globalexpress_rating_zero),
        rateTextList = listOf(
            stringResource(R.string.globalexpress_rating_one),
            stringResource(R.string.globalexpress_rating_two),
            stringResource(R.string.globalexpress_rating_three),
            stringResource(R.string.globalexpress_rating_four),
            stringResource(R.string.globalexpress_rating_five)
        ),
        onRatingChanged = onRatingChanged,
        onDragEnd = onRatingClick
    )
}

@Composable
@Preview
fun RatingScreenPreview() = GlobalExPressTheme {
    // Preview with one of five stars selected and 16dp padding on the top, start and end.
    RatingBlock(
        modifier = Modifier
            .padding(top = 16.dp, start = 16.dp, end = 16.dp),
        count = 5,
        rating = 1,
        onRatingChanged = {}
    )
}
