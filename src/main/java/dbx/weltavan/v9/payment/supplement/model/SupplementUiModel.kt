/*
 * Holds supplement screen state: arrears details, map bounds and markers, and the selected ticket,
 * all null by default.
 */
package dbx.weltavan.v9.payment.supplement.model

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import dbx.weltavan.v9.base.model.api_object.ArrearsDetailsObj
import dbx.weltavan.v9.base.model.api_object.TicketObj

/**
 * Only bounds and mapMarker are var, so they can change in place without making a copy.
 */
data class SupplementUiModel(
    val arrearsDetailsObj: ArrearsDetailsObj? = null,

    var bounds: LatLngBounds? = null,

    var mapMarker: List<MarkerOptions>? = null,

    val selectTicketObj: TicketObj? = null
)
