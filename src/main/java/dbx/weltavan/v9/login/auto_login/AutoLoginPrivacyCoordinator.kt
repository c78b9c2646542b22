/*
 * Drives the privacy-policy step of auto login by collecting the view model's loadApiState while
 * the fragment's view is at least STARTED and picking a path for each privacy-status result. An
 * accepted status calls viewModel.proceedToMain right away. Any other status shows an update
 * bottom sheet: its confirm button logs the agreement, calls confirmReadPrivacy and proceeds, and
 * its link opens the policy in a web view. A failed lookup shows a retry sheet that calls
 * retryPrivacyStatus. observeApiState reads viewLifecycleOwner, so it must be called only once the
 * fragment's view exists.
 */
package dbx.weltavan.v9.login.auto_login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyAgreeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyLinkClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyUpdatePopupViewed
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel
import dbx.weltavan.v9.base.dialog.ButtonBottomSheetFragment
import dbx.weltavan.v9.base.model.enums.WebViewEvent
import dbx.weltavan.v9.base.webview.WebViewComposeActivity

import kotlinx.coroutines.launch

/**
 * 自動登入隱私政策流程協調器。
 * 負責隱私政策更新的狀態觀察與彈窗互動流程。
 */
class AutoLoginPrivacyCoordinator(
    private val fragment: AutoLoginFragment,
    private val viewModel: AutoLoginViewModel
) {
    /**
     * Only delegates to the view model; this class reacts to privacy results in observeApiState,
     * not here.
     */
    fun preloadPrivacyStatus() {
        viewModel.preloadPrivacyStatus()
    }

    fun handleFinalStep() {
        viewModel.handleAutoLoginFinalStep()
    }

    /**
     * 觀察隱私政策相關 API 狀態，驅動隱私彈窗與跳轉。
     */
    fun observeApiState() {
        // The coroutine is tied to the view lifecycle, not the fragment, so it is cancelled when
        // the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts a new collection each time it returns to STARTED, so no dialog is shown while
            // the view is stopped.
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadApiState.collect { state ->
                    when (state) {
                        is AutoLoginApiState.GetPrivacyStatusSuccess -> {
                            // Comparing with true treats both false and null as not accepted, so a
                            // null status still shows the update popup.
                            if (state.isAccepted == true) {
                                proceedToMainIfNeeded()
                            } else {
                                showPrivacyPolicyUpdatePopup()
                            }
                        }

                        is AutoLoginApiState.GetPrivacyStatusError -> {
                            // The retry sheet has only a primary button, and its confirm asks the
                            // view model to query the status again.
                            showGetPrivacyStatusErrorPopup()
                        }

                        is AutoLoginApiState.ConfirmReadPrivacySuccess,
                        is AutoLoginApiState.ConfirmReadPrivacyError -> {
                            // 確認閱讀的結果在此不需處理
                        }
                    }
                }
            }
        }
    }

    /**
     * 查詢隱私政策狀態失敗時顯示重試彈窗。
     */
    private fun showGetPrivacyStatusErrorPopup() {
        ButtonBottomSheetFragment.showDialog(
            fragment = fragment,
            parentFragmentManager = fragment.parentFragmentManager,
            bottomSheetUIModel = ButtonPopupDialogUIModel(
                title = fragment.getString(R.string.common_title_systemError),
                content = fragment.getString(R.string.common_content_unexpectedError),
                primaryBtnTitle = fragment.getString(R.string.common_btn_tryAgain)
            ),
            onConfirmCallBack = {
                viewModel.retryPrivacyStatus()
            }
        )
    }

    /**
     * 隱私政策更新彈窗，引導使用者閱讀並同意變更。
     */
    private fun showPrivacyPolicyUpdatePopup() {
        // The viewed event is logged each time the popup is shown, before the sheet is displayed.
        setMixpanelEventForPrivacyPolicyUpdatePopupViewed()
        ButtonBottomSheetFragment.showDialog(
            fragment = fragment,
            parentFragmentManager = fragment.parentFragmentManager,
            bottomSheetUIModel = ButtonPopupDialogUIModel(
                title = fragment.getString(R.string.privacy_policy_update_title),
                content = fragment.getString(R.string.privacy_policy_update_content),
                messageLinkText = fragment.getString(R.string.privacy_policy_update_link_text),
                primaryBtnTitle = fragment.getString(R.string.privacy_policy_update_confirm_btn)
            ),
            onConfirmCallBack = {
                setMixpanelEventForPrivacyPolicyAgreeClicked()
                confirmReadPrivacyAndProceed()
            },
            callbacks = ButtonBottomSheetFragment.DialogCallbacks(
                onMessageLinkCallBack = {
                    setMixpanelEventForPrivacyPolicyLinkClicked()
                    openPrivacyPolicyWebView()
                }
            )
        )
    }

    /**
     * 確認已閱讀隱私政策變更後導向主頁面。
     */
    private fun confirmReadPrivacyAndProceed() {
        // Navigation starts right after the confirm request, without waiting for its outcome;
        // observeApiState ignores both ConfirmReadPrivacy results.
        viewModel.confirmReadPrivacy()
        proceedToMainIfNeeded()
    }

    /**
     * 以 WebView 開啟隱私政策頁面。
     */
    private fun openPrivacyPolicyWebView() {
        val url = viewModel.getPrivacyPolicyUrl()
        // An empty URL opens nothing, and so does a fragment that is no longer attached to an
        // activity.
        if (url.isEmpty()) return
        val activity = fragment.activity ?: return
        WebViewComposeActivity.launch(
            context = activity,
            url = url,
            mixpanelKey = WebViewEvent.PRIVACY.key,
            topBarType = WebViewComposeActivity.WebViewTopBarType.FIXED,
            title = fragment.getString(R.string.register_privacy_title)
        )
    }

    /**
     * 導向主頁面。
     */
    private fun proceedToMainIfNeeded() {
        // No check is made here; proceedToMain is always called, and any condition is left to the
        // view model.
        viewModel.proceedToMain()
    }
}
