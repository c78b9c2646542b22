/*
 * Lists the two display modes an option item card can take.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class OptionItemCardMode {
    Basic,
    BasicLetterIcon
}
