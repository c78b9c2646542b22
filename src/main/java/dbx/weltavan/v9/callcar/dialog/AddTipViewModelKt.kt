/*
 * Holds MAX_TIP, the largest tip updateTip accepts before it flags TOO_MUCH.
 */
@file:JvmName("AddTipViewModelKt")

package dbx.weltavan.v9.callcar.dialog

const val MAX_TIP = 9999
