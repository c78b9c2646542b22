/*
 * Describes a titled bottom-sheet menu through parallel lists of item text, drawable and color,
 * and a callback that receives the chosen position type.
 */
package dbx.weltavan.v9.mine.profile.model

import dbx.weltavan.v9.mine.profile.dialog.MenuBottomSheetFragment
import java.io.Serializable
import kotlin.jvm.Transient

data class MenuBottomSheetUIModel(
    val title:String,
    val itemsString: ArrayList<String>,
    val itemsDrawable: ArrayList<Int>,
    val itemsColor: ArrayList<Int>,
    @Transient
    val changeCallBack: (MenuBottomSheetFragment.MenuPositionType) -> Unit
):Serializable
