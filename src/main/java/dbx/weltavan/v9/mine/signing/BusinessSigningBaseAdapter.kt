/*
 * Base adapter that lays out content rows or an empty row, followed by a login row. The item count
 * and view types come from list and isSigningAccount. Subclasses supply the content holder, its
 * binding and the empty text.
 */
package dbx.weltavan.v9.mine.signing

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.mine.signing.viewholder.BusinessSigningOtherLoginHolder
import dbx.weltavan.v9.mine.signing.viewholder.EmptyContentHolder

/**
 * List of the signing pages: the subclass's rows, or one empty-message row when there are none,
 * followed by a row that opens the signing login unless the member is itself a signing account.
 */
abstract class BusinessSigningBaseAdapter<T>(
    open var list: ArrayList<T>,
    private val isSigningAccount: Boolean,
    private val clickLoginListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_CONTENT = 0
        const val TYPE_EMPTY = 1
        const val TYPE_LOGIN = 2
    }

    /**
     * String resource id shown in the empty row.
     */
    abstract val emptyTextId: Int

    abstract fun getContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * isLastItem is true only for the list's final element.
     */
    abstract fun bindContentViewHolder(holder: RecyclerView.ViewHolder, item: T, isLastItem: Boolean)

    /**
     * The empty row stands in for the content, so this is never below one.
     */
    private val contentCount: Int
        get() = if (list.isEmpty()) 1 else list.size

    override fun getItemCount(): Int = contentCount + if (isSigningAccount) 0 else 1

    /**
     * Example: an empty list for a non-signing member gives two items, with position 0 EMPTY and
     * position 1 LOGIN; three rows give CONTENT at positions 0 to 2 and LOGIN at 3.
     */
    override fun getItemViewType(position: Int): Int = when {
        position >= contentCount -> TYPE_LOGIN
        list.isEmpty() -> TYPE_EMPTY
        else -> TYPE_CONTENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_LOGIN -> BusinessSigningOtherLoginHolder.create(parent)
            TYPE_EMPTY -> EmptyContentHolder.create(parent)
            else -> getContentViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // A holder of another type is left unbound.
            TYPE_LOGIN -> (holder as? BusinessSigningOtherLoginHolder)?.bind(clickLoginListener)
            TYPE_EMPTY -> (holder as? EmptyContentHolder)?.bind(holder.itemView.context.getString(emptyTextId))
            else -> bindContentViewHolder(holder, list[position], position == list.lastIndex)
        }
    }
}
