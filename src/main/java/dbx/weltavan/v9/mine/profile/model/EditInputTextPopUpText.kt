/*
 * Holds an input popup's title, hint and input texts, length limit, error message and emoji flag;
 * `type` stores an `EditInputTextPopUpTextType` ordinal and defaults to NONE.
 */
package dbx.weltavan.v9.mine.profile.model

import java.io.Serializable

data class EditInputTextPopUpText(
    val type: Int = EditInputTextPopUpTextType.NONE.ordinal,
    val title: String,
    val hint: String,
    val inoutText: String,
    val inputHint: String,
    val inputMaxLength:Int = -1,
    val errorMsg: String,
    val disableEmoji: Boolean
):Serializable
