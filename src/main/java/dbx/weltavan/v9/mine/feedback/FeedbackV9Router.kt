/*
 * Handles navigation and dialogs for the feedback screen: it shows one- and two-button alerts
 * through AlertDialogBuilder, shows a camera/album bottom-sheet menu, launches image-picker or
 * camera intents through launchers the caller passes in, and finishes the host activity. Methods
 * that touch the screen reach it through the nullable fragment reference, so once unregister()
 * clears it they silently do nothing. selectPicture and openCamera do not use the fragment.
 */
package dbx.weltavan.v9.mine.feedback

import android.content.Intent
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.enums.FeedbackSendState
import dbx.weltavan.v9.base.util.FileDeleteUtil
import dbx.weltavan.v9.mine.profile.dialog.MenuV9BottomSheetFragment

class FeedbackV9Router(
    private var fragment: FeedbackV9Fragment?,
    private val alert: AlertDialogBuilder
) : FeedbackV9Contract.Router {

    /**
     * Both callbacks finish the activity and the dialog cannot be cancelled, so closing it always
     * closes the page. A null notice is shown as empty text.
     */
    override fun showMsgTypeListErrorDialog(noticeString: String?) {
        fragment?.context?.let {
            // If the fragment has been cleared by the time the arguments are built, return@let
            // skips showing the dialog.
            alert.showOneButtonPopupDialog(
                context = it,
                fragmentManager = fragment?.childFragmentManager ?: return@let,
                content = noticeString.orEmpty(),
                isCancelable = false,
                confirmCallBack = {
                    fragment?.activity?.finish()
                },
                cancelCallBack = {
                    fragment?.activity?.finish()
                }
            )
        }
    }

    /**
     * Unlike the message-type error, this dialog has no callbacks, so dismissing it leaves the
     * user on the page.
     */
    override fun showFeedbackErrorDialog(noticeString: String?) {
        fragment?.context?.let {
            alert.showOneButtonPopupDialog(
                context = it,
                fragmentManager = fragment?.childFragmentManager ?: return@let,
                content = noticeString.orEmpty(),
                isCancelable = false
            )
        }
    }

    /**
     * Uses parentFragmentManager rather than childFragmentManager. The order of the list sets the
     * order of the menu items: camera first, then album.
     */
    override fun launchUploadPhotoMenuDialog(changeCallBack: ((MenuV9BottomSheetFragment.MenuPositionType) -> Unit)) {
        this.fragment?.let { fragment ->
            fragment.context?.let { context ->
                val fragmentManager = fragment.parentFragmentManager
                val list = ArrayList<String>()
                list.add(context.getString(R.string.account_center_title_camera))
                list.add(context.getString(R.string.feedback_button_title_select_from_album))
                MenuV9BottomSheetFragment.showDialog(fragment, fragmentManager, list, changeCallBack)
            }
        }
    }

    override fun selectPicture(resultImageLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        resultImageLauncher.launch(intent)
    }

    override fun openCamera(resultCameraLauncher: ActivityResultLauncher<Intent>) {
        // No output URI is attached, so the capture result comes back only through the launcher's
        // callback.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        resultCameraLauncher.launch(intent)
    }

    /**
     * Confirm ("leave") finishes the activity and then deletes the file at path. Cancel ("edit")
     * only dismisses, so the user stays on the page.
     */
    override fun showHintLeaveDialog(path: String?) {
        this.fragment?.let { fragment ->
            fragment.context?.let {
                // The callback reads the field again through this@FeedbackV9Router at click time.
                // If the router was unregistered first, finish is skipped but the file is still
                // deleted.
                alert.showTwoButtonPopupDialog(
                    context = it,
                    fragmentManager = fragment.childFragmentManager,
                    title = it.getString(R.string.feedback_alert_title_leave),
                    content = it.getString(R.string.feedback_alert_message_leave),
                    isCancelable = false,
                    cancelString = it.getString(R.string.alert_button_edit),
                    confirmString = it.getString(R.string.alert_button_leave),
                    confirmCallBack = {
                        this@FeedbackV9Router.fragment?.activity?.finish()
                        FileDeleteUtil.deleteFile(path)
                    }
                )
            }
        }
    }

    override fun setGoBackToMyPage() {
        // The result code must be set before finish so the calling screen receives the success
        // state.
        fragment?.activity?.setResult(FeedbackSendState.FEEDBACK_SEND_STATE_SUCCESS.value)
        fragment?.activity?.finish()
    }

    override fun finishPage() {
        fragment?.activity?.finish()
    }

    /**
     * Drops the fragment reference so the router no longer holds it after teardown. Later calls
     * then become no-ops.
     */
    override fun unregister() {
        this.fragment = null
    }


}
