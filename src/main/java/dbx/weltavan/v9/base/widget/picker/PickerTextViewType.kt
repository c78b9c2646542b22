package dbx.weltavan.v9.base.widget.picker

// Text style of a picker item: number or plain text
enum class PickerTextViewType {
    /**
     * Only NUMBER rows change size with distance from the selection.
     */
    NUMBER,
    /**
     * Bold when selected.
     */
    TEXT,
}
