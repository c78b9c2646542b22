/*
 * Sends one event for each step of a permission prompt: shown, enable clicked and denied clicked.
 * Each carries permission_type, and a null type is sent as an empty string so the property is
 * always present.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForPermissionPopupViewed(permissionType: String?) {
    MixpanelManager.sendEventWithProperties(
        "permission_popup_viewed",
        "permission_type", permissionType ?: ""
    )
}

fun setMixpanelEventForPermissionEnableClicked(permissionType: String?) {
    MixpanelManager.sendEventWithProperties(
        "permission_enable_clicked",
        "permission_type", permissionType ?: ""
    )
}

fun setMixpanelEventForPermissionDeniedClicked(permissionType: String?) {
    MixpanelManager.sendEventWithProperties(
        "permission_denied_clicked",
        "permission_type", permissionType ?: ""
    )
}
