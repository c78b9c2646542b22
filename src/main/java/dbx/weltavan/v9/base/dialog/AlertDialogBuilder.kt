/*
 * Shows alert dialogs with one, two or three buttons by packing the display strings into a Bundle
 * for AlertPatternDialogFragment and attaching an OnActionClickListener that routes each button
 * press to caller-supplied lambdas. Every method follows the same order: build the Bundle, create
 * the fragment, set its arguments and cancelability, register the listener, then show it only if
 * the FragmentManager has neither saved its state nor been destroyed. A confirm press also logs an
 * acknowledge event when the confirm label equals the alert_button_IKnow text, and a close press
 * always logs a close event.
 */
package dbx.weltavan.v9.base.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAcknowledgeClicked
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

/**
 * Holds no state, so one instance can serve any number of calls, and each call builds a new
 * fragment.
 */
class AlertDialogBuilder {
    /**
     * show two button alert dialog
     *
     * @param context
     * @param fragmentManager
     * @param title default : R.string.callCarNotify_alertTitle_notify
     * @param content
     * @param isCancelable default: true
     * @param confirmString default : R.string.alert_button_confirm
     * @param cancelString default : R.string.alert_button_cancel
     *
     * @param confirmCallBack confirm btn click callback
     * @param cancelCallBack subaction / cancel btn 皆會觸發
     * @param closeCallBack close btn 才會觸發
     */
    fun showTwoButtonPopupDialog(
        context: Context,
        fragmentManager: FragmentManager,
        title: String = context.getString(R.string.callCarNotify_alertTitle_notify),
        content: String,
        isCancelable: Boolean = true, confirmString: String = context.getString(R.string.alert_button_confirm),
        cancelString: String = context.getString(R.string.alert_button_cancel),
        confirmCallBack: (() -> Unit)? = null,
        cancelCallBack: (() -> Unit)? = null,
        closeCallBack: (() -> Unit)? = null
    ) {
        // Arguments are stored under literal string keys, and the other two methods repeat the
        // same keys.
        val extra: Bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", title)
            putString("EXTRA_KEY_ALERT_MESSAGE", content)
            putString("EXTRA_KEY_CONFIRM", confirmString)
            putString("EXTRA_KEY_NEGATIVE_ACTION", cancelString)
        }

        val dialog = AlertPatternDialogFragment().apply {
            arguments = extra
            // The explicit this is needed because the isCancelable parameter shadows the fragment
            // property inside apply, so the bare name would refer to the parameter.
            this.isCancelable = isCancelable
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    confirmCallBack?.invoke()
                    // Matching is done on the label text rather than on a resource id. If a caller
                    // passes context.getString(R.string.alert_button_IKnow) as confirmString, the
                    // event fires right after confirmCallBack. With the default confirm label it
                    // fires only if both resources resolve to identical text.
                    if (confirmString == context.getString(R.string.alert_button_IKnow)) {
                        setMixpanelEventForAcknowledgeClicked()
                    }
                }

                // The negative and sub actions both call cancelCallBack, so the caller cannot tell
                // which of the two was pressed.
                override fun onNegativeActionClick() {
                    cancelCallBack?.invoke()
                }

                override fun onSubActionClick() {
                    cancelCallBack?.invoke()
                }

                // Link clicks in the message are ignored by this variant.
                override fun onMessageLinkUrlClick() {
                }

