/*
 * Shows each string in the list as a checkbox row and forwards each check change to onItemClicked
 * with the row's title, new state and position.
 */
package dbx.weltavan.v9.housekeeping.entrance.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class HousekeepingAdvanceAdapter(
    private val list: ArrayList<String>,
    private val onItemClicked: (title: String, isChecked: Boolean, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HousekeepingAdvanceViewHolder.create(parent)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates
        // HousekeepingAdvanceViewHolder.
        val item = list[position]
        (holder as HousekeepingAdvanceViewHolder).bind(item, onItemClicked, position)
    }
}
