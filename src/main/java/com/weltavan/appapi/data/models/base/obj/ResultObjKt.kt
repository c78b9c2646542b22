/*
 * Maps the raw integer state to the first State constant with an equal value, or null if none
 * matches.
 */
@file:JvmName("ResultObjKt")

package com.weltavan.appapi.data.models.base.obj

import com.weltavan.appapi.data.models.base.enum_.State

fun ResultObj.getState(): State? {
    for (item in State.values()) if (item.value == state) return item
    return null
}
