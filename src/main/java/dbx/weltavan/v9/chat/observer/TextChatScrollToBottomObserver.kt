/*
 * An AdapterDataObserver that, after an insert, checks the last fully visible row before deciding
 * whether to scroll to the end.
 */
package dbx.weltavan.v9.chat.observer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the chat list on its newest message: rows added at the end scroll the list down when the
 * rider was already reading the bottom of it (or the list was empty).
 */
class TextChatScrollToBottomObserver(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // With rows 0–9 and row 9 fully visible, an insert at 10 passes (9 >= 9) and scrolls; with
        // row 5 last visible it does not. NO_POSITION, as with an empty list, always scrolls.
        if (lastVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition >= positionStart - 1) {
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }
}
