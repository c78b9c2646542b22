/*
 * Tells OpenRules which of two title kinds, list or detail, applies.
 */
package dbx.weltavan.v9.point

enum class RulesTitleType {
    LIST,
    DETAIL
}
