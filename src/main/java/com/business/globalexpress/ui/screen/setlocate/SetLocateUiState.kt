/*
 * Holds the immutable state of the location-setting screen: the recommended and selected address
 * data, map position, delivery type, loading flag and messages shown to the user. Because every
 * field has a default, a call with no arguments gives the starting state.
 */
package com.business.globalexpress.ui.screen.setlocate

import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.response.AddressRecommendObj
import com.business.globalexpress.ui.components.type.DeliverType
import com.google.android.gms.maps.model.LatLng

/**
 * As a data class, it is updated through copy(), which keeps every field not named.
 */
data class SetLocateUiState(
    val addressRecommendObj : AddressRecommendObj? = null,
    val type : DeliverType = DeliverType.Get,
    val selectedGISGeocodeObj : GISGeocodeObj? = null,
    val isEnableSetLocate : Boolean = false,
    val appBarAddress : String? = null,
    val address : String? = null,
    val isLoading : Boolean = false,
    val userMessage : String? = null,
    val toolTipMessage: String? = null,
    val currentLatLng: LatLng? = null,
    val isAddressNotExists: Boolean = false,
    val checkTitle: String? = null,
    val checkContent: String? = null,
    val addressRemark: String? = null
)
