/*
 * Holds nullable image, title and detail text for one certified row.
 */
package dbx.weltavan.v9.ride_settings.certified.model

data class CertifiedUIModel(
    var imageResource: String? = null,
    var textCertified: String? = null,
    var textDetailed: String? = null,
)