                // The close event is logged even when closeCallBack is null, and it is logged
                // after the callback runs.
                override fun onCloseClick() {
                    closeCallBack?.invoke()
                    setAnalyticsEventForCloseClicked()
                }

            })
        }

        // Committing a fragment after the manager has saved its state throws
        // IllegalStateException, so the show is skipped instead. In that case nothing appears and
        // none of the callbacks ever run. dialog.tag is still null at this point because the
        // fragment has not been added yet.
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            dialog.show(fragmentManager, dialog.tag)
        }
    }

    /**
     * @param context
     * @param fragmentManager
     * @param title default : R.string.callCarNotify_alertTitle_notify
     * @param content
     * @param confirmString default : R.string.alert_button_confirm
     * @param isCancelable default: true
     * @param confirmCallBack confirm btn click callback
     * @param cancelCallBack close btn 才會觸發
     */
    fun showOneButtonPopupDialog(
        context: Context, fragmentManager: FragmentManager,
        title: String = context.getString(R.string.callCarNotify_alertTitle_notify),
        content: String,
        confirmString: String = context.getString(R.string.alert_button_confirm),
        isCancelable: Boolean = true,
        confirmCallBack: (() -> Unit)? = null,
        cancelCallBack: (() -> Unit)? = null
    ) {
        // No negative-action label is stored, so only the confirm text is supplied for the
        // buttons.
        val extra: Bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", title)
            putString("EXTRA_KEY_ALERT_MESSAGE", content)
            putString("EXTRA_KEY_CONFIRM", confirmString)
        }

        val dialog = AlertPatternDialogFragment().apply {
            arguments = extra
            this.isCancelable = isCancelable
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    confirmCallBack?.invoke()
                    if (confirmString == context.getString(R.string.alert_button_IKnow)) {
                        setMixpanelEventForAcknowledgeClicked()
                    }
                }

                // Here cancelCallBack is tied to the close button, not to a negative button as in
                // the two-button variant.
                override fun onCloseClick() {
                    cancelCallBack?.invoke()
                    setAnalyticsEventForCloseClicked()
                }

                // The sub, negative and link actions do nothing in this variant.
                override fun onSubActionClick() {
                }

                override fun onNegativeActionClick() {
                }

                override fun onMessageLinkUrlClick() {
                }
            })
        }

        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            dialog.show(fragmentManager, dialog.tag)
        }
    }

    /**
     * show three button alert dialog; each button has its own callback
     */
    fun showThreeButtonDialog(
        context: Context, fragmentManager: FragmentManager,
        title: String = context.getString(R.string.callCarNotify_alertTitle_notify),
        content: String,
        confirmString: String = context.getString(R.string.alert_button_confirm),
        cancelString: String = context.getString(R.string.alert_button_cancel),
        subString: String = "",
        urlMessageTitle: String? = null,
        isCancelable: Boolean = true,
        useVerticalLayout: Boolean = false,
        confirmCallBack: (() -> Unit)? = null,
        cancelCallBack: (() -> Unit)? = null,
        subCallBack: (() -> Unit)? = null,
        closeCallBack: (() -> Unit)? = null,
        messageLinkUrlClick: (() -> Unit)? = null
    ) {
        // urlMessageTitle may be null, and putString stores the null as it is.
        val extra: Bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", title)
            putString("EXTRA_KEY_ALERT_MESSAGE", content)
            putString("EXTRA_KEY_CONFIRM", confirmString)
            putString("EXTRA_KEY_NEGATIVE_ACTION", cancelString)
            putString("EXTRA_KEY_SUB_ACTION", subString)
            // Stored as a boolean flag next to the strings and passed on unchanged from
            // useVerticalLayout.
            putBoolean("EXTRA_USE_VERTICAL_THREE_BTN_LAYOUT", useVerticalLayout)
            putString("EXTRA_KEY_ALERT_MESSAGE_FORMAT_URL", urlMessageTitle)
        }

        val dialog = AlertPatternDialogFragment().apply {
            arguments = extra
            this.isCancelable = isCancelable
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    confirmCallBack?.invoke()
                    if (confirmString == context.getString(R.string.alert_button_IKnow)) {
                        setMixpanelEventForAcknowledgeClicked()
                    }
                }

                override fun onNegativeActionClick() {
                    cancelCallBack?.invoke()
                }

                // Unlike the two-button variant, the sub action has its own callback, separate
                // from cancelCallBack.
                override fun onSubActionClick() {
                    subCallBack?.invoke()
                }

                // This is the only variant that forwards message link clicks to the caller.
                override fun onMessageLinkUrlClick() {
                    messageLinkUrlClick?.invoke()
                }

                override fun onCloseClick() {
                    closeCallBack?.invoke()
                    setAnalyticsEventForCloseClicked()
                }
            })
        }

        // This is the same state guard as in the other methods, so a dialog requested after state
        // is saved is dropped silently.
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            dialog.show(fragmentManager, dialog.tag)
        }
    }
}
