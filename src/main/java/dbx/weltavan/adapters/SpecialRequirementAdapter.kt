/*
 * Shows special-order options as checkbox rows in a RecyclerView, each row data-bound to one
 * SpecOrderOptObj. Every view holder receives the one nullable callback given to the adapter, and
 * binding a row forwards that checkbox's changes to it with the button and new state. List changes
 * are diffed with ItemDiffCallback.
 */
package dbx.weltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.api_dispatch.SpecOrderOptObj
import dbx.weltavan.databinding.ItemSpRequirementBinding

class SpecialRequirementAdapter(
    private val checkboxClickCallback: ((CompoundButton, Boolean)->Unit)?
) : ListAdapter<SpecOrderOptObj, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    /**
     * The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ViewHolder).bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(
        ItemSpRequirementBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        checkboxClickCallback
    )

    class ViewHolder(
        private val binding: ItemSpRequirementBinding,
        private val checkboxClickCallback: ((CompoundButton, Boolean)->Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SpecOrderOptObj) = binding.apply {
            spOption = item
            // Setting the listener again on each bind makes a recycled row report only for its
            // current item; item.isChecked is left to the callback.
            checkboxForSpRequirement.setOnCheckedChangeListener { buttonView, isChecked ->
                checkboxClickCallback?.invoke(buttonView, isChecked)
            }
        }.executePendingBindings()
    }
}
