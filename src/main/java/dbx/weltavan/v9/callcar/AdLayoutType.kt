/*
 * Maps each ad layout to the integer code the banner composable receives.
 */
package dbx.weltavan.v9.callcar

enum class AdLayoutType(val code: Int) {
    CALL(0),
    DRIVING(1),
    SEARCH(2)

}
