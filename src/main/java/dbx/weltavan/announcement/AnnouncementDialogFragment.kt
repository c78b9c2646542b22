/*
 * Shows an announcement in a dialog whose body is a BaseWebViewLayout, loading a URL taken from
 * the fragment arguments. newInstance packs the URL, the HTTP method and an optional POST body
 * into those arguments. onCreate sets the style, and onCreateView makes the window transparent and
 * inflates the layout. onViewCreated then wires the two dismiss controls, starts the web load and
 * sizes the frame. The companion flag isShowedDialog is set by show and stays true after dismissal
 * until other code sets it false. When the view is destroyed, the registered listener receives the
 * checkbox state once and is then dropped.
 */
package dbx.weltavan.announcement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dbx.weltavan.R
import dbx.weltavan.views.BaseWebViewLayout
import dbx.weltavan.views.BaseWebViewLayout.WebViewHttpMethodType
import dbx.weltavan.views.htextview.DisplayUtils
import java.io.Serializable
import kotlin.math.roundToInt

internal class AnnouncementDialogFragment : DialogFragment() {

    /**
     * Read and cleared in onDestroyView, so it fires at most once per view.
     */
    private var notShowAgainCallBack: ((isChecked: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //dialog transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both window calls are skipped when there is no dialog, because of the safe calls.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.dialog_announcement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btn_cta)?.setText(R.string.know)
        view.findViewById<Button>(R.id.btn_cta)?.setOnClickListener {
            // The button and the close icon both dismiss with state loss allowed, so a click that
            // arrives after the host has saved its state does not throw.
            dismissAllowingStateLoss()
        }

        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        loadWebviewLayout()
        setDialogSize(view)
    }

    private fun loadWebviewLayout() {
        // A missing or mismatched method becomes null, and a missing URL becomes an empty string.
        // Both are passed on to loadUrl as they are.
        val methodPair: Serializable? = arguments?.getSerializable(ARG_HTTP_METOD)
        val method = methodPair as? WebViewHttpMethodType
        val url = arguments?.getString(ARG_URL) ?: ""
        val postBodyString = arguments?.getString(ARG_POST_BODY_STRING)
        val webivewLayout = requireView().findViewById<BaseWebViewLayout>(R.id.baseWebViewLayout)
        webivewLayout?.loadUrl(url, method, true, postBodyString)
    }

    private fun setDialogSize(view: View) {
        val frameLayout = view.findViewById<ConstraintLayout>(R.id.clDialogFrame)
        val widthRatio = 0.9
        val heightRatio = 0.7
        // The frame is 90% of the screen width and 70% of its height, rounded. For example, a 1080
        // x 2340 screen gives 972 x 1638.
        val dialogWidth = (DisplayUtils.getScreenWidth() * widthRatio).roundToInt()
        val dialogHeight = (DisplayUtils.getScreenHeight() * heightRatio).roundToInt()
        frameLayout.layoutParams.width = dialogWidth
        frameLayout.layoutParams.height = dialogHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so the dialog is built later with this custom
        // theme.
        this.setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Custom)
        super.onCreate(savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If show throws, for instance after the manager has saved its state, the flag stays
            // false so a later check can try again.
            super.show(manager, tag)
            isShowedDialog = true
        } catch (e: Exception) {
            isShowedDialog = false
        }
    }

    override fun dismiss() {
        // Every dismiss route goes through the state-loss variant.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The checkbox is read only when a listener exists, and a missing checkbox counts as
        // unchecked.
        if (notShowAgainCallBack != null) {
            val isChecked = requireView().findViewById<AppCompatCheckBox>(R.id.cbNotShowAgain)?.isChecked ?: false
            notShowAgainCallBack?.invoke(isChecked)
        }
        notShowAgainCallBack = null
    }

    fun setNotShowAgainListener(listener: ((isChecked: Boolean) -> Unit)?) {
        notShowAgainCallBack = listener
    }

    companion object {
        const val TAG = "AnnouncementDialogFragment"

        const val ARG_URL = "ARG_URL"
        const val ARG_HTTP_METOD = "ARG_HTTP_METOD"
        const val ARG_POST_BODY_STRING = "ARG_POST_BODY_STRING"

        @JvmStatic
        var isShowedDialog = false

        @JvmStatic
        fun newInstance(url: String): AnnouncementDialogFragment {
            // This shortcut loads with GET and no body.
            return newInstance(url, WebViewHttpMethodType.GET, null)
        }

        @JvmStatic
        fun newInstance(url: String, httpMethod: WebViewHttpMethodType, postBodyString: String?): AnnouncementDialogFragment {
            val fragment = AnnouncementDialogFragment()
            val args = Bundle().apply {
                putString(ARG_URL, url)
                putSerializable(ARG_HTTP_METOD, httpMethod)
                // The body key is left out when null, so loadWebviewLayout reads null for it.
                if (postBodyString != null) {
                    putString(ARG_POST_BODY_STRING, postBodyString)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }
}
