/*
 * Shows a section title row of the record list: create inflates view_top_section_text without
 * attaching it, since RecyclerView adds the row itself, and bind copies the title into tvTitle.
 */
package dbx.weltavan.v9.record.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewTopSectionTextBinding
import dbx.weltavan.v9.record.model.RecordListUIModel

class RecordTitleViewHolder(private val binding: ViewTopSectionTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null title leaves the view untouched, so a recycled holder keeps its old text;
     * executePendingBindings applies the change immediately.
     */
    fun bind(item: RecordListUIModel.Title?) {
        item?.let {
            binding.tvTitle.text = it.title
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecordTitleViewHolder {
            val binding: ViewTopSectionTextBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_top_section_text,
                    parent, false
                )
            return RecordTitleViewHolder(binding)
        }
    }
}
