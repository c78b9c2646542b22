/*
 * Converts a geocode's coordinates into a map LatLng, and Java callers reach it through
 * PickupConfirmMapControllerKt.
 */
@file:JvmName("PickupConfirmMapControllerKt")

package dbx.weltavan.v9.car.pickup_confirm

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

/**
 * 將 [GISGeocodeObj] 的經緯度轉為 [LatLng]，若缺值則回傳 null。
 */
internal fun GISGeocodeObj.toLatLngOrNull(): LatLng? {
    val latValue = lat ?: return null
    val lngValue = lng ?: return null
    return LatLng(latValue, lngValue)
}
