/*
 * Shows the footer hint row of the record list: create inflates view_footer_section_text without
 * attaching it, since RecyclerView adds the row itself, and bind copies the footer's hint into
 * tvHint.
 */
package dbx.weltavan.v9.record.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewFooterSectionTextBinding
import dbx.weltavan.v9.record.model.RecordListUIModel

class RecordFooterViewHolder(private val binding: ViewFooterSectionTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null footer leaves the view untouched, so a recycled holder keeps its previous hint;
     * executePendingBindings applies the text now instead of on the next frame.
     */
    fun bind(item: RecordListUIModel.Footer?) {
        item?.let {
            binding.tvHint.text = it.hint
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecordFooterViewHolder {
            val binding: ViewFooterSectionTextBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_footer_section_text,
                    parent, false
                )
            return RecordFooterViewHolder(binding)
        }
    }
}
