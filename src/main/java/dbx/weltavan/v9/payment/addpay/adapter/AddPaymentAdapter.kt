/*
 * Shows the add-payment entries in a RecyclerView and picks a holder for each entry from the
 * model's viewType: footer entries get an ad banner and all other types get a payment row.
 * onBindViewHolder fills payment rows from AddPaymentUIModel and binds banners with the
 * add-payment page type. Each row passes its tap to the item's own callback.
 */
package dbx.weltavan.v9.payment.addpay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemAddPaymentBinding
import dbx.weltavan.v9.analytics.PageType
import dbx.weltavan.v9.payment.addpay.holder.AdBannerViewHolder
import dbx.weltavan.v9.payment.addpay.model.AddPaymentUITypeModel
import dbx.weltavan.v9.payment.addpay.model.AddPaymentUITypeModel.AddPaymentUIModel
import dbx.weltavan.v9.payment.addpay.model.RecyclerViewType

class AddPaymentAdapter(private val addPaymentUIModels: List<AddPaymentUITypeModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = addPaymentUIModels[position].viewType

    override fun getItemCount() = addPaymentUIModels.size

    /**
     * Unknown view types fall back to a payment row, so every type still gets a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        RecyclerViewType.RECYCLER_CONTENT.value -> {
            AddPaymentViewHolder.create(parent)
        }
        RecyclerViewType.RECYCLER_FOOTER.value -> {
            AdBannerViewHolder.create(parent)
        }
        else -> AddPaymentViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddPaymentViewHolder) {
            (addPaymentUIModels[position] as? AddPaymentUIModel)?.let {
                holder.bind(it)
            }
        } else if (holder is AdBannerViewHolder) {
            holder.bind(PageType.ADD_PAYMENT)
        }
    }

    class AddPaymentViewHolder(private val binding: ItemAddPaymentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddPaymentUIModel) {
            with(binding) {
                tvTitle.text = item.title
                // Both branches set visibility explicitly because holders are recycled. A row that
                // hid its hint must show it again when it is rebound with a non-empty hint.
                if (item.hint.isNullOrEmpty()) {
                    tvContent.visibility = View.GONE
                }else{
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = item.hint
                }
                ivIcon.setImageResource(item.imageResourceId)

                tvPromotionTitle.visibility = if (item.isBestPromotion) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The listener is replaced on every bind, so a recycled row always calls the
                // callback of the item it currently shows.
                root.setOnClickListener {
                    item.clickCallBack.invoke()
                }

            }
            // This forces data binding to apply now instead of on the next frame, so the row is
            // complete before RecyclerView measures it.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * The view is inflated with attachToRoot false because RecyclerView attaches holder
             * views itself.
             */
            fun create(parent: ViewGroup): AddPaymentViewHolder {
                return AddPaymentViewHolder(
                    ItemAddPaymentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
