/*
 * Pairs each call-car action constant with its fixed string value.
 */
package dbx.weltavan.v9.car.model

enum class CallCarAction(val value: String) {
    AGAIN_ENTRY("重新叫車入口"),
    CALLCAR_RECOVER_REENTRY("重新進入搜車流程"), }
