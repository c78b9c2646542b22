/*
 * Shows a bottom-sheet alert with a title, an image, an HTML-formatted message and one confirm
 * button. newInstance puts all four values into the fragment's arguments, and initView reads them
 * back once the view exists. A tap on the close icon only dismisses the sheet. A tap on the
 * confirm button first posts an empty result under ALERT_DIALOG_REQUEST and then dismisses.
 * setConfirmListener turns that result into a callback.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.databinding.FragmentAlertPictureDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog

class AlertPictureDialogFragment : WeltaVanV9BottomSheetDialog() {

    private lateinit var binding: FragmentAlertPictureDialogBinding

    companion object {
        const val ALERT_DIALOG_REQUEST = "ALERT_DIALOG_REQUEST"
        const val EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE"
        const val EXTRA_KEY_DRAWABLE_ID = "EXTRA_KEY_DRAWABLE_ID"
        const val EXTRA_KEY_ALERT_MESSAGE = "EXTRA_KEY_ALERT_MESSAGE"
        const val EXTRA_KEY_CONFIRM = "EXTRA_KEY_CONFIRM"

        /**
         * The values go into arguments rather than fields, so the framework can restore them when
         * it recreates the fragment.
         */
        fun newInstance(title: String, drawableId: Int, content: String, confirm: String): AlertPictureDialogFragment {
            return AlertPictureDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_KEY_TITLE to title,
                    EXTRA_KEY_DRAWABLE_ID to drawableId,
                    EXTRA_KEY_ALERT_MESSAGE to content,
                    EXTRA_KEY_CONFIRM to confirm
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlertPictureDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.viewPopupTitle.tvTitle.text = arguments?.getString(EXTRA_KEY_TITLE)
        // Bundle.getInt gives 0 when the key is missing, never null, so this block always runs.
        arguments?.getInt(EXTRA_KEY_DRAWABLE_ID)?.let {
            binding.ivIcon.setImageResource(it)
        }

        val html = arguments?.getString(EXTRA_KEY_ALERT_MESSAGE).orEmpty()

        // With an empty message, tvMessage keeps whatever text its layout sets.
        if (html.isNotEmpty()) {
            // HTML parsing folds newlines into spaces, so "a\nb" becomes "a<br />b" and still
            // shows on two lines.
            val messageHtml = arguments?.getString(EXTRA_KEY_ALERT_MESSAGE)?.replace("\n", "<br />")

            messageHtml?.let {
                binding.tvMessage.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }

        binding.viewPopupButton.btnCta.text = arguments?.getString(EXTRA_KEY_CONFIRM)

        binding.viewPopupTitle.ivClose.setOnClickListener {
            dismiss()
        }
        binding.viewPopupButton.btnCta.setOnClickListener {
            // The result bundle carries no data; only its arrival under this key means the user
            // confirmed.
            setFragmentResult(ALERT_DIALOG_REQUEST, bundleOf())
            dismiss()
        }
    }

    /**
     * The fragment must be attached here, because both this listener and setFragmentResult use
     * parentFragmentManager. The callback fires only once the host lifecycle is at least STARTED.
     */
    fun setConfirmListener(listener: () -> Unit) {
        setFragmentResultListener(ALERT_DIALOG_REQUEST) { _, _ ->
            listener()
        }
    }
}
