/*
 * Shows one section: its title plus a horizontal grid of service cells. The grid's row count
 * depends on the section's classification type, and a new LifeServiceAdapter is built from the
 * section content on each bind.
 */
package dbx.weltavan.v9.life.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import dbx.weltavan.databinding.ItemLifeSectionBinding
import dbx.weltavan.v9.base.model.api_object.ClassificationType
import dbx.weltavan.v9.base.model.api_object.LifeServiceObj
import dbx.weltavan.v9.life.adapter.LifeServiceAdapter
import androidx.recyclerview.widget.RecyclerView

class LifeSectionHolder(private val binding: ItemLifeSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LifeSectionHolder {
            val binding = ItemLifeSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LifeSectionHolder(binding)
        }
    }

    fun bind(lifeServiceObj: LifeServiceObj) {
        binding.tvSectionTitle.text = lifeServiceObj.title

        // LIFE and unknown types get 2 rows and OTHER gets 1. With HORIZONTAL orientation the span
        // count is the number of rows, so 5 items in 2 rows fill 3 columns.
        val spanCount = when (lifeServiceObj.classificationType) {
            ClassificationType.LIFE.value -> 2
            ClassificationType.OTHER.value -> 1
            else -> 2
        }

        // A new layout manager is set on every bind because a recycled holder may have shown a
        // section with a different span count.
        binding.rvServices.layoutManager =
            GridLayoutManager(binding.root.context, spanCount, GridLayoutManager.HORIZONTAL, false)
        val content = lifeServiceObj.content
        if (content.isNullOrEmpty()) {
            binding.rvServices.visibility = View.GONE
        } else {
            binding.rvServices.visibility = View.VISIBLE

            binding.rvServices.adapter = LifeServiceAdapter(content)
        }
    }
}
