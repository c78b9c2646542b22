/*
 * Five layout kinds, each carrying a distinct integer code from 0 to 4.
 */
package dbx.weltavan.v9.base.compose.components

enum class AdLayoutType(val code: Int) {
    CALL(0),
    DRIVING(1),
    SEARCH(2),
    ADMOBS_SEARCH(3),
    ADMOBS_DRIVING(4)
}
