/*
 * Closes the address-remark bottom sheet, then hands the currently chosen deliver type and address
 * to a change-address callback. It must run inside a coroutine, since hiding the sheet suspends
 * until the animation ends.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.business.globalexpress.ui.components.type.DeliverType

/**
 * 修改地址并隐藏弹出框
 * @property addressRemarkSheetState 地址备注弹框状态
 * @property onWantToChangeAddress 回调修改地址
 * @property addressRemarkType 地址备注类型
 * @property addressRemarkAddress 地址备注地址
 * @constructor 创建修改地址并隐藏弹出框
 */
class ChangeAddressAndHide(
    private val addressRemarkSheetState: ModalBottomSheetState,
    private val onWantToChangeAddress: (DeliverType, String) -> Unit,
    private val addressRemarkType: MutableState<DeliverType>,
    private val addressRemarkAddress: MutableState<String>
) {
    /**
     * 调用修改地址并隐藏弹出框
     *
     */
    suspend operator fun invoke() {
        // Hiding comes first, so the callback runs only after hide returns and is skipped if the
        // hide is cancelled.
        addressRemarkSheetState.hide()
        // Both values are read from state at call time, so changes made after construction are
        // picked up.
        onWantToChangeAddress(addressRemarkType.value, addressRemarkAddress.value)
    }
}
