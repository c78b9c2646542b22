/*
 * String keys that choose which layout AestheticDialog.Builder.show() builds.
 */
package dbx.weltavan.dialogs.aestheticDialog

class DialogStyle {

    companion object {
        const val PROGRESS = "PROGRESS_THEME"
        const val NOTIFICATION = "NOTIFICATION_THEME"
        const val ADD_CREDIT_CARD = "ADD_CERDIT_CARD_THEME"
    }
}
