package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ModalBottomSheetState

/**
 * 隐藏退出底部弹出框
 * @property exitSheetState 退出底部弹出框状态
 * @constructor 创建隐藏退出底部弹出框
 */
class HideExitSheet(
    private val exitSheetState: ModalBottomSheetState
) {
    /**
     * 调用隐藏底部弹出框
     *
     */
    suspend operator fun invoke() {
        // Suspends until the hide animation ends, so this must run in a coroutine.
        exitSheetState.hide()
    }
}
