/*
 * A wheel picker with three columns, each a RecyclerView with a vertical LinearLayoutManager and a
 * LinearSnapHelper, filled by a NumberPickerAdapter over a list of NumberPickerModel. setData
 * builds one adapter per PickerType column, moves each column to its first ItemModel flagged
 * isSelect, and then attaches one shared scroll listener. While a column scrolls, the listener
 * marks its middle fully visible row as focused and reports the selections through the callback.
 * refreshSecondData and refreshThirdData reuse the existing adapter, so they do nothing until
 * setData has set one.
 */
package dbx.weltavan.v9.base.widget.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ViewWheelPickerV9Binding
import dbx.weltavan.v9.base.widget.picker.NumberPickerModel.ItemModel
import java.util.HashMap

class WeltaVanNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init and attached to this layout; it holds the three column RecyclerViews.
     */
    private var _binding: ViewWheelPickerV9Binding

    /**
     * Gates onScrolled. addScrollers resets it to false, and any later scroll state change
     * (dragging, settling or idle) sets it to true.
     */
    private var isUserScrolling: Boolean = false

    private var scrollSelectedCallBack: ((
        firstSelectItem: ItemModel<*>?,
        secondSelectItem: ItemModel<*>?,
        thirdSelectItem: ItemModel<*>?,
    ) -> Unit)? = null

    /**
     * One instance is shared by all three columns, so the view parameter tells which column moved.
     */
    private val onListScroll = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            isUserScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_IDLE
                    || newState == RecyclerView.SCROLL_STATE_SETTLING

        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)
            // Nothing is reported until a scroll state change has been seen since addScrollers.
            if (!isUserScrolling || view.layoutManager !is LinearLayoutManager) return
            // 選中中間 item 為 focus item
            val firstCompletelyVisibleItemPosition =
                (view.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
            // Example: if rows 3 to 7 are fully visible, centerPos is 3 + 4/2 = 5. If rows 3 to 6
            // are visible, it is 3 + 3/2 = 4, because integer division rounds toward the top row.
            // With no fully visible row both calls return NO_POSITION (-1), so centerPos is -1.
            val lastCompletelyVisibleItemPosition =
                (view.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: 0
            //一半的位置 + 自己全部的位置 (等同於中間的位置)
            val centerPos = firstCompletelyVisibleItemPosition +
                    (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition) / 2

            // Deferred so that the adapter's focus change runs after this scroll callback returns.
            view.post {
                //當出現 focus 事件執行後 返回目前的資料
                val selectModel = (view.adapter as? NumberPickerAdapter<*>)?.setFocusPositionSelected(centerPos)

                // The first two arguments always come from columns one and two. The third is the
                // focus result of whichever column scrolled.
                scrollSelectedCallBack?.invoke(
                    (_binding.recyclerView.adapter as? NumberPickerAdapter<*>)?.getSelectModel(),
                    (_binding.recyclerView2.adapter as? NumberPickerAdapter<*>)?.getSelectModel(),
                    selectModel
                )
            }
        }
    }

    /**
     * All three columns get their layout manager and snap helper here, before any adapter is set.
     */
    init {
        _binding = ViewWheelPickerV9Binding.inflate(LayoutInflater.from(context), this, true)
        _binding.recyclerView.apply {
            initSnapHeleper(this)
        }
        _binding.recyclerView2.apply {
            initSnapHeleper(this)
        }
        _binding.recyclerView3.apply {
            initSnapHeleper(this)
        }
    }

    /**
     * The snap helper makes flings come to rest with one row snapped to the centre.
     */
    private fun initSnapHeleper(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    /**
     * Only columns two and three can be refreshed; column one changes only through setData.
     */
    fun refreshThirdData(thirdList: List<NumberPickerModel>) {
        _binding.recyclerView3.scrollToRefreshData(thirdList)
    }

    fun refreshSecondData(secondList: List<NumberPickerModel>) {
        _binding.recyclerView2.scrollToRefreshData(secondList)
    }

    /**
     * The adapter applies the new list and its selection change. When there is no adapter or no
     * selected index (-1), it returns without scrolling; otherwise it scrolls the same way as a
     * tap.
     */
    private fun RecyclerView.scrollToRefreshData(list: List<NumberPickerModel>) {
        val oldAdapter = adapter as? NumberPickerAdapter<*>
        oldAdapter?.updateAdapterDataWithSelectChange(list)
        val selectModelIndex = oldAdapter?.getSelectModelIndex() ?: -1
        if (selectModelIndex == -1) return
        handleClickItemToScrolling(selectModelIndex)
    }

    /**
     * T is passed through to NumberPickerAdapter only. A missing PickerType key gives that column
     * an empty list. Listeners are attached only after all three adapters are set.
     */
    fun <T> setData(
        mapList: HashMap<PickerType, List<NumberPickerModel>>,
    ) {
        _binding.recyclerView.setRecyclerViewData<T>(
            context,
            mapList[PickerType.FIRST] ?: listOf()
        )
        _binding.recyclerView2.setRecyclerViewData<T>(
            context,
            mapList[PickerType.SECOND] ?: listOf()
        )
        _binding.recyclerView3.setRecyclerViewData<T>(
            context,
            mapList[PickerType.THIRD] ?: listOf()
        )
        addScrollers()
    }

    /**
     * Resetting the gate means the next report waits for a fresh scroll state change.
     */
    private fun addScrollers() {
        isUserScrolling = false
        _binding.recyclerView.clearOnScrollListeners()
        _binding.recyclerView.addOnScrollListener(onListScroll)
        _binding.recyclerView2.addOnScrollListener(onListScroll)
        _binding.recyclerView3.addOnScrollListener(onListScroll)
    }

    /**
     * An entry is null when its column has no NumberPickerAdapter or that adapter returns no
     * selection.
     */
    fun getCurrentSelectItems(): Triple<ItemModel<*>?, ItemModel<*>?, ItemModel<*>?> {
        val firstItem = (_binding.recyclerView.adapter as? NumberPickerAdapter<*>)?.getSelectModel()
        val secondItem = (_binding.recyclerView2.adapter as? NumberPickerAdapter<*>)?.getSelectModel()
        val thirdItem = (_binding.recyclerView3.adapter as? NumberPickerAdapter<*>)?.getSelectModel()
        return Triple(firstItem, secondItem, thirdItem)
    }


    /**
     * Passing null stops scroll reports.
     */
    fun setScrollSelectedCallBack(
        scrollSelectedCallBack: ((
            firstSelectItem: ItemModel<*>?,
            secondSelectItem: ItemModel<*>?,
            thirdSelectItem: ItemModel<*>?,
        ) -> Unit)?,
    ) {
        this.scrollSelectedCallBack = scrollSelectedCallBack
    }

    /**
     * Example: selectPosition(4) scrolls row 4 into view and marks row 6 as focused.
     */
    private fun RecyclerView.selectPosition(firstPosition: Int) {
        scrollToPosition(firstPosition)
        //取出在滾動到的position上下 各兩筆資料的 index
        setFocusPositionSelected(firstPosition + 2)
    }

    private fun <T> RecyclerView.setRecyclerViewData(
        context: Context,
        list: List<NumberPickerModel>,
    ) {
        setAdapterDataAndScrollToPosition<T>(list)
    }

    /**
     * A tap on a row scrolls this same column. When no ItemModel is flagged isSelect, the adapter
     * is set without any scroll or focus.
     */
    private fun <T> RecyclerView.setAdapterDataAndScrollToPosition(list: List<NumberPickerModel>) {
        val adapter = NumberPickerAdapter<T>(list) { _, position ->
            handleClickItemToScrolling(position)
        }
        val selectPosition = list.indexOfFirst { it is ItemModel<*> && it.isSelect }

        this.adapter = adapter
        if (selectPosition != -1) {
            this.selectPosition(selectPosition)
        }
    }

    /**
     * 當click item 要做 scrolling
     * 以目前可見 item 位置的平均值為基準
     * 大於平均值 滾到點到的 item 下方兩個
     * 否則滾到點到的 item 上方兩個 (點到第一筆則滾到頂)
     */
    private fun RecyclerView.handleClickItemToScrolling(position: Int) {
        // Example: fully visible rows 2 to 6 give avgIndex (2 + 3 + 6) / 3 = 3. A tap on 5 scrolls
        // to 7; a tap on 3 scrolls to 1; a tap on 1 is clamped to 0; a tap on 0 scrolls to 0.
        val layoutManager = (this.layoutManager as? LinearLayoutManager) ?: return
        val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val secondItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition() + 1
        val lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val avgIndex = (firstItemPosition + secondItemPosition + lastItemPosition) / 3
        if (position > avgIndex) {
            layoutManager.smoothScrollToPosition(this, null, position + 2)
        } else if (position != 0) {
            layoutManager.smoothScrollToPosition(this, null, (position - 2).coerceAtLeast(0))
        } else {
            layoutManager.smoothScrollToPosition(this, null, 0)
        }
    }

    /**
     * Does nothing when the adapter is not a NumberPickerAdapter.
     */
    private fun RecyclerView.setFocusPositionSelected(centerPos: Int) {
        (adapter as? NumberPickerAdapter<*>)?.setFocusPositionSelected(centerPos)
    }

    /**
     * Keys of setData's map: FIRST fills recyclerView, SECOND fills recyclerView2, and THIRD fills
     * recyclerView3.
     */
    enum class PickerType {
        FIRST,
        SECOND,
        THIRD,
    }

}
