/*
 * Wraps a RecyclerView around one LinearLayoutManager, which the adapter, orientation and manager
 * setters each reinstall. Subclasses must assign recyclerView before any of these setters is
 * called.
 */
package dbx.weltavan.v9.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewLayout<T : RecyclerView.Adapter<RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var linearLayoutManager: LinearLayoutManager
    lateinit var recyclerView: RecyclerView

    init {
        linearLayoutManager = LinearLayoutManager(context)
    }

    /**
     * Position is an index among the currently attached children, not an adapter position; returns
     * null when no child is there or the child belongs to another parent.
     */
    fun getChildViewHolder(position: Int): RecyclerView.ViewHolder? {
        val child = recyclerView.getChildAt(position)
        return if (child == null || child.parent != null && child.parent != recyclerView) {
            null
        } else {
            recyclerView.getChildViewHolder(recyclerView.getChildAt(position))
        }
    }

    fun setAdapter(adapter: T) {
        // Forces vertical orientation on every call, overwriting any orientation set earlier.
        setLayoutOrientation(RecyclerView.VERTICAL)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = linearLayoutManager
    }

    open fun setLayoutOrientation(layoutOrientation: Int) {
        linearLayoutManager.orientation = layoutOrientation
        recyclerView.layoutManager = linearLayoutManager
    }

    fun setLayoutManager(linearLayoutManager: LinearLayoutManager) {
        // Later orientation changes and setAdapter apply to this replacement manager.
        this.linearLayoutManager = linearLayoutManager
        recyclerView.layoutManager = linearLayoutManager
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(itemDecoration)
    }
}
