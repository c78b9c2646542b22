/*
 * Shows a bottom-sheet notice whose title, body text and button label come from arguments set in
 * newInstance. onViewCreated reads them, fills only the views whose values are non-null, and calls
 * setPayFailView when the pay-fail flag is set. The close button and the title's close control
 * both dismiss with state loss allowed.
 */
package dbx.weltavan.v9.housekeeping.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import dbx.weltavan.databinding.FragmentAttentionDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.util.ScreenUtil

class AttentionDialogFragment : WeltaVanV9BottomSheetDialog() {
    private lateinit var binding: FragmentAttentionDialogBinding

    companion object {
        private const val EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE"
        private const val EXTRA_KEY_TICKET_OBJ = "EXTRA_KEY_TICKET_OBJ"
        private const val EXTRA_KEY_BUTTON_STRING = "EXTRA_KEY_BUTTON_STRING"
        private const val EXTRA_KEY_IS_FROM_PAY_FAIL = "EXTRA_KEY_IS_FROM_PAY_FAIL"
        /**
         * The body text is stored under the EXTRA_KEY_TICKET_OBJ key; null values still go into
         * the bundle and just leave the layout's default text, title or label.
         */
        fun newInstance(title: String? = null, text: String?, buttonString: String? = null, isFromPayFail: Boolean = false): AttentionDialogFragment {
            val fragment = AttentionDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_KEY_TITLE, title)
            bundle.putString(EXTRA_KEY_TICKET_OBJ, text)
            bundle.putString(EXTRA_KEY_BUTTON_STRING, buttonString)
            bundle.putBoolean(EXTRA_KEY_IS_FROM_PAY_FAIL, isFromPayFail )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAttentionDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = arguments?.getString(EXTRA_KEY_TICKET_OBJ)
        val title = arguments?.getString(EXTRA_KEY_TITLE)
        val buttonString = arguments?.getString(EXTRA_KEY_BUTTON_STRING)
        val isFromPayFail = arguments?.getBoolean(EXTRA_KEY_IS_FROM_PAY_FAIL)

        text?.let {
            // Turning the Spanned result into a String drops all styling, so HTML tags are
            // stripped and only plain text is shown.
            binding.text.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        }

        title?.let {
            binding.viewPopupTitle.setTitleText(it)
        }
        buttonString?.let {
            binding.btnClose.text = it
        }
        // Comparing with true also covers the null result when arguments are missing.
        if(isFromPayFail == true) {
            setPayFailView()
        }

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.viewPopupTitle.setCloseListener {
            dismissAllowingStateLoss()
        }
    }



    private fun setPayFailView() {
        context?.let {
            // Margins are given in dp (left 20, top 12, right 16, bottom 24) and converted to
            // pixels, only while a context is attached; the 16sp text size below is set either
            // way.
            val params = binding.text.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                ScreenUtil().convertDpToPixel(20F, it).toInt(),
                ScreenUtil().convertDpToPixel(12F, it).toInt(),
                ScreenUtil().convertDpToPixel(16F, it).toInt(),
                ScreenUtil().convertDpToPixel(24F, it).toInt(),
            )
            binding.text.layoutParams = params
        }
        binding.text.textSize = 16F
    }

}
