package com.weltavan.compose.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.Gray300
import com.weltavan.compose.ui.theme.Gray700
import com.weltavan.compose.ui.theme.PrimaryYellow

/**
 * Defaults use the star icon and gray text, with yellow tint for rated and gray for unrated.
 */
data class RatingBlockStyle(
    @DrawableRes val ratingIcon: Int = R.drawable.compose_btn_rating_star,
    val titleTextColor: Color = Gray700,
    val ratingTextColor: Color = Gray700,
    val ratingTintColor: Color = PrimaryYellow,
    val unRatingTintColor: Color = Gray300)
