/*
 * Wraps one geocoded point with an integer type, display and edit flags, a memo, and a mutable
 * Index.
 */
package dbx.weltavan.api_dispatch.dispatch_obj

import java.io.Serializable

data class PreQuotaPointObj(
    val Point: GISGeocodeObj,
    val Type: Int,
    val IsShow: Boolean,
    val CanEdit: Boolean,
    val Memo: String,
    var Index: Int
): Serializable
