/*
 * Three states that TimeButton maps to colors and to whether taps are enabled.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class TimeButtonType {
    DEFAULT,
    DISABLE,
    ERROR,
}
