/*
 * Hosts the two notification tabs in a ViewPager2, with tab titles that carry each tab's unread
 * count. The child list fragments report counts through setUnReadCount. Those counts are kept in
 * unReadCounts by tab ordinal and read back by getTabTitle, both when the mediator names the tabs
 * and when a count changes. The title bar's more button opens the list settings for the current
 * tab. The sheet's callbacks are routed to that tab's fragment, found among this fragment's
 * children.
 */
package dbx.weltavan.v9.notification.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentNotificationV9Binding
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetFragment
import dbx.weltavan.v9.notification.list.NoticeListFragment
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListFragment
import dbx.weltavan.v9.notification.model.PushCategoryType
import dbx.weltavan.v9.payment.base.BaseV9Fragment

/**
 * The notification centre: a ride tab (NoticeListFragment) and an announcement tab
 * (NoticeAnnounceListFragment), each tab titled with its unread count, and the list settings
 * (NotificationBottomSheetFragment) behind the title bar's right button.
 */
class NotificationV9Fragment : BaseV9Fragment(R.layout.fragment_notification_v9) {

    /** A tab's value is the push category it lists (see PushCategoryType). */
    enum class TabPageType(val value: Int) {
        /**
         * Entry order is tab order: position, ordinal and index into unReadCounts all match.
         */
        RIDE(PushCategoryType.RIDE.value),
        ANNOUNCE(PushCategoryType.ANNOUNCE.value)
    }

    private var binding: FragmentNotificationV9Binding? = null

    /**
     * Kept in the fragment, not the view, so counts survive view recreation and reapply when the
     * mediator re-titles the tabs.
     */
    private val unReadCounts = IntArray(TabPageType.entries.size)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNotificationV9Binding.bind(view).also { binding = it }

        binding.titleBarSubView.setTitleText(getString(R.string.notification_title))
        binding.titleBarSubView.setCloseListener { activity?.finish() }
        binding.titleBarSubView.setRightButton(R.drawable.ic_more_icon) { showListSetting() }

        // FragmentStateAdapter(this) puts the tab fragments in childFragmentManager, which is
        // where findChild and the tabs' parentFragment lookup rely on them being.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TabPageType.entries.size

            override fun createFragment(position: Int): Fragment =
                when (TabPageType.entries[position]) {
                    TabPageType.RIDE -> NoticeListFragment.newInstance()
                    TabPageType.ANNOUNCE -> NoticeAnnounceListFragment.newInstance()
                }
        }
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = getTabTitle(TabPageType.entries[position])
        }.attach()

        // Opened from a push of a category, the centre starts on that category's tab.
        if (savedInstanceState == null) {
            // A missing argument or missing arguments fall through without switching tabs. A
            // category with no tab gives -1 and leaves the pager on its first page.
            val category = arguments?.getInt(NOTIFICATION_TYPE_KEY, TabPageType.RIDE.value)
            TabPageType.entries.indexOfFirst { it.value == category }
                .takeIf { it >= 0 }
                ?.let { binding.viewPager.setCurrentItem(it, false) }
        }
    }

    /** A tab's list reports its unread count here. */
    fun setUnReadCount(type: TabPageType, count: Int) {
        // When the view is gone, only the stored count changes; the title is rebuilt from it when
        // the tabs are attached again.
        unReadCounts[type.ordinal] = count
        binding?.tabs?.getTabAt(type.ordinal)?.text = getTabTitle(type)
    }

    private fun getTabTitle(type: TabPageType): String {
        val title = getString(
            when (type) {
                TabPageType.RIDE -> R.string.notification_tab_ride
                TabPageType.ANNOUNCE -> R.string.notification_tab_announce
            }
        )
        val count = unReadCounts[type.ordinal]
        // A count of 3 gives "title (3)", and 0 or less gives the bare title.
        return if (count > 0) "$title ($count)" else title
    }

    private fun showListSetting() {
        // The tab is fixed when the sheet opens, so the callbacks act on that tab even if the user
        // swipes meanwhile.
        val type = TabPageType.entries[binding?.viewPager?.currentItem ?: 0]
        NotificationBottomSheetFragment.newInstance(type.value).apply {
            setReadCompleteCallBack {
                when (type) {
                    TabPageType.RIDE -> findChild<NoticeListFragment>()?.reloadPushList()
                    TabPageType.ANNOUNCE -> findChild<NoticeAnnounceListFragment>()?.reloadAllRead()
                }
            }
            setRemoveClickCompleteCallBack {
                when (type) {
                    TabPageType.RIDE -> findChild<NoticeListFragment>()?.reloadPushList()
                    TabPageType.ANNOUNCE -> findChild<NoticeAnnounceListFragment>()?.deleteAll()
                }
            }
        }.show(childFragmentManager, NotificationBottomSheetFragment::class.java.name)
    }

    /**
     * The bottom sheet lives in the same manager but is filtered out by type. Only one instance of
     * each tab is expected, so the first one is used.
     */
    private inline fun <reified T : Fragment> findChild(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held between onDestroyView and a new onViewCreated.
        binding = null
    }

    companion object {
        /** The push category (PushCategoryType value) whose tab is shown first. */
        const val NOTIFICATION_TYPE_KEY = "NOTIFICATION_TYPE_KEY"
    }
}
