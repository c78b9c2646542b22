/*
 * Shows a bottom-sheet menu for one trip history entry, with entries for service description,
 * contacting customer service, deleting the entry and taking a screenshot. `newInstance` packs the
 * job ID and the delete-row flag into the arguments. `onViewCreated` injects the presenter through
 * Dagger, binds this view to it and wires each tap to a presenter call. The presenter answers
 * through the view methods here. Delete and screenshot results reach the host through
 * `ActionListener`, after this sheet dismisses itself. The presenter is unbound again in
 * `onDestroyView`.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.di.DaggerHistoryDetailMenuComponent
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.di.HistoryDetailMenuComponent
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.di.HistoryDetailMenuModule

import javax.inject.Inject

class HistoryDetailMenuDialogFragment : BottomSheetDialogFragment(), HistoryDetailMenuContract.View {

    companion object {
        val TAG: String = HistoryDetailMenuDialogFragment::class.java.simpleName
        const val ARG_JOB_ID = "ARG_JOB_ID"
        const val ARG_IS_SHOW_DELETE = "ARG_IS_SHOW_DELETE"

        fun newInstance(jobID: String, isShowDelete: Boolean): HistoryDetailMenuDialogFragment {
            return HistoryDetailMenuDialogFragment().also {
                it.arguments = Bundle().apply {
                    putString(ARG_JOB_ID, jobID)
                    putBoolean(ARG_IS_SHOW_DELETE, isShowDelete)
                }
                // Back presses and outside taps cannot close the sheet. It closes only through the
                // cancel row or through the dismiss calls in `popBackToHistoryList` and
                // `screenshot`.
                it.isCancelable = false
            }
        }
    }

    @Inject
    lateinit var presenter: HistoryDetailMenuPresenter

    @Inject
    lateinit var alertDialogBuilder: AlertDialogBuilder

    private var actionListener: ActionListener? = null

    /**
     * Built on first use, in `onViewCreated`, from the application's `appComponent`. The fragment
     * must therefore be attached to an activity at that point.
     */
    private val component: HistoryDetailMenuComponent by lazy {
        DaggerHistoryDetailMenuComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(HistoryDetailMenuModule())
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the dialog is shown, so it runs once the Material sheet container
        // `design_bottom_sheet` exists and can be looked up.
        dialog!!.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog

            val dialogView = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!

            // Expand fully and prevent dragging
            val bottomSheetBehavior = BottomSheetBehavior.from(dialogView)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false
        }

        return inflater.inflate(R.layout.fragment_history_detail_menu_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
        // Injection must come before `bindView` and `initView`; both use the lateinit `presenter`,
        // which throws if it is read before it is assigned.
        component.inject(this)
        presenter.bindView(this)
        initView()
    }

    /**
     * Lets the host react after the sheet closes. If no listener has been set, both callbacks are
     * silently dropped.
     */
    interface ActionListener {
        fun onDeleteClicked()
        fun screenshot()
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    private fun initView() {
        // Defaults to true only when there are no arguments at all. `newInstance("J1", false)`
        // hides both the delete row and its divider `viewLine2`.
        val isShowDelete =
            arguments?.getBoolean(ARG_IS_SHOW_DELETE) ?: true

        setShowDeleteVisible(isShowDelete)

        requireView().findViewById<ConstraintLayout>(R.id.clCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.tvServiceDesc).setOnClickListener {
            // The dialog title is a hard-coded literal, not a string resource.
            presenter.openServiceDescDialog("服務說明")
        }

        requireView().findViewById<TextView>(R.id.tvContactCS).setOnClickListener {
            presenter.openPhoneCallDialog()
        }

        requireView().findViewById<TextView>(R.id.tvDeleteHistory).setOnClickListener {
            // Without a job ID in the arguments, the tap does nothing.
            arguments?.getString(ARG_JOB_ID)?.let { jobID ->
                presenter.openDeleteHistoryDialog(jobID)
            }
        }

        requireView().findViewById<TextView>(R.id.tvScreenshot).setOnClickListener {

            // The presenter decides what happens next; the view's `screenshot` closes the sheet
            // before calling the host.
            presenter.openPhoneScreenshotDialog()

        }
    }

    private fun setShowDeleteVisible(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<View>(R.id.viewLine2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDeleteHistory).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.viewLine2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDeleteHistory).visibility = View.GONE
        }
    }

    override fun makePhoneCall(phoneNumber: String) {

        requireActivity().startActivity(Intent().apply {
            // `ACTION_DIAL` opens the dialer with the number filled in but does not place the
            // call.
            action = Intent.ACTION_DIAL
            data = Uri.parse("tel:${phoneNumber}")
        })
    }

    override fun setProgressDialog(isShow: Boolean) {
        if (isShow) {
            ShowDialogManager.showProgressDialog(requireContext())
        } else {
            ShowDialogManager.hideProgressDialog()
        }
    }

    override fun popBackToHistoryList() {
        // The sheet closes before the host is told to return to the list. The allowing-state-loss
        // variant avoids the exception that plain `dismiss` throws after the state has been saved.
        dismissAllowingStateLoss()
        actionListener?.onDeleteClicked()
    }

    override fun screenshot() {
        dismissAllowingStateLoss()
        actionListener?.screenshot()
    }

    override fun showErrorMsgUI(errorMsg: String) {
        ShowDialogManager.showHintDialog(requireContext(), errorMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with `bindView` in `onViewCreated`, so the presenter does not call into a view
        // that has been destroyed.
        presenter.unbindView()
    }

}
