/*
 * Turns a fixed list of pay-record detail models into RecyclerView rows. getItemViewType reads
 * each model's type code, onCreateViewHolder maps that code to a title, item or shadow holder, and
 * onBindViewHolder passes the model at that position to the matching holder.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.record.fragment.pay.detail.model.PayRecordDetailUIModel
import dbx.weltavan.v9.record.fragment.pay.detail.viewholder.PayRecordDetailItemViewHolder
import dbx.weltavan.v9.record.fragment.pay.detail.viewholder.PayRecordDetailShadowViewHolder
import dbx.weltavan.v9.record.fragment.pay.detail.viewholder.PayRecordDetailTitleViewHolder

class PayRecordDetailAdapter(private val list: List<PayRecordDetailUIModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // An unknown type code falls back to an item holder, so every model still gets a row.
        return when (viewType) {
            PayRecordDetailUIModel.SECTION_TITLE -> PayRecordDetailTitleViewHolder.create(parent)
            PayRecordDetailUIModel.SECTION_ITEM -> PayRecordDetailItemViewHolder.create(parent)
            PayRecordDetailUIModel.SECTION_SHADOW -> PayRecordDetailShadowViewHolder.create(parent)
            else -> PayRecordDetailItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside the list leaves the holder unchanged instead of throwing.
        if (position !in 0 until list.size) return
        val item = list[position]
        // Shadow holders are not bound, and a model of the wrong class reaches bind as null.
        when (holder) {
            is PayRecordDetailItemViewHolder -> {
                holder.bind(item as? PayRecordDetailUIModel.Content)
            }
            is PayRecordDetailTitleViewHolder -> {
                holder.bind(item as? PayRecordDetailUIModel.Title)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun getItemCount(): Int = list.size
}
