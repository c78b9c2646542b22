/*
 * Defines two tooltip types, UP and DOWN, with no behavior attached to either.
 */
package com.weltavan.compose.ui.components.common

enum class ToolTipType {
    UP,
    DOWN,
}
