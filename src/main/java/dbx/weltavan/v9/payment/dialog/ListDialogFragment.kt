/*
 * Shows a bottom sheet with a title bar, an optional two-tab status strip, a vertical RecyclerView
 * list and a confirm button. Callers build it through newInstance, which packs the title and two
 * flags into the arguments Bundle, and they assign the adapter and callbacks before it is shown.
 * setupDialog inflates the binding, reads those arguments, wires the listeners and attaches the
 * adapter, and onResume fires the resume callback. Methods that touch binding work only after
 * setupDialog has run.
 */
package dbx.weltavan.v9.payment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.FragmentListDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.payment.views.PaymentTabState

class ListDialogFragment : WeltaVanV9BottomSheetDialog() {
    private var mView: View? = null
    private var confirmClickCallBack: (() -> Unit)? = null
    private var onResumeCallBack: (() -> Unit)? = null
    private var onStatusTabClickCallBack: ((isLeft: Boolean) -> Unit)? = null
    /**
     * Read only once, at the end of setupDialog, so it must be assigned before the dialog is set
     * up; a later assignment never reaches the list.
     */
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private lateinit var binding: FragmentListDialogBinding

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = FragmentListDialogBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)
        setDialogHeight(binding.root)
        mView = binding.root

        // A missing Bundle or key yields false, which hides the tabs and disables the confirm
        // button.
        val isShowStatus = arguments?.getBoolean(ARG_IS_SHOW_STATUS) ?: false
        val confirmClickEnabled = arguments?.getBoolean(ARG_CONFIRM_CLICK_ENABLED) ?: false

        setStatusTabVisibility(isShowStatus)
        setConfirmClickEnabled(confirmClickEnabled)
        // With no stored title the method returns here, so the close, confirm and tab listeners
        // and the adapter are never set.
        binding.viewPopupTitle.setTitleText(arguments?.getString("title") ?: return)
        binding.viewPopupTitle.setCloseListener { dismissAllowingStateLoss() }
        // Dismissal is requested before the confirm callback runs.
        binding.belowPrimaryButton.setButtonClickListener {
            dismissAllowingStateLoss()
            confirmClickCallBack?.invoke()
        }
        binding.statusTabLayout.setOnSelectListener { state ->
            when (state) {
                PaymentTabState.LEFT_TAB -> {
                    onStatusTabClickCallBack?.invoke(true)
                }

                PaymentTabState.RIGHT_TAB -> {
                    onStatusTabClickCallBack?.invoke(false)
                }
            }
        }
        adapter?.let {
            setListAdapter(it)
        }
    }

    companion object {
        /**
         * confirmClickEnabled defaults to true, and isVisible is stored under ARG_IS_SHOW_STATUS,
         * where it controls the status tabs.
         */
        fun newInstance(
            title: String,
            isVisible: Boolean,
            confirmClickEnabled: Boolean = true,
        ): ListDialogFragment {
            val f = ListDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putBoolean(ARG_IS_SHOW_STATUS, isVisible)
            bundle.putBoolean(ARG_CONFIRM_CLICK_ENABLED, confirmClickEnabled)
            f.arguments = bundle
            return f
        }
    }

    /**
     * Runs the resume callback on every resume, the first showing included.
     */
    override fun onResume() {
        super.onResume()
        onResumeCallBack?.invoke()
    }

    fun setConfirmClickListener(confirmClickCallBack: () -> Unit) {
        this.confirmClickCallBack = confirmClickCallBack
    }

    fun setOnResumeClickListener(onResumeCallBack: () -> Unit) {
        this.onResumeCallBack = onResumeCallBack
    }

    private fun setListAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding.rvList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = adapter
    }

    /**
     * Touches the lateinit binding, so a call before setupDialog throws
     * UninitializedPropertyAccessException.
     */
    fun setConfirmClickEnabled(isEnabled: Boolean) {
        binding.belowPrimaryButton.setButtonEnabled(isEnabled)
    }

    // The sheet takes 90% of the screen height.
    private fun setDialogHeight(view: View) {
        // Example: a screen height of 2345 gives 2110.5, which toInt truncates to 2110.
        val layoutParams = view.layoutParams
        layoutParams.height = (ScreenUtil().getScreenHeight() * 0.9f).toInt()
    }

    private fun setStatusTabVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.statusTabLayout.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, also frees the strip's space in the layout.
            binding.statusTabLayout.visibility = View.GONE
        }
    }
}
