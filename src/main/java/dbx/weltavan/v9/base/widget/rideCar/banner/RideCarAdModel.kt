/*
 * Holds one banner: an image file name and a link, both nullable.
 */
package dbx.weltavan.v9.base.widget.rideCar.banner

data class RideCarAdModel(
    var imageAdUrl: String? = null,
    var websiteUrl: String? = null
)
