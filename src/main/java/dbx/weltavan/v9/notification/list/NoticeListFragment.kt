/*
 * Fragment of the ride tab. The component is built in onCreate and kept until onDestroy, so the
 * presenter survives view recreation. Each view creation attaches the shared adapter and starts a
 * load. After that, presenter calls drive the list: showPushList and showEmptyView switch between
 * the list and the empty view, removeAdapterItem drops one row, and unread counts go up to the
 * parent NotificationV9Fragment.
 */
package dbx.weltavan.v9.notification.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentNoticeListBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.notification.list.di.DaggerNoticeListComponent
import dbx.weltavan.v9.notification.list.di.NoticeListComponent
import dbx.weltavan.v9.notification.list.di.NoticeListModule
import dbx.weltavan.v9.notification.main.NotificationV9Fragment
import dbx.weltavan.v9.notification.model.NoticeListModel
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import java.util.ArrayList

import javax.inject.Inject

/**
 * The ride tab of the notification centre (NotificationV9Fragment): the stored push messages that
 * are not announcements.
 */
class NoticeListFragment : BaseV9Fragment(R.layout.fragment_notice_list), NoticeListContract.View {

    @Inject
    lateinit var presenter: NoticeListPresenter

    /**
     * Bound from the fragment's root view by the viewBinding delegate, so it needs a created view.
     */
    private val binding: FragmentNoticeListBinding by viewBinding { FragmentNoticeListBinding.bind(it) }

    /**
     * One adapter for the fragment's lifetime, kept across view recreations. A click first lowers
     * the unread count, passing the adapter's requestUpdate flag, and then opens the item.
     */
    private val adapter = NoticeListAdapter({ position, requestUpdate ->
        presenter.notifyLessUnReadCount(requestUpdate)
        presenter.handleItemClick(position)
    })

    /**
     * Lazy because requireActivity needs the fragment to be attached.
     */
    private val component: NoticeListComponent by lazy {
        DaggerNoticeListComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(NoticeListModule())
            .build()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NoticeListFragment = NoticeListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected in onCreate rather than onViewCreated so the presenter is created once per
        // fragment.
        component.inject(this)
        presenter.bindView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new layout manager each time, since the old one belonged to the destroyed
        // RecyclerView.
        binding.layoutList.rvNotificationList.layoutManager = LinearLayoutManager(view.context)
        binding.layoutList.rvNotificationList.adapter = adapter
        presenter.onViewCreated()
    }

    /** Reloads the list from the stored messages (after the list settings changed them). */
    fun reloadPushList() {
        presenter.fetchPushList()
    }

    override fun showPushList(pushList: ArrayList<NoticeListModel>) {
        binding.layoutList.emptyContentView.isVisible = false
        binding.layoutList.rvNotificationList.isVisible = true
        adapter.submitList(pushList)
    }

    @Suppress("NotifyDataSetChanged")
    override fun notifyPushList() {
        // Redraws every row without replacing the list.
        adapter.notifyDataSetChanged()
    }

    override fun removeAdapterItem(position: Int) {
        // Out-of-range positions are ignored, so a stale index does nothing.
        if (position in 0 until adapter.itemCount) adapter.removeItem(position)
    }

    override fun showEmptyView() {
        // Empties the adapter as well as hiding the list.
        adapter.submitList(emptyList())
        binding.layoutList.rvNotificationList.isVisible = false
        binding.layoutList.emptyContentView.isVisible = true
    }

    override fun notifyUnReadCountListener(unReadCount: Int) {
        (parentFragment as? NotificationV9Fragment)
            ?.setUnReadCount(NotificationV9Fragment.TabPageType.RIDE, unReadCount)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    /**
     * Released in onDestroy, so the presenter and router stay bound while the pager recreates the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroyView()
    }
}
