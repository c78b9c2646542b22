/*
 * Groups a rating block's icon resource with its title, rating-text, filled-tint and unfilled-tint
 * colors, each defaulting to a theme value that copy() can override individually.
 */
package com.weltavan.compose.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.gray300
import com.weltavan.compose.ui.theme.gray700
import com.weltavan.compose.ui.theme.primaryYellow

data class RatingBlockStyle(
    @DrawableRes val ratingIcon: Int = R.drawable.compose_btn_rating_star,
    val titleTextColor: Color = gray700,
    val ratingTextColor: Color = gray700,
    val ratingTintColor: Color = primaryYellow,
    val unRatingTintColor: Color = gray300)
