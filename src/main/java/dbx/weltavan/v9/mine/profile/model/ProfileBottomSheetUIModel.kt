/*
 * Bottom-sheet setup holding an int type and the title, description and cancel-button ids; the
 * description is optional and the cancel id defaults to 0.
 */
package dbx.weltavan.v9.mine.profile.model

import java.io.Serializable

data class ProfileBottomSheetUIModel(
    val bottomSheetType: Int,
    val titleId: Int,
    val descId: Int? = null,
    val cancelBtnTitleId: Int = 0
):Serializable
