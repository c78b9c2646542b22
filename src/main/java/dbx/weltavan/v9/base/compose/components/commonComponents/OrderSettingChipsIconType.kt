/*
 * Chip states: grey default, blue active icon, blue active text.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class OrderSettingChipsIconType {
    DEFAULT,
    ACTIVE,
    ACTIVE_CONTENT_STRING
}
