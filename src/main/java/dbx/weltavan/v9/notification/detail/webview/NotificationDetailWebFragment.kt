/*
 * Shows a notification's web page in a fragment and lets the user delete that notification.
 * newInstance stores the id and URL in the arguments, and onViewCreated reads them back.
 * onViewCreated first injects the API helper through a Dagger component. It then connects the
 * close button to popBack and the right title-bar button to a delete confirmation dialog, and
 * finally loads the URL. A confirmed delete posts a request while a loading dialog is shown. On
 * success it publishes a fragment result and pops back; on error it shows a toast.
 */
package dbx.weltavan.v9.notification.detail.webview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentNotificationDetailWebBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_request.AnnouncementDeleteRequest
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.notification.detail.webview.di.DaggerNotificationDetailWebComponent
import dbx.weltavan.v9.notification.detail.webview.di.NotificationDetailWebComponent
import dbx.weltavan.v9.notification.dialog.delete.PushDeleteDialogBuilder
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class NotificationDetailWebFragment : BaseV9Fragment(R.layout.fragment_notification_detail_web) {


    @Inject
    lateinit var apiHelper: AnnouncementApiContract

    private val binding: FragmentNotificationDetailWebBinding by viewBinding(FragmentNotificationDetailWebBinding::bind)

    /**
     * Built when the fragment is constructed; it only keeps the fragment and looks up its context
     * when the dialog is shown.
     */
    private val builder = PushDeleteDialogBuilder(this)

    /**
     * Lazy because requireActivity throws until the fragment is attached, so the component is
     * first built in onViewCreated.
     */
    private val component: NotificationDetailWebComponent by lazy {
        val application = requireActivity().application as WeltaVanApplication
        DaggerNotificationDetailWebComponent.builder()
            .appComponent(application.appComponent)
            .fragment(this)
            .build()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root view consumes touches so they do not fall through to views underneath.
        view.isClickable = true
        // Must run before apiHelper is touched in the click handler, or the lateinit property
        // throws.
        component.inject(this)
        binding.titleBarSubView.setCloseListener {
            popBack()
        }

        // Null when no arguments were set; msgId is then passed unchanged into the delete request.
        val msgId = arguments?.getInt(ID)

        binding.titleBarSubView.setRightButtonClickListener {
            builder.showDeleteHintDialog { isConfirmDeleting ->
                if (!isConfirmDeleting) return@showDeleteHintDialog
                // Every outcome of postDelete hides this dialog again, in both onSuccess and
                // onError.
                setLoadingDialog(true)
                apiHelper.postDelete(body = AnnouncementDeleteRequest(id = msgId), onSuccess = {
                    setLoadingDialog(false)
                    setRemovePushResult()
                    popBack()
                }, onError = {
                    setLoadingDialog(false)
                    showV9Toast(it)
                })
            }
        }
        val url = arguments?.getString(WEB_URL)
        binding.baseWebLayout.loadUrl(url = url)
    }

    private fun setRemovePushResult() {
        // The request key and the "RemovePushMsg" flag must match what the listener on the
        // activity's fragment manager reads.
        activity?.supportFragmentManager?.setFragmentResult("NoticeListRequestKey", bundleOf("RemovePushMsg" to true))
    }

    companion object {
        val WEB_URL = "WEB_URL"
        val ID = "ID"

        @JvmStatic
        fun newInstance(id: Int, url: String): NotificationDetailWebFragment {
            return NotificationDetailWebFragment().apply { arguments = bundleOf(WEB_URL to url, ID to id) }
        }
    }
}
