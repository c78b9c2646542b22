/*
 * Pairs the BLACK and YELLOW car types with their two-digit code strings.
 */
package dbx.weltavan.v9.base.model.api_object

enum class CarTypeCode(val value :String) {
    BLACK("01") , YELLOW("02")
}
