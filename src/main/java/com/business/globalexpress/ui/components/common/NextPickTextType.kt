/*
 * Two-value enum with Single and TwoLine variants.
 */
package com.business.globalexpress.ui.components.common

enum class NextPickTextType {
    Single,
    TwoLine
}
