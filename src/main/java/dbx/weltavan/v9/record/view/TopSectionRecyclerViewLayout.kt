/*
 * Shows ride and pay records in a RecyclerView, with a separate header view above it that displays
 * the current section title, plus a loading bar and an empty-content view. The layout starts in
 * the loading state, and submitList switches it to the list or the empty state. While the list
 * scrolls, a listener updates the header text from the adapter and pushes the header up as the
 * next title row reaches it. removePositionItem edits the adapter's own list, dropping a whole
 * section when its last record goes, then picks a full refresh or item-level notifications and
 * rechecks the empty state.
 */
package dbx.weltavan.v9.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ViewCallCarRecordBinding
import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.record.adapter.ITEM_VIEW_TYPE_TITLE
import dbx.weltavan.v9.record.adapter.RecordListItemAdapter
import dbx.weltavan.v9.record.model.RecordListUIModel

import kotlin.math.abs

/**
 * 置頂小標的recycleview
 * */
class TopSectionRecyclerViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is already inflated and attached when initLoadingView
     * runs.
     */
    private val mBinding: ViewCallCarRecordBinding =
        ViewCallCarRecordBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        initLoadingView()
    }

    /**
     * Empty titles are ignored, so the header keeps its previous text when the adapter yields
     * none.
     */
    private fun setFakeTxtSectionTitle(sectionTitle: String) {
        if (sectionTitle.isNotEmpty()) mBinding.tvLayout.tvTitle.text = sectionTitle
    }

    /**
     * Its fields persist across scroll events, so currentPosition keeps the last title row seen
     * while ordinary records scroll past.
     */
    private val onListScroll = object : RecyclerView.OnScrollListener() {
        /** 目前Title項目的adapterPosition **/
        private var currentPosition: Int = 0

        /** 目前Title位置的View是否不存在 **/
        private var findViewByPositionIsNull = false

        /** 在表頭上的字串 **/
        private var currentSectionTile = ""

        /** 上一個Title的Top值，用來做之後切換下一個Title動畫使用   */
        private var targetSectionTop: Int = -1

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (recyclerView.layoutManager is LinearLayoutManager) {
                val findFirstCompletelyVisibleItemPosition =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                        ?: 0

                // 如果目前的ItemView不是Title，找到上一個Title。如果是Title延用自己
                if (recyclerView.adapter?.getItemViewType(findFirstCompletelyVisibleItemPosition) == ITEM_VIEW_TYPE_TITLE) {
                    // Updated only when a title row is the first fully visible item; otherwise the
                    // earlier title's position is kept.
                    currentPosition = findFirstCompletelyVisibleItemPosition
                }


                if (recyclerView.adapter != null) {
                    // Reads the title of the row just above the first fully visible one. For
                    // example, first visible 5 gives index 4, while position 0 uses 0 itself.
                    val index =
                        if (findFirstCompletelyVisibleItemPosition != 0) findFirstCompletelyVisibleItemPosition - 1 else 0
                    currentSectionTile =
                        (recyclerView.adapter as? RecordListItemAdapter)?.getSectionTitle(index)
                            ?: ""
                    setFakeTxtSectionTitle(currentSectionTile)
                }
            }
            // When the remembered title row is off-screen, the layout manager returns no view and
            // the top falls back to -1.
            findViewByPositionIsNull =
                recyclerView.layoutManager?.findViewByPosition(currentPosition) == null
            targetSectionTop =
                recyclerView.layoutManager?.findViewByPosition(currentPosition)?.top
                    ?: -1

            // With no title view to align against, the header keeps its last translation.
            if (targetSectionTop == -1) return
            doSectionTitleAnimation(targetSectionTop, findViewByPositionIsNull)
        }
    }

    /**
     * 做Title向上移動的Animation。
     */
    private fun doSectionTitleAnimation(
        targetSectionTop: Int,
        findViewByPositionIsNull: Boolean
    ) {
        val headerSectionText = mBinding.tvLayout.tvTitle
        val titleViewTop = headerSectionText.top
        val titleViewBottom = headerSectionText.top + headerSectionText.layoutParams.height
        // The header shifts only when the title row's top lies between one pixel below the
        // header's top and the header's bottom. For example, a header top of 0 and height of 40
        // with a row top of 30 gives an offset of -10, so the header moves up 10 px. A row top of
        // 0 or 50 resets the shift to zero.
        val animation: Animation = if (titleViewTop + 1 <= targetSectionTop && targetSectionTop <= titleViewBottom) {
            val offset = -abs(titleViewBottom - targetSectionTop) + 0.0f
            TranslateAnimation(0f, 0f, offset, offset)
        } else {
            TranslateAnimation(0f, 0f, 0f, 0f)
        }
        // Zero duration with fillAfter applies the offset at once and keeps it after the animation
        // ends.
        animation.fillAfter = true
        animation.duration = 0
        headerSectionText.startAnimation(animation)
    }


    fun submitList(
        list: List<RecordListUIModel>,
        clickRideCallBack: ((RideRecordObj?) -> Unit)? = null,
        clickPayCallBack: ((PayRecordObj?) -> Unit)? = null
    ) {
        setEmptyView(list)
        mBinding.loadingBar.visibility = View.GONE
        // An empty list leaves the RecyclerView without a manager, listener or adapter, so only
        // the empty view shows.
        if (list.isEmpty()) return
        mBinding.rvRecord.run {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(onListScroll)
        }
        // The adapter gets its own mutable copy, and removePositionItem later edits that copy
        // rather than the caller's list.
        val adapter = RecordListItemAdapter(list.toMutableList())
        mBinding.rvRecord.adapter = adapter
        adapter.setRideItemClickListener(clickRideCallBack)
        adapter.setPayItemClickListener(clickPayCallBack)
    }

    fun setEmptyText(emptyText: String, title: String?) {
        mBinding.emptyContentView.setEmptyText(emptyText, title)
    }


    fun removePositionItem(position: Int) {
        if (mBinding.rvRecord.adapter !is RecordListItemAdapter) return
        val adapter = (mBinding.rvRecord.adapter as RecordListItemAdapter)
        // True means a whole section vanished and several positions shifted, so a full refresh and
        // a header text update follow. Otherwise one removal is notified and the following rows
        // are rebound.
        if (handleRemoveListItem(position, adapter.list)) {
            notifyAllData()
            refreshTitleView()
        } else {
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, adapter.list.size - 1)
        }
        // Runs after the edit, so removing the last record switches to the empty view.
        setEmptyView(adapter.list)

    }

    private fun initLoadingView() {
        mBinding.rvRecord.visibility = View.GONE
        mBinding.emptyContentView.visibility = View.GONE
        mBinding.loadingBar.visibility = View.VISIBLE
    }

    private fun setEmptyView(list: List<RecordListUIModel>) {
        mBinding.rvRecord.visibility =
            if (list.isEmpty()) View.GONE else View.VISIBLE
        mBinding.emptyContentView.visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Repeats the scroll listener's lookup, because a full refresh fires no scroll event.
     */
    private fun refreshTitleView() {
        val findFirstCompletelyVisibleItemPosition =
            (mBinding.rvRecord.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                ?: 0
        // 如果目前的ItemView不是Title，找到上一個Title。如果是Title延用自己
        val index =
            if (findFirstCompletelyVisibleItemPosition != 0) findFirstCompletelyVisibleItemPosition - 1 else 0
        val sectionTitle =
            (mBinding.rvRecord.adapter as? RecordListItemAdapter)?.getSectionTitle(index)
                ?: ""
        setFakeTxtSectionTitle(sectionTitle)

    }

    // 刪除 tile 需要判斷case回傳提醒外面通知刷新
    // case1.此Title下只剩刪除的項目(下一個是Title或結尾項目)，連同Title一起刪除
    // case2.此Title下只剩刪除的項目且位於列表最後，連同Title一起刪除
    // case3.其他情況(刪除的Title下，至少還有一個存在)
    private fun handleRemoveListItem(
        deleteIndex: Int,
        currentList: MutableList<RecordListUIModel>
    ): Boolean {
        // Case 1: the row before is a title and the row after is a title or a footer, so this
        // record is the section's only one. For example, in [title A, record A, title B, record B,
        // footer], deleting index 1 removes every row titled A.
        if (checkPositionIsSafe(deleteIndex - 1, currentList.size) && checkPositionIsSafe(
                deleteIndex + 1,
                currentList.size
            )
            && currentList[deleteIndex - 1].viewType == RecordListUIModel.SECTION_TITLE && (currentList[deleteIndex + 1].viewType == RecordListUIModel.SECTION_TITLE || currentList[deleteIndex + 1].viewType == RecordListUIModel.SECTION_FOOTER)
        ) {

            removeTitleSections(currentList, currentList[deleteIndex].titleString)
            return true
        } else if (checkPositionIsSafe(deleteIndex - 1, currentList.size) && currentList[deleteIndex - 1].viewType == RecordListUIModel.SECTION_TITLE && deleteIndex + 1 >= currentList.size) {
            removeTitleSections(currentList, currentList[deleteIndex].titleString)
            return true
        } else {
            currentList.removeAt(deleteIndex)
        }

        return false
    }

    private fun removeTitleSections(
        currentList: MutableList<RecordListUIModel>,
        title: String?
    ) {
        // The iterator's remove allows deleting while walking, and every row with an equal
        // titleString is dropped.
        currentList.listIterator().apply {
            while (hasNext()) {
                if (next().titleString == title) remove()
            }
        }
        // A lone leftover footer is cleared as well, so the list becomes empty.
        if (currentList.size == 1 && currentList[0].viewType == RecordListUIModel.SECTION_FOOTER) {
            currentList.clear()
        }
    }

    private fun notifyAllData() {
        if (mBinding.rvRecord.adapter !is RecordListItemAdapter) return
        (mBinding.rvRecord.adapter as RecordListItemAdapter).notifyDataSetChanged()
    }

    /**
     * True only for 0 <= position < size, which guards the neighbour lookups at both ends of the
     * list.
     */
    private fun checkPositionIsSafe(position: Int, size: Int): Boolean =
        (position < size && position >= 0)
}
