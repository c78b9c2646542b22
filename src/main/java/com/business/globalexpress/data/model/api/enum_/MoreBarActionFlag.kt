/*
 * Describes each bar action by a code, a string resource title, a drawable icon and a destructive
 * flag; CANCEL_ORDER, code 1, is the only entry and is marked destructive.
 */
package com.business.globalexpress.data.model.api.enum_

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.business.globalexpress.R

enum class MoreBarActionFlag(
    val value: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val isDestructive: Boolean
) {
    CANCEL_ORDER(
        1,
        R.string.globalexpress_common_cancel_order,
        R.drawable.globalexpress_icon_cancel,
        true
    )
}
