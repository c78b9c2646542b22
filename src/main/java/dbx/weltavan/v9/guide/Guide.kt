/*
 * Data for one guide page: a drawable resource, a title and a description.
 */
package dbx.weltavan.v9.guide

import androidx.annotation.DrawableRes

data class Guide(
    @DrawableRes val imageRes: Int,
    val title: String,
    val desc: String
)
