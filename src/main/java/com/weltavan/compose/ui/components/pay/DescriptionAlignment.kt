package com.weltavan.compose.ui.components.pay

/**
 * Private to this file, so no other file can reference these values.
 */
private enum class DescriptionAlignment {
    ALIGNED, SPACED_BETWEEN
}
