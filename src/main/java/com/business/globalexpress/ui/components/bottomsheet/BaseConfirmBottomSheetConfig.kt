/*
 * Bundles a confirm bottom sheet's texts, callbacks, slot content and button flags into one
 * immutable data class.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Callers must supply title, desc, confirmBtnTitle, onCloseBtnClicked and onConfirmBtnClicked. By
 * default there is no cancel title, an empty content slot, all buttons enabled and a Column
 * arrangement.
 */
data class BaseConfirmBottomSheetConfig(
    val title: String,
    val desc: String,
    val onCloseBtnClicked: () -> Unit,
    val content: @Composable () -> Unit = {},
    val confirmBtnTitle: String,
    val confirmBtnEnable: Boolean = true,
    val onConfirmBtnClicked: () -> Unit,
    val cancelBtnTitle: String? = null,
    val cancelBtnEnable: Boolean = true,
    val closeBtnEnable: Boolean = true,
    val buttonArrangementType: ButtonArrangementType = ButtonArrangementType.Column,
    val onCancelBtnClicked: () -> Unit = {}
)
