/*
 * Holds the editing state for choosing ride addresses: which stop type is being set, the selected
 * item index, a hierarchy list and the address edit rows. The secondary constructor builds the
 * starting state, and removeRideCarEditData later trims the edit rows.
 */
package dbx.weltavan.v9.car.model.callcar

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.HierarchyModel

data class CallCarChoseModel(
    var currentStatus:CallCarChoseType,
    var currentItemPosition:Int,
    var currentHierarchyModel:List<HierarchyModel>,
    var currentEditRecyclerModel:List<EditAddedViewModel>,
) {
    /**
     * Starts with one hierarchy entry and the boarding / drop-off edit entries.
     */
    constructor(context: Context?)
            : this(CallCarChoseType.BOARDING
        , 0
        , arrayListOf<HierarchyModel>().apply {
            add(HierarchyModel(isEditable = false, textTitle = null))
        }
        , arrayListOf<EditAddedViewModel>().apply {
            // With a null context, the safe calls leave the title and hint null instead of
            // failing.
            add(
                EditAddedViewModel(
                    textRidingStatsText = context?.getString(R.string.common_title_getOn),
                    editAddressHint = context?.getString(R.string.callCarAddressTVC_placeHolder_setGetOnAddress),
                    isShowStatusTextColor = true
                )
            )
            // This drop-off row sits at index 1, the index removeRideCarEditData deletes.
            add(
                EditAddedViewModel(
                    textRidingStatsText = context?.getString(R.string.common_title_dropOff),
                    editAddressHint = context?.getString(R.string.call_car_address_tvc_place_holder_optional_address)
                )
            )
        })

    /**
     * Removes the entry at index 1 when the edit list is mutable and holds at least two entries.
     */
    fun removeRideCarEditData() {
        (currentEditRecyclerModel as? MutableList<EditAddedViewModel>)?.run {
            // With fewer than two rows the list stays unchanged; the default two rows shrink to
            // the boarding row alone.
            if(this.isNotEmpty() && this.size >= 2) this.removeAt(1)
        }
    }
}
