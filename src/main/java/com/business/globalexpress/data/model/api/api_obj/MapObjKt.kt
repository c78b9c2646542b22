/*
 * Turns the raw integer tooltip code of a MapObj into its TooltipType constant.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.business.globalexpress.data.model.api.enum_.TooltipType

fun MapObj.getTooltipType(): TooltipType? {
    TooltipType.values().let {
        for (type in it) {
            // The first equal value wins; a null or unmatched code returns null.
            if (type.value == tooltipType) {
                return type
            }
        }
    }
    return null
}
