/*
 * Holds the Bundle keys that newInstance writes and setupDialog reads back.
 */
@file:JvmName("ListDialogFragmentKt")

package dbx.weltavan.v9.payment.dialog

const val ARG_IS_SHOW_STATUS = "ARG_IS_SHOW_STATUS"

const val ARG_CONFIRM_CLICK_ENABLED = "ARG_CONFIRM_CLICK_ENABLED"
