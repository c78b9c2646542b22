/*
 * Defines the picker's rows. EmptyModel is one shared blank padding row, and ItemModel is a real
 * row whose mutable isSelect the adapter rewrites. type picks the branch taken in bind.
 */
package dbx.weltavan.v9.base.widget.picker

sealed class NumberPickerModel(val type: Int) {
    companion object {
        const val ITEM_TYPE = 1
        const val EMPTY_TYPE = 2
    }

    object EmptyModel : NumberPickerModel(type = EMPTY_TYPE)

    data class ItemModel<T>(
        var pickerType: WeltaVanNumberPicker.PickerType,
        var title: String,
        var isSelect: Boolean,
        var value: T,
        var textViewType: PickerTextViewType = PickerTextViewType.TEXT,
    ) : NumberPickerModel(type = ITEM_TYPE)
}
