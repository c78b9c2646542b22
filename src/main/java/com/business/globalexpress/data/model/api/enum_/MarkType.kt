/*
 * Gives each map marker kind a numeric code and a drawable resource for its icon; @DrawableRes
 * lets lint check iconRes.
 */
package com.business.globalexpress.data.model.api.enum_

import androidx.annotation.DrawableRes
import com.business.globalexpress.R

enum class MarkType(val value: Int, @DrawableRes val iconRes: Int) {
    RIDER(0, R.drawable.globalexpress_icon_map_motorcycle),
    GETTER(1, R.drawable.globalexpress_icon_map_pickup_get),
    SENDER(2, R.drawable.globalexpress_icon_map_pickup_send),
}
