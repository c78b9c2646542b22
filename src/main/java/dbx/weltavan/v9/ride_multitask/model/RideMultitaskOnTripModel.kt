/*
 * Mutable state for one trip card: a nullable vehicle plus expanded, chat-enabled and unread
 * flags.
 */
package dbx.weltavan.v9.ride_multitask.model

import dbx.weltavan.v9.base.model.api_object.VehicleObj

data class RideMultitaskOnTripModel(
    var vehicle: VehicleObj? = null,
    var isExpanded: Boolean = false,
    var isEnableChatRoom: Boolean = false,
    var hasUnChatReadMessage: Boolean = false,
)
