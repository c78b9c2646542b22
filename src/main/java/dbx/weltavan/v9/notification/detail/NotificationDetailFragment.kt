/*
 * Runs a notification detail screen as the passive view of a presenter. Dagger injects the
 * presenter, dialog builder, shared bean and toast in onCreate, and only then is the fragment
 * bound to the presenter. Once the view exists, the presenter receives the fragment arguments.
 * List items, loading state, errors and delete confirmations reach the screen through the
 * contract's View methods implemented here. Title bar, back press and primary button taps are
 * forwarded to the presenter, and onDestroy tears the presenter down and cancels the toast.
 */
package dbx.weltavan.v9.notification.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentNotificationDetailBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNotificationDetailViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.notification.detail.data.BaseTypeItem
import dbx.weltavan.v9.notification.detail.di.DaggerNotificationDetailComponent
import dbx.weltavan.v9.notification.detail.di.NotificationDetailComponent
import dbx.weltavan.v9.notification.detail.di.NotificationDetailModule
import dbx.weltavan.v9.notification.dialog.delete.PushDeleteDialogBuilder
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class NotificationDetailFragment : BaseV9Fragment(R.layout.fragment_notification_detail), NotificationDetailContract.View {

    @Inject
    lateinit var presenter: NotificationDetailPresenter

    @Inject
    lateinit var alertPopupBuilder: AlertDialogBuilder

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var offlineToast: WeltaVanV9Toast

    private val binding: FragmentNotificationDetailBinding by viewBinding { FragmentNotificationDetailBinding.bind(it) }
    private var adapter: NotificationDetailAdapter? = null

    /**
     * Built when the fragment is constructed, so the dialog builder keeps this fragment for its
     * whole life.
     */
    private val builder: PushDeleteDialogBuilder = PushDeleteDialogBuilder(this)

    /**
     * Lazy because requireActivity throws until the fragment is attached; the first access in
     * onCreate happens after attachment.
     */
    private val component: NotificationDetailComponent by lazy {
        DaggerNotificationDetailComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(NotificationDetailModule())
            .build()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NotificationDetailFragment {
            return NotificationDetailFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before bindView, because touching the lateinit presenter before
        // injection throws UninitializedPropertyAccessException.
        component.inject(this)
        presenter.bindView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are handed over only after the view exists, so view callbacks that use the
        // binding are safe to run from here.
        presenter.onViewCreated(arguments, commonBean)
    }

    override fun initRecyclerView() {
        // When detached, no adapter is created, and setNotificationDetailAdapter then silently
        // does nothing because adapter stays null.
        val targetContext = context ?: return
        binding.rvNotificationDetail.layoutManager = LinearLayoutManager(targetContext)
        adapter = NotificationDetailAdapter()
        binding.rvNotificationDetail.adapter = adapter
    }

    override fun setCloseListener() = with(binding) {
        titleBarSubView.setCloseListener {
            presenter.closePage()
        }
    }

    override fun setBackPressedListener() {
        handleBackPressed {
            // Unlike the title bar close button, closing by back press also logs the last page
            // clicked analytics event first.
            setAnalyticsEventForLastPageClicked()
            presenter.closePage()
        }
    }

    override fun setDeletePushMsgListener() {
        binding.titleBarSubView.setRightButtonClickListener {
            presenter.deletePushMsg()
        }
    }

    override fun setNotificationDetailAdapter(pushMessages: ArrayList<BaseTypeItem>) {
        adapter?.submitList(pushMessages)
    }

    override fun showDeleteHintDialog(callBack: (Boolean) -> Unit) {
        // The dialog's confirm or cancel result is passed to the presenter's callback unchanged.
        builder.showDeleteHintDialog { isSureAction ->
            callBack(isSureAction)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is tied to fragment destruction, not to view destruction, despite the presenter
        // method's name.
        presenter.onDestroyView()
        offlineToast.cancelToast()
    }

    override fun setActionButtonVisiable(isShow: Boolean) {
        binding.belowPrimaryButton.apply {
            visibility = if (isShow) View.VISIBLE else View.GONE

            // The listener is installed even when the button is hidden, and each call replaces the
            // previous one.
            setButtonClickListener {
                setMixpanelEventForNotificationDetailViewed(notificationTitle)
                // The lambda is the presenter's fallback; it shows a one-button "not found" popup
                // only while a context is still attached.
                presenter.actionClickFlow {
                    this@NotificationDetailFragment.context?.let {
                        alertPopupBuilder.showOneButtonPopupDialog(it, parentFragmentManager, content = getString(R.string.common_not_found))
                    }
                }
            }
        }
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        offlineToast.showToast(context, errorMsg)
    }

    /**
     * Read from the presenter on every access, so it reflects whatever notification is currently
     * loaded.
     */
    private val notificationTitle: String?
        get() = presenter.getNotificationTitle()
}
