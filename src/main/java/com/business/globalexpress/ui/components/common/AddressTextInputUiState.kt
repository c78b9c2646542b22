/*
 * Bundles an icon resource id, two text colors and a title string into one value.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.ui.graphics.Color

data class AddressTextInputUiState(
    val iconRes: Int,
    val titleTextColor: Color,
    val addressTextColor: Color,
    val titleText: String,
)
