/*
 * Four card states; SELECTED_DISABLED is selected and disabled at once.
 */
package com.weltavan.compose.ui.components.common

enum class CardState{
    DEFAULT,
    SELECTED,
    DISABLED,
    SELECTED_DISABLED
}
