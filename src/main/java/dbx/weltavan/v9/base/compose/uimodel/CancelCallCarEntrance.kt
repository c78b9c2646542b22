/*
 * Values for CancelCallCarDialogUIModel.carEntrance; enums serialize by constant name.
 */
package dbx.weltavan.v9.base.compose.uimodel

enum class CancelCallCarEntrance {
    RIDING_PAGE,
    SCHEDULE_PAGE
}
