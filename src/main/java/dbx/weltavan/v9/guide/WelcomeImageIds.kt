/*
 * Holds one drawable resource id for a single guide page image.
 */
package dbx.weltavan.v9.guide

data class WelcomeImageIds(
    val contentId: Int
)
