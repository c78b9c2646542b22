/*
 * Gives each of the two order lists its numeric code, 0 or 1.
 */
package com.business.globalexpress.data.model.api.enum_

/**
 * The order list's `kind` query parameter; the value is also the list screen's tab index.
 */
enum class Kind(val value: Int) {
    ONGOING(0),
    HISTORY(1),
}
