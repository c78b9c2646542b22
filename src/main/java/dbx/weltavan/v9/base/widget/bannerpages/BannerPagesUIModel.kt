/*
 * Holds one banner's ad details and an optional ConstraintLayout ratio such as "4:1".
 */
package dbx.weltavan.v9.base.widget.bannerpages

import dbx.weltavan.v9.base.model.api_object.AdDetailObj

data class BannerPagesUIModel(
    val adDetailObj: AdDetailObj? = null,
    val dimensionRatio: String? = null
)
