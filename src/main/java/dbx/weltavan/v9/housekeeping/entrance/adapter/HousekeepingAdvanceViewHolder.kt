/*
 * Holds one checkbox row of the advance setting list. create inflates the row layout under the
 * RecyclerView, and bind sets the title and routes check changes to the caller's callback.
 */
package dbx.weltavan.v9.housekeeping.entrance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemHousekeepingAdvanceSettingBinding

class HousekeepingAdvanceViewHolder(
    private val binding: ItemHousekeepingAdvanceSettingBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        title: String,
        onItemClicked: (title: String, isChecked: Boolean, position: Int) -> Unit,
        position: Int
    ) {
        binding.checkBox.text = title
        // Binding again replaces the previous listener. The callback reads the title back from the
        // checkbox text and passes the position captured when bind ran, not the holder's current
        // position.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onItemClicked.invoke(buttonView.text.toString(), isChecked, position)
        }
    }

    companion object {
        fun create(parent: ViewGroup): HousekeepingAdvanceViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemHousekeepingAdvanceSettingBinding.inflate(layoutInflater, parent, false)
            return HousekeepingAdvanceViewHolder(binding)
        }
    }
}
