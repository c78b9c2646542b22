/*
 * Defines dialog style keys as compile-time string constants, usable without creating an instance.
 */
package dbx.weltavan.v9.base.wrapper.dialog

class DialogStyle {

    companion object {

        const val NOTIFICATION: String = "NOTIFICATION_THEME"
        const val CENTER_NOTIFICATION: String = "CENTER_NOTIFICATION_THEME"
        const val TOP_NOTIFICATION: String = "TOP_NOTIFICATION_THEME"
        /**
         * Of these keys, only this value lacks the _THEME suffix.
         */
        const val WEBSITE_NOTIFICATION: String = "WEBSITE_NOTIFICATION"
        const val PROGRESS: String = "PROGRESS_THEME"
    }
}
