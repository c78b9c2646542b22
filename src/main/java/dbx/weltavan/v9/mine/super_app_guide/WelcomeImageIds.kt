/*
 * Holds one guide page's image resource id for the adapter's Glide load.
 */
package dbx.weltavan.v9.mine.super_app_guide

data class WelcomeImageIds(
    val contentId: Int
)
