/*
 * Turns OrderDetailObj's raw status and flag values into enum constants by matching each one
 * against that enum's value field. The JvmName annotations fix the class and getter names that
 * Java callers see. Each getter builds a new result on every read.
 */
@file:JvmName("OrderDetailResponseKt")

package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.data.model.api.enum_.FooterActionFlag
import com.business.globalexpress.data.model.api.enum_.MoreBarActionFlag
import com.business.globalexpress.data.model.api.enum_.OrderStatus

val OrderDetailObj.orderStatus: OrderStatus?
    get() {
        // A linear scan returns the first constant whose value equals statusId, or null when no
        // constant matches.
        for (status in OrderStatus.values()) {
            val target = status.value
            target.let {
                if (statusId == it) return status
            }
        }
        return null
    }

val OrderDetailObj.actionFlagList: MutableList<ActionFlag>?
    @JvmName("getActionFlag")
    get() {
        // Unknown raw values are dropped rather than failing, so a source of "a" and "x" where
        // only "a" is known yields one entry; a null source yields null.
        return actionFlag?.mapNotNull { value -> ActionFlag.values().find { it.value == value } }
            ?.toMutableList()
    }

val OrderDetailObj.footerActionFlagList: MutableList<FooterActionFlag>?
    @JvmName("getFooterActionFlag")
    get() {
        return footerActionFlag?.mapNotNull { value ->
            FooterActionFlag.values().find {
                it.value == value
            }
        }
            ?.toMutableList()
    }

val OrderDetailObj.moreBarActionFlagList: MutableList<MoreBarActionFlag>?
    @JvmName("getMoreBar")
    get() {
        return moreBarActionFlag?.mapNotNull { value ->
            MoreBarActionFlag.values().find {
                it.value == value
            }
        }
            ?.toMutableList()
    }
