/*
 * Picker option types, each paired with its display title.
 */
package dbx.weltavan.v9.base.widget.picker

enum class TextPickerOptionType(val title: String) {
    PICKER_CITY("選擇縣市"),
    PICKER_AREA("選擇區域"),
    PICKER_PLAN("服務方案")
}
