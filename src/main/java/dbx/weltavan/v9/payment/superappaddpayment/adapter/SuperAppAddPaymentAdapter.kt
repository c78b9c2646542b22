/*
 * Renders a fixed list of add-payment options in a RecyclerView, one row per list entry.
 * onCreateViewHolder always inflates the same row layout, and onBindViewHolder binds only entries
 * that are SuperAppAddPaymentUIModel, casting the holder to the single holder type. Each bound row
 * shows a title, subtitle and logo, plus a second icon when the entry asks for it. Rows whose
 * entry is not enabled are dimmed and disabled, and taps on a row go to that entry's callback.
 */
package dbx.weltavan.v9.payment.superappaddpayment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppAddPaymentBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.superappaddpayment.model.SuperAppAddPaymentUITypeModel

class SuperAppAddPaymentAdapter(
    private val addPaymentUIModels: List<SuperAppAddPaymentUITypeModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SuperAppAddPaymentViewHolder(
        private val binding: ItemSuperAppAddPaymentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): SuperAppAddPaymentViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemViewBinding: ItemSuperAppAddPaymentBinding = ItemSuperAppAddPaymentBinding.inflate(layoutInflater, parent, false)
                return SuperAppAddPaymentViewHolder(itemViewBinding)
            }
        }

        /**
         * Every view field is written on each bind because holders are recycled, so nothing from a
         * previously bound entry carries over. The subtitle is set first and then overwritten with
         * the bound-payment string when the entry is disabled.
         */
        fun bind(addPaymentDataModel: SuperAppAddPaymentUITypeModel.SuperAppAddPaymentUIModel) {
            binding.apply {
                tvBoundPayTitle.text = addPaymentDataModel.title
                tvBoundPayDepiction.text = addPaymentDataModel.subTitle
                ImageLoadUtil.loadWithDiskCache(
                    ivBoundPaymentLogo.context,
                    ivBoundPaymentLogo, addPaymentDataModel.iconUrl
                )
                // Both branches set visibility, so a recycled holder that showed the icon for an
                // earlier entry hides it again.
                if (addPaymentDataModel.isCommand) {
                    ivBoundPaymentCommandIcon.visibility = View.VISIBLE
                    ImageLoadUtil.loadWithDiskCache(
                        ivBoundPaymentCommandIcon.context,
                        ivBoundPaymentCommandIcon,
                        addPaymentDataModel.commandIconUrl
                    )
                } else {
                    ivBoundPaymentCommandIcon.visibility = View.GONE
                }
                root.setOnClickListener {
                    addPaymentDataModel.clickCallBack()
                }
                // Applies pending data-binding changes now, so the row is up to date before it is
                // drawn, instead of waiting for the next frame.
                executePendingBindings()
                if (addPaymentDataModel.isEnable) {
                    clCreditCard.alpha = 1f
                    clCreditCard.isEnabled = true
                } else {
                    // A disabled entry is shown at 30% opacity with clCreditCard disabled. The
                    // root click listener set above stays attached in this case as well.
                    clCreditCard.alpha = 0.3f
                    clCreditCard.isEnabled = false
                    tvBoundPayDepiction.text = tvBoundPayDepiction.context.getString(R.string.payment_title_bound)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuperAppAddPaymentViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return addPaymentUIModels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = addPaymentUIModels[position]
        (item as? SuperAppAddPaymentUITypeModel.SuperAppAddPaymentUIModel)?.let {
            (holder as SuperAppAddPaymentViewHolder).bind(it)
        }
    }
}
