/*
 * Shows a rating section made of a centered title, an interactive RatingBar and a caption chosen
 * from the rating passed in. The bar's value lives in remembered local state, which is updated on
 * each change, while the caller receives only the completed value through onRatingChanged. The
 * caption reads the rating parameter rather than the local state, so it changes only when the
 * caller recomposes with a new rating.
 */
package dbx.weltavan.v9.base.compose.components.ratingbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography

@Composable
fun RatingBarBlock(
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.rank_rating_label_title),
    rating: Int?,
    onRatingChanged: (Float) -> Unit,
) {
    // remember has no key, so rating seeds this state only on the first composition and later
    // rating values do not reset it; a null rating starts at 0.
    val ratingState = remember { mutableStateOf(rating?.toFloat() ?: 0f) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = gray750,
            textAlign = TextAlign.Center,
            style = myTypography.subtitle1,
        )
        // onRatingChanged only updates local state so the bar redraws, and onRatingCompleted is
        // handed straight to the caller's callback.
        RatingBar(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            rating = ratingState.value,
            onRatingChanged = { ratingState.value = it },
            onRatingCompleted = onRatingChanged,
        )
        Text(
            text = when (rating) {
                1 -> stringResource(R.string.rank_rating_block_content_one)
                2 -> stringResource(R.string.rank_rating_block_content_two)
                3 -> stringResource(R.string.rank_rating_block_content_three)
                4 -> stringResource(R.string.rank_rating_block_content_four)
                5 -> stringResource(R.string.rank_rating_block_content_five)
                else -> stringResource(R.string.rank_rating_block_content_default)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
            ,
            color = gray700,
            textAlign = TextAlign.Center,
            style = myTypography.body2
        )
    }
}

@Preview
@Composable
fun RatingBarBlockPreview() {
    // The preview renders the shared white-surface lambda inside the app theme.
    ComposeTheme {
        ratingBarBlockPreviewSurface()
    }
}
