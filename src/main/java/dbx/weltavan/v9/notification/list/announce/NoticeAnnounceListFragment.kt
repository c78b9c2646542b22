/*
 * The announcement tab's list of announcements and pushes. Dagger injects the presenter in
 * onCreate, and the presenter is bound to this view there. onViewCreated attaches the adapter and
 * asks the presenter to load. After that, the presenter drives the screen through the
 * Contract.View callbacks: loading, list, empty view, errors and the unread count. Taps on rows
 * and the parent's list-settings actions (reloadAllRead, deleteAll) go back to the presenter. The
 * presenter is released only in onDestroy, so it outlives the view while the pager recreates it.
 */
package dbx.weltavan.v9.notification.list.announce

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentNoticeAnnounceListBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.notification.list.NoticeListAdapter
import dbx.weltavan.v9.notification.list.announce.di.DaggerNoticeAnnounceListComponent
import dbx.weltavan.v9.notification.list.announce.di.NoticeAnnounceListComponent
import dbx.weltavan.v9.notification.main.NotificationV9Fragment
import dbx.weltavan.v9.notification.model.NoticeListModel
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

/**
 * The announcement tab of the notification centre (NotificationV9Fragment).
 */
class NoticeAnnounceListFragment : BaseV9Fragment(R.layout.fragment_notice_announce_list),
    NoticeAnnounceListContract.View {

    /**
     * Set by component.inject in onCreate, so it must not be read before onCreate runs.
     */
    @Inject
    lateinit var presenter: NoticeAnnounceListPresenter

    private val binding: FragmentNoticeAnnounceListBinding by viewBinding {
        FragmentNoticeAnnounceListBinding.bind(it)
    }

    private val toast = WeltaVanV9Toast()

    /**
     * A tap passes its position and requestUpdate. The row is looked up in the adapter's current
     * list, so a stale position finds nothing and the tap is dropped. The unread count is lowered
     * before the detail page opens.
     */
    private val adapter = NoticeListAdapter({ position, requestUpdate ->
        currentListItem(position)?.let { model ->
            presenter.notifyLessUnReadCount(requestUpdate, model)
            presenter.launchDetailPage(position, model)
        }
    })

    /**
     * Built on first use in onCreate. It needs the fragment attached, because it reads the
     * application's appComponent through requireActivity().
     */
    private val component: NoticeAnnounceListComponent by lazy {
        DaggerNoticeAnnounceListComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NoticeAnnounceListFragment = NoticeAnnounceListFragment()
    }

    /**
     * getOrNull turns an out-of-range position into null instead of throwing. With three rows,
     * position 3 gives null.
     */
    private fun currentListItem(position: Int): NoticeListModel? = adapter.currentList.getOrNull(position)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before bindView, because presenter is a lateinit that only inject fills.
        component.inject(this)
        presenter.bindView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, because the pager can destroy the view and build a new one
        // while the fragment and adapter live on.
        binding.listLayout.rvNotificationList.layoutManager = LinearLayoutManager(view.context)
        binding.listLayout.rvNotificationList.adapter = adapter
        // Runs after the adapter is attached, so a list the presenter submits has a RecyclerView
        // to show it.
        presenter.onViewCreated()
    }

    /** The list settings marked every item read. */
    fun reloadAllRead() {
        presenter.reloadNoticeAnnoinceListAllRead()
    }

    /** The list settings removed every item. */
    fun deleteAll() {
        presenter.deleteAllNoticeList()
    }

    /**
     * The tabs are children of NotificationV9Fragment. When the parent is something else, the
     * count is dropped.
     */
    override fun notifyUnReadCountToParentFragment(count: Int) {
        (parentFragment as? NotificationV9Fragment)
            ?.setUnReadCount(NotificationV9Fragment.TabPageType.ANNOUNCE, count)
    }

    override fun setLoadingView(isShow: Boolean) {
        binding.progressBar.isVisible = isShow
    }

    @Suppress("NotifyDataSetChanged")
    override fun setListAllReadStatus() {
        // The items are changed in place rather than replaced, so every row is redrawn with a full
        // notifyDataSetChanged.
        adapter.currentList.forEach { it.read = true }
        adapter.notifyDataSetChanged()
    }

    override fun deleteAdapterItem(position: Int) {
        // Out-of-range positions are ignored.
        if (position !in 0 until adapter.itemCount) return
        // Read before removal: a count of 1 means the list is about to become empty and the empty
        // view replaces it. A count of 3 leaves the list shown.
        val isLastItem = adapter.itemCount == 1
        adapter.removeItem(position)
        showEmptyListView(isLastItem)
    }

    override fun clearAdapterToEmptyView() {
        // Submitting an empty list, not clearing items, keeps the adapter's current list in step
        // with what is shown.
        adapter.submitList(emptyList())
        showEmptyListView(true)
    }

    override fun showEmptyListView(isShow: Boolean) {
        // The empty view and the list are always shown one at a time.
        binding.listLayout.emptyContentView.isVisible = isShow
        binding.listLayout.rvNotificationList.isVisible = !isShow
    }

    override fun submitRecyclerViewList(noticeList: List<NoticeListModel>) {
        adapter.submitList(noticeList)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        toast.showToast(context, errorMsg)
    }

    /**
     * Released in onDestroy, so the presenter and router stay bound while the pager recreates the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released here, not in onDestroyView.
        presenter.onDestroyView()
        toast.cancelToast()
    }
}
