package com.business.globalexpress.ui.components.bottomsheet

/**
 * Data class representing an option in a bottom dialog
 */
data class BottomDialogOption(
    val iconRes: Int,
    val title: String,
    val isDestructive: Boolean,
)
