/*
 * Saves a remark with the selected deliver type, logs a Mixpanel doorplate-filled event for that
 * type, and then dismisses the remark bottom sheet, in that order, from a coroutine.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDoorplateFilled
import com.business.globalexpress.ui.components.type.DeliverType

/**
 * 确认地址备注
 * @property onSetAddressRemarkWithType 设置地址备注与类型
 * @property remark 备注
 * @property addressRemarkSheetState 地址备注弹框状态
 * @property addressRemarkType 地址备注类型
 * @constructor 创建确认地址备注
 */
class ConfirmAddressRemark(
    private val onSetAddressRemarkWithType: (String, DeliverType) -> Unit,
    private val remark: String,
    private val addressRemarkSheetState: ModalBottomSheetState,
    private val addressRemarkType: MutableState<DeliverType>
) {
    /**
     * 调用确认地址备注
     *
     */
    suspend operator fun invoke() {
        // The remark is fixed at construction while the type is read from state now, so a changed
        // remark needs a new instance.
        onSetAddressRemarkWithType(remark, addressRemarkType.value)
        setMixpanelEventDoorplateFilled(addressRemarkType.value)
        // Hiding runs last, so the remark is saved and the event sent even if the hide is
        // cancelled.
        addressRemarkSheetState.hide()
    }
}
