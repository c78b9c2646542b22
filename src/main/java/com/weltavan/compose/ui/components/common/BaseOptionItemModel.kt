/*
 * Text, optional icon URL, optional expiry text and state for one option card.
 */
package com.weltavan.compose.ui.components.common

interface BaseOptionItemModel {
    val title: String
    val subtitle: String
    val iconUrl: String?
    val expiredText: String?
    val cardState: CardState
}
