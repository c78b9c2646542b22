/*
 * Sends favorite-address events and the favorite count profile property. The add, edit and delete
 * senders turn the integer address type into a name through FavoriteType.valueOf and
 * FavoriteType.getTypeName before sending. The click sender passes its caller strings through
 * unchanged.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.model.api_object.FavoriteType

internal fun setMixpanelEventForFavoriteAdded(addressType: Int) {
    val typeName = FavoriteType.getTypeName(FavoriteType.valueOf(addressType))
    MixpanelManager.sendEventWithProperties("favorite_address_added", "address_type", typeName)
}

/**
 * Sends both changes_made and address_type, even when nothing was changed.
 */
internal fun setMixpanelEventForFavoriteEdited(isChanged: Boolean, addressType: Int) {
    val typeName = FavoriteType.getTypeName(FavoriteType.valueOf(addressType))
    val property = mutableMapOf<String, Any>().apply {
        put("changes_made", isChanged)
        put("address_type", typeName)
    }
    MixpanelManager.sendEventWithMultiProperties("favorite_address_edited", property)
}

internal fun setMixpanelEventForFavoriteDeleted(addressType: Int) {
    val typeName = FavoriteType.getTypeName(FavoriteType.valueOf(addressType))
    MixpanelManager.sendEventWithProperties("favorite_address_deleted", "address_type", typeName)
}

internal fun setMixpanelEventFavoriteAddressClicked(favoriteType: String, positionType: String, serviceType: String, newAdded: Boolean) {
    val property = mutableMapOf<String, Any>().apply {
        put("favorite_type", favoriteType)
        put("position_type", positionType)
        put("service_type", serviceType)
        put("new_added", newAdded)
    }
    MixpanelManager.sendEventWithMultiProperties("favorite_address_clicked", property)
}

/**
 * Stored as a profile property, not an event, under favorite_location_count.
 */
internal fun setMixpanelFavoriteLocationCountUserProperty(favoriteLocationCount: Int) {
    MixpanelManager.setProfile("favorite_location_count", favoriteLocationCount)
}
