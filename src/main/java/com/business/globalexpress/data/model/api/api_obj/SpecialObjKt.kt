/*
 * Turns a SpecialObj's numeric type into a SpecialType constant.
 */
@file:JvmName("SpecialObjKt")

package com.business.globalexpress.data.model.api.api_obj

import com.business.globalexpress.data.model.api.enum_.SpecialType

/**
 * Scans constants in order, returning the first whose value equals type, or null if none matches.
 */
fun SpecialObj.getSpecialType(): SpecialType? {
    for (enum in SpecialType.values()) {
        if (enum.value == type) {
            return enum
        }
    }
    return null
}
