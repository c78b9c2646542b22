/*
 * Draws a bordered rating summary row for an order: a row of stars, a status label and, only when
 * rating is allowed, a tappable action text with a chevron. SummaryRatingBlock passes rating
 * straight to RatingStars and reuses it to choose both label strings. The canRate flag alone
 * decides whether the surface reacts to taps and whether the action part appears. The two previews
 * show the unrated block with and without rating allowed.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.Gray250
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.Gray600
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.style_3

/*
 * Summary Rating Block Component
 * -----------------------------------------------------
 * 評価表示ブロックコンポーネント。
 * 星型の評価表示、未評定/評定済み ラベル、矢印アイコンでタップ可能。
 * 評価できない場合は矢印なしで、タップできない。
 *
 * @param rating 0–5 の評価。0 = 未評定。
 * @param canRate 評価できる場合 true。
 * @param onClick 評価を入力するためのタップハンドラ。
 */
@Composable
fun SummaryRatingBlock(
    modifier: Modifier = Modifier,
    rating: Int,
    canRate: Boolean,
    onClick: () -> Unit
) {
    val borderColor = Gray250
    // The same flag controls both the click modifier and the visibility of the action row, so tap
    // handling and the visible action always appear together.
    val clickable = canRate

    // When clickable is false, the surface gets an empty Modifier instead of clickable, so onClick
    // is never invoked.
    Surface(
        modifier = modifier
            .then(if (clickable) Modifier.clickable(onClick = onClick) else Modifier)
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(12.dp)),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Stars
            RatingStars(
                rating = rating,
            )

            // Only exactly 0 selects the unrated label; any other value selects the rated label.
            Text(
                text = stringResource(if (rating == 0) R.string.globalexpress_rating_unrated else R.string.globalexpress_rating_rated),
                modifier = Modifier.padding(start = 8.dp),
                style = style_3,
                color = Gray600
            )

            // The weighted spacer takes all leftover width, which pushes the action row to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))

            if (clickable) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With rating 0 the action reads as a first rating; with any other value it
                    // reads as a re-rating.
                    Text(
                        text = stringResource(if (rating == 0) R.string.globalexpress_common_rating_rate else R.string.globalexpress_common_rating_re_rate),
                        modifier = Modifier.padding(end = 4.dp),
                        style = body_3,
                        color = PrimaryBlue
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.globalexpress_icon_chevron_right),
                        contentDescription = "chevron right",
                        modifier = Modifier
                            .size(16.dp),
                        tint = PrimaryBlue
                    )
                }
            }
        }
    }
}

/**
 * RatingStars
 * -----------
 * 星評価を表示する再利用コンポーネント。
 * 評価されている個数の星は PrimaryBlue、残りは Gray300 で着色する。
 */
@Composable
private fun RatingStars(
    modifier: Modifier = Modifier,
    stars:  Int = 5, rating: Int,
) {

    Row(modifier = modifier) {
        // Star i is lit when i <= rating, so rating 3 lights stars 1 to 3 and leaves stars 4 and 5
        // gray. A rating above stars lights all of them, and a rating of 0 or below lights none.
        for (i in 1..stars) {
            // Every star uses the same drawable, so filled and unfilled stars differ only by tint.
            val resId = R.drawable.globalexpress_btn_rating_star_empty
            val isFilled = i <= rating
            // Each star after the first gets 8dp of start padding, so the gaps appear only between
            // stars.
            Icon(
                painter = painterResource(id = resId),
                contentDescription = "star",
                modifier = Modifier
                    .padding(start = if (i==1) 0.dp else 8.dp)
                    .size(16.dp),
                tint = if (isFilled) PrimaryBlue else Gray300

            )
        }
    }
}

/* ---------- Preview ---------- */
@Preview(showBackground = true)
@Composable
private fun SummaryRatingBlockPreview() {
    Surface() {
        SummaryRatingBlock(
            rating = 0,
            canRate = true,
            onClick = {})

    }
}

/**
 * Shows an unrated order that can no longer be rated: the stars and label appear, without the
 * action text or chevron.
 */
@Preview(showBackground = true)
@Composable
private fun SummaryRatingBlockExpiredPreview() {
    Surface(modifier = Modifier) {
        SummaryRatingBlock(
            rating = 0,
            canRate = false,
            onClick = {})

    }
}
