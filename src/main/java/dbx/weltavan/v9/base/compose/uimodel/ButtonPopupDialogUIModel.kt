/*
 * Plain holder for a popup dialog's optional texts, close-button flag and two button titles;
 * Serializable.
 */
package dbx.weltavan.v9.base.compose.uimodel

import java.io.Serializable

/**
 * Every field has a default, so an empty constructor call yields all-null texts.
 */
data class ButtonPopupDialogUIModel(
    val title: String? = null,
    val content: String? = null,
    val messageLinkText: String? = null,
    val isShowCloseButton: Boolean = false,
    val primaryBtnTitle: String? = null,
    val secondBtnTitle: String? = null,
) : Serializable
