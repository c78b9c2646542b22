/*
 * Lists the two display modes a content replace card can take.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class ContentReplaceCardMode {
    Basic,
    BasicLetterIcon,
}
