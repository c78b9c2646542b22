/*
 * Draws five stars and turns pointer input into ratings. Two pointerInput blocks, one for taps and
 * one for horizontal drags, map the x position to a whole star through ratingAt and report the
 * result through the callbacks. The bar keeps no rating of its own and draws only the rating
 * passed in, so the caller must feed onRatingChanged back into rating for the stars to move.
 */
package dbx.weltavan.v9.base.compose.components.ratingbar

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.primaryYellow
import kotlin.math.ceil

private const val STAR_COUNT = 5

/**
 * Five stars. A tap or a horizontal drag sets the rating in whole stars from 1 to 5:
 * onRatingChanged follows the finger, onRatingCompleted gets the value when the tap or the drag
 * ends. A fractional rating fills its last star in part.
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Float,
    onRatingChanged: (Float) -> Unit,
    onRatingCompleted: (Float) -> Unit,
) {
    // The gesture blocks start once, keyed on Unit. rememberUpdatedState lets them read the latest
    // rating and callbacks without restarting; without it they would keep the first composition's
    // values.
    val currentRating by rememberUpdatedState(rating)
    val currentOnChanged by rememberUpdatedState(onRatingChanged)
    val currentOnCompleted by rememberUpdatedState(onRatingCompleted)

    Row(
        modifier = modifier
            .pointerInput(Unit) {
                // On a 200 px bar, a tap at x = 60 gives 60 / 200 * 5 = 1.5, and ceil makes it 2.
                // A tap at x = 0 gives 0, which coerceIn raises to 1, and a drag past the right
                // edge is capped at 5. A tap reports the same value as both changed and completed.
                detectTapGestures { offset ->
                    val tapped = ratingAt(offset.x, size.width)
                    currentOnChanged(tapped)
                    currentOnCompleted(tapped)
                }
            }
            .pointerInput(Unit) {
                // A drag's end reports currentRating, the last rating the caller passed back, and
                // not a position. If the caller ignored onRatingChanged, the completion repeats
                // the old rating.
                detectHorizontalDragGestures(
                    onDragEnd = { currentOnCompleted(currentRating) },
                    onHorizontalDrag = { change, _ -> currentOnChanged(ratingAt(change.position.x, size.width)) }
                )
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (index in 0 until STAR_COUNT) {
            // For rating 3.4, the stars with index 0 to 4 get fills 1, 1, 1, 0.4 and 0, so only
            // the fourth star draws its yellow copy clipped with 0.4 over the grey one, and the
            // fifth draws none.
            val fill = (rating - index).coerceIn(0f, 1f)
            Box {
                Icon(
                    painter = painterResource(id = R.drawable.ic_grade_star_orange),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = gray300
                )
                if (fill > 0f) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_grade_star_orange),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(FractionalRectangleShape(0f, fill)),
                        tint = primaryYellow
                    )
                }
            }
        }
    }
}

/** The whole-star rating at x on a bar of the given width, at least 1. */
private fun ratingAt(x: Float, width: Int): Float =
    ceil(x / width * STAR_COUNT).coerceIn(1f, STAR_COUNT.toFloat())
