/*
 * Four chip states; SELECTED_DISABLED keeps the selection while disabled.
 */
package com.weltavan.compose.ui.components.common

enum class ChipButtonState {
    DEFAULT,
    SELECTED,
    DISABLED,
    SELECTED_DISABLED
}
