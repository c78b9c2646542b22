/*
 * Shows a list of record rows of three kinds: ride and payment entries share one holder, and title
 * and footer rows each have their own. getItemViewType maps each model subtype to a view type
 * code, onCreateViewHolder builds the matching holder, and onBindViewHolder hands it the model.
 * The ride and pay click callbacks are stored by the setters and passed on at each bind, so a row
 * keeps whatever callback was set when it was last bound.
 */
package dbx.weltavan.v9.record.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.record.model.RecordListUIModel
import dbx.weltavan.v9.record.viewholder.RecordFooterViewHolder
import dbx.weltavan.v9.record.viewholder.RecordListViewHolder
import dbx.weltavan.v9.record.viewholder.RecordTitleViewHolder

class RecordListItemAdapter(
        val list: MutableList<RecordListUIModel>,
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var clickRideCallBack: ((RideRecordObj?) -> Unit)? = null
    private var clickPayCallBack: ((PayRecordObj?) -> Unit)? = null


    fun setRideItemClickListener(clickRideCallBack: ((RideRecordObj?) -> Unit)?) {
        this.clickRideCallBack = clickRideCallBack
    }

    fun setPayItemClickListener(clickPayCallBack: ((PayRecordObj?) -> Unit)?) {
        this.clickPayCallBack = clickPayCallBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown code, including ITEM_VIEW_TYPE_ERROR, gets a record item holder.
        return when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> {
                RecordListViewHolder.create(parent)
            }
            ITEM_VIEW_TYPE_TITLE -> {
                RecordTitleViewHolder.create(parent)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                RecordFooterViewHolder.create(parent)
            }
            else -> RecordListViewHolder.create(parent)

        }


    }

    override fun getItemViewType(pos: Int): Int {


        // A position outside the list yields ITEM_VIEW_TYPE_ERROR instead of throwing.
        return if (pos in list.indices) {
            // This when has no else branch, so any new RecordListUIModel subtype needs a branch
            // here before the code compiles.
            when (list[pos]) {

                is RecordListUIModel.CallCarItem -> {
                    ITEM_VIEW_TYPE_ITEM
                }
                is RecordListUIModel.PaymentItem -> {
                    ITEM_VIEW_TYPE_ITEM
                }
                is RecordListUIModel.Title -> {
                    ITEM_VIEW_TYPE_TITLE
                }
                is RecordListUIModel.Footer -> {
                    ITEM_VIEW_TYPE_FOOTER

                }
            }
        } else {
            ITEM_VIEW_TYPE_ERROR
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (pos in list.indices) {
            // A recycled holder may have been hidden by the else branch below, so it is shown
            // again.
            holder.itemView.visibility = View.VISIBLE
            val model = list[pos]

            when (holder) {
                is RecordListViewHolder -> {

                    // Both CallCarItem and PaymentItem reach this holder with the untyped model
                    // and both callbacks.
                    holder.bind(model, clickRideCallBack, clickPayCallBack)

                }
                is RecordTitleViewHolder -> {

                    // The as? cast yields null if the model at this position is not a Title.
                    holder.bind(model as? RecordListUIModel.Title)

                }

                is RecordFooterViewHolder -> {
                    holder.bind(model as? RecordListUIModel.Footer)
                }

            }
        } else {
            // Out-of-range positions give an empty, hidden row.
            holder.itemView.visibility = View.GONE

        }

    }


    override fun getItemCount(): Int {
        return list.size
    }

    fun getSectionTitle(position: Int): String {
        // Returns "" for an empty list, a negative position or a position at or past the size, and
        // also when titleString is null.
        return if (list.isNullOrEmpty() || list.size <= position || position < 0) "" else
            list[position].titleString.orEmpty()
    }
}
