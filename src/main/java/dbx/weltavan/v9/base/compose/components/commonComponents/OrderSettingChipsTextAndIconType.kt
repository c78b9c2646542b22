/*
 * Chip styles: DEFAULT is gray and black, and ACTIVE is blue.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class OrderSettingChipsTextAndIconType {
    DEFAULT, ACTIVE
}
