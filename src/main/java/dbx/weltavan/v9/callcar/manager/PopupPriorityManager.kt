package dbx.weltavan.v9.callcar.manager

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.callcar.model.PopupPriority

class PopupPriorityManager {
    private var currentPriority: PopupPriority = PopupPriority.NONE
    private var dismissCurrentPopup: (() -> Unit)? = null

    /**
     * Returns:
     *     - true if this call was the one that successfully showed the popup
     *     - false if the popup could not be shown or another popup is currently active
     */
    fun tryShowPopup(priority: PopupPriority, dismissAction: () -> Unit, showAction: () -> Boolean): Boolean {
        setMixpanelForAndroidDebug("PopupPriorityManager: tryShowPopup with priority $priority, currentPriority $currentPriority")
        // Priority follows declaration order, and a popup must rank strictly above the current
        // one, so one of equal priority never replaces it.
        if (priority.ordinal <= currentPriority.ordinal) {
            setMixpanelForAndroidDebug("PopupPriorityManager: Blocked showing Popup with priority $priority because currentPriority is $currentPriority")
            return false
        }

        // Dismiss current popup completely before showing new one
        dismissCurrentPopup?.invoke()

        // Show the new popup
        val showRes = showAction()
        if (!showRes) {
            setMixpanelForAndroidDebug("PopupPriorityManager: Failed to show Popup with priority $priority")
            return showRes
        }
        // State is recorded only after the show action reports success.
        currentPriority = priority
        dismissCurrentPopup = dismissAction
        return showRes
    }

    fun onPopupDismissed(priority: PopupPriority) {
        setMixpanelForAndroidDebug("PopupPriorityManager: onPopupDismissed with priority $priority, currentPriority $currentPriority")
        // A dismissal from a popup that was already replaced is ignored, so it cannot clear the
        // newer popup's state.
        if (priority == currentPriority) {
            currentPriority = PopupPriority.NONE
            dismissCurrentPopup = null
        }
    }

    fun dismissCurrentPopupAndReset() {
        setMixpanelForAndroidDebug("PopupPriorityManager: dismissCurrentPopupAndReset called, currentPriority $currentPriority")
        dismissCurrentPopup?.invoke()
        currentPriority = PopupPriority.NONE
        dismissCurrentPopup = null
    }

    fun reset() {
        setMixpanelForAndroidDebug("PopupPriorityManager: reset called, currentPriority $currentPriority")
        // Use this method when you want to reset the state without dismissing the current popup
        currentPriority = PopupPriority.NONE
        dismissCurrentPopup = null
    }
}
