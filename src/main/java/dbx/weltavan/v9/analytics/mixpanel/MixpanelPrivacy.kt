/*
 * Sends one event, with no properties, for each privacy-policy interaction: the update popup
 * shown, the link, agree and policy clicks, and views of the policy page and its web view.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForPrivacyPolicyUpdatePopupViewed() {
    MixpanelManager.sendEvent("privacy_policy_update_popup_viewed")
}

fun setMixpanelEventForPrivacyPolicyLinkClicked() {
    MixpanelManager.sendEvent("privacy_policy_link_clicked")
}

fun setMixpanelEventForPrivacyPolicyAgreeClicked() {
    MixpanelManager.sendEvent("privacy_policy_agree_clicked")
}

fun setMixpanelEventForPrivacyPolicyClicked() {
    MixpanelManager.sendEvent("privacy_policy_clicked")
}

fun setMixpanelEventForPrivacyPolicyWebViewViewed() {
    MixpanelManager.sendEvent("privacy_policy_webview_viewed")
}

fun setMixpanelEventForPrivacyPolicyViewed() {
    MixpanelManager.sendEvent("privacy_policy_viewed")
}
