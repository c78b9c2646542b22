/*
 * Selects the content text color of OrderSettingControl: gray, orange or red.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class OrderSettingControlType {
    DEFAULT,
    POSITIVE,
    ERROR
}
