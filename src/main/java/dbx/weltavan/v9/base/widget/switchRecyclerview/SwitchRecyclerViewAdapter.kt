/*
 * Keeps its own copy of the items and builds each row in code, an icon above a centred title.
 * Subclasses supply only the tap handler, and reset swaps the whole list and redraws every row.
 */
package dbx.weltavan.v9.base.widget.switchRecyclerview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.SwitchViewModel

/**
 * The row of call-car services to swipe between: each item is its icon over its title (the view
 * text_title, which the scroll listener restyles for the centred item); a tap goes to
 * [onItemViewClick].
 */
abstract class SwitchRecyclerViewAdapter : RecyclerView.Adapter<SwitchRecyclerViewAdapter.ViewHolder>() {

    private val items = mutableListOf<SwitchViewModel>()

    abstract fun onItemViewClick(position: Int, itemView: View)

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter until the
     * next reset.
     */
    fun reset(list: List<SwitchViewModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The width is a fixed 70 dp, which is 210 px at density 3.0.
            layoutParams = RecyclerView.LayoutParams(
                (parent.resources.displayMetrics.density * 70).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Child order matters, because ViewHolder reads the icon at index 0 and the title at
            // index 1.
            addView(ImageView(context))
            addView(TextView(context).apply { id = R.id.text_title; gravity = Gravity.CENTER })
        }
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        item.imageIcon?.let { holder.icon.setImageResource(it) }
        holder.title.text = item.textTitle
        // The position is read at tap time, so it follows any moves since binding. It is
        // RecyclerView.NO_POSITION once the row has been removed.
        holder.itemView.setOnClickListener { onItemViewClick(holder.bindingAdapterPosition, it) }
    }

    class ViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val icon = row.getChildAt(0) as ImageView
        val title = row.getChildAt(1) as TextView
    }
}
