/*
 * Read-only UI data for a quick-setting entry; orderTimeUTCT defaults to -1 when omitted, and it
 * can also be null.
 */
package dbx.weltavan.v9.car.model

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

data class QuickSettingUIModel(
                         val gisGeocodeObj: GISGeocodeObj?,
                         val name: String?,
                         val type: Int,
                         val orderTimeUTCT: Long? = -1
                         )
