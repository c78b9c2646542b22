/*
 * Enumerates two call-car states: NONE and SEARCHING.
 */
package dbx.weltavan.v9.callcar

enum class CallCarState {
    NONE,
    SEARCHING,

}
