/*
 * Shows a bottom-sheet menu for one notification tab with three actions: mark all read, delete
 * all, and open notification settings. Each tap goes to the injected presenter. The presenter
 * calls back through the View methods here to ask for delete confirmation, show an error toast or
 * fire the host's completion callbacks. Injection must run before the presenter is bound. The
 * presenter is told when the view is destroyed so its router drops this fragment.
 */
package dbx.weltavan.v9.notification.dialog.listsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentMenuV9BottomsheetBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.notification.dialog.listsetting.di.DaggerNotificationBottomSheetComponent
import dbx.weltavan.v9.notification.dialog.listsetting.di.NotificationBottomSheetComponent
import dbx.weltavan.v9.notification.dialog.listsetting.di.NotificationBottomSheetModule
import javax.inject.Inject

class NotificationBottomSheetFragment : WeltaVanV9BottomSheetDialog(),
    NotificationBottomSheetContract.View {

    companion object {

        /**
         * Bundle key for the tab type, read back in onViewCreated and passed unchanged to the
         * presenter's read and remove actions.
         */
        val ARG_TAB_PAGE_TYPE = "arg_tab_page_type"

        fun newInstance(type: Int) =
            NotificationBottomSheetFragment().apply {
                arguments = bundleOf(ARG_TAB_PAGE_TYPE to type)
            }
    }

    /**
     * Set by the host through setReadCompleteCallBack; while it is null, setReadItemChangeCallBack
     * does nothing.
     */
    private var readCompleteCallBack: (() -> Unit)? = null

    private var removeClickCompleteCallBack: (() -> Unit)? = null

    @Inject
    lateinit var presenter: NotificationBottomSheetContract.Presenter

    @Inject
    lateinit var offlineToast: WeltaVanV9Toast

    @Inject
    lateinit var alertDialogBuilder: AlertDialogBuilder

    private lateinit var binding: FragmentMenuV9BottomsheetBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMenuV9BottomsheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the @Inject fields, so it must come before bindView; first use here builds the
        // lazy component, which needs the attached activity.
        component.inject(this)
        presenter.apply {
            bindView(this@NotificationBottomSheetFragment)
        }
        setTransparentBackground()

        // With no arguments bundle, no click listener is attached and the items do nothing; a
        // missing key reads as 0 through getInt.
        arguments?.let {
            val type = it.getInt(ARG_TAB_PAGE_TYPE)
            binding.apply {
                clCancel.setOnClickListener {
                    presenter.dimissDialog()
                }

                tvItem1.text = getString(R.string.announcement_button_allread)
                tvItem1.setOnClickListener {
                    presenter.setAllPushMsgRead(type)
                }

                tvItem2.text = getString(R.string.announcement_button_alldelete)
                tvItem2.setOnClickListener {
                    presenter.setAllPushMsgRemoved(type)
                }

                tvItem3.text = getString(R.string.announcement_button_notifysetting)
                tvItem3.setOnClickListener {
                    presenter.launchNoticeSettingPage()
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
        // Cancels any toast still showing from showErrorMsgUI when the sheet's view goes away.
        offlineToast.cancelToast()
    }

    /**
     * Opens a two-button confirmation and reports true for confirm and false for cancel. With no
     * context the dialog is not shown and callBack never runs, so the presenter takes no further
     * step.
     */
    override fun showHintDialog(callBack: (Boolean) -> Unit) {
        context?.let { ctx ->
            alertDialogBuilder.showTwoButtonPopupDialog(
                context = ctx,
                fragmentManager = parentFragmentManager,
                title = getString(R.string.announcement_alerttitle_delete),
                content = getString(R.string.announcement_alertcontent_confirmtodelete),
                confirmString = getString(R.string.announcement_button_alldelete),
                confirmCallBack = {
                    callBack(true)
                },
                cancelCallBack = {
                    callBack(false)
                }
            )
        }
    }

    /**
     * The presenter calls this after the mark-all-read step, whether or not that step succeeded.
     */
    override fun setReadItemChangeCallBack() {
        readCompleteCallBack?.invoke()
    }

    override fun setRemoveItemChangeCallBack() {
        removeClickCompleteCallBack?.invoke()
    }

    override fun showErrorMsgUI(errorMsg: String) {
        offlineToast.showToast(context, errorMsg)
    }

    fun setReadCompleteCallBack(completeCallBack: () -> Unit) {
        readCompleteCallBack = completeCallBack
    }

    fun setRemoveClickCompleteCallBack(completeCallBack: () -> Unit) {
        removeClickCompleteCallBack = completeCallBack
    }

    /**
     * Created on first access only. It needs an attached activity whose application is
     * WeltaVanApplication, or it throws.
     */
    val component: NotificationBottomSheetComponent by lazy {
        DaggerNotificationBottomSheetComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(NotificationBottomSheetModule())
            .build()
    }
}
