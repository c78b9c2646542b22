/*
 * Chooses what setButtonStatus shows beside the text: nothing, an action button, or the icon.
 */
package dbx.weltavan.v9.notification.views

enum class NotificationTopViewType {
    TEXT, TEXT_AND_BUTTON, TEXT_AND_ICON
}
