/*
 * Shows a list of PayOptInfoObj entries as radio-button rows with a remote icon, and keeps one
 * checked row index, selectedPosition, which the adapter and its inner holders share. Each bind
 * compares its row position with that index, and notifyItemChanged rebinds the rows whose state
 * has moved. A tap on an unchecked row moves the index, redraws the old and new rows and reports
 * the item to OtherPaymentClickListener. setPaymentMethodChecked and clearSelectedOtherPayment
 * change the index from outside without calling the listener.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSettingsPaymentMethodBinding
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.util.ScreenUtil

class OtherPaymentAdapter(private val OtherPaymentClick: OtherPaymentClickListener) : ListAdapter<PayOptInfoObj, OtherPaymentAdapter.OtherPaymentHolder>(OtherPaymentCallback()) {

    /**
     * Index of the checked row. At -1 it matches no adapter position, so no row shows as checked;
     * holders can read and change it because OtherPaymentHolder is an inner class.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherPaymentHolder {
        return from(parent)
    }

    override fun onBindViewHolder(holder: OtherPaymentHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, OtherPaymentClick)
    }

    private fun from(parent: ViewGroup): OtherPaymentHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemSettingsPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OtherPaymentHolder(binding)
    }

    /**
     * The index is reset before the old row is redrawn, so that rebind finds no match and unchecks
     * it.
     */
    fun clearSelectedOtherPayment() {
        val previousPosition = selectedPosition
        selectedPosition = -1
        notifyItemChanged(previousPosition)
    }

    /**
     * Redraws only the given row, not the row that was checked before.
     */
    fun setPaymentMethodChecked(position: Int) {
        selectedPosition = position
        notifyItemChanged(position)
    }

    inner class OtherPaymentHolder(var binding: ItemSettingsPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Glide target of this holder's last icon request, kept so that a recycled holder can
         * clear it before loading the next icon.
         */
        private var iconTarget: CustomTarget<Drawable?>? = null

        fun bind(item: PayOptInfoObj, position: Int, listener: OtherPaymentClickListener) {

            binding.apply {
                rbPaymentMethod.text = item.name
                rbPaymentMethod.isChecked = position == selectedPosition

                val px = ScreenUtil().convertDpToPixel(44f, itemView.context).toInt()
                // Icons are fitted into a 44 dp square, and the cash icon shows both while loading
                // and on failure.
                val options = RequestOptions().fitCenter().placeholder(R.drawable.ic_payment_cash_36).error(R.drawable.ic_payment_cash_36).diskCacheStrategy(DiskCacheStrategy.ALL).override(px, px)
                // Clearing the earlier request stops a late result for a previous item from
                // reaching this reused row.
                iconTarget?.let { Glide.with(itemView.context).clear(it) }
                iconTarget = Glide.with(itemView.context).load(item.icon).apply(options).into(
                        object : CustomTarget<Drawable?>() {
                            override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable?>?
                            ) {
                                // The icon is placed as the top compound drawable, above the radio
                                // button's text.
                                rbPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
                            }

                            override fun onLoadStarted(placeholder: Drawable?) {
                                rbPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                rbPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null, null)
                            }

                            // Leaves whatever drawable is already set on the button.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })

            }

            // Uses the position captured at bind time. Example: with row 2 checked, a tap on row 5
            // sets the index to 5, redraws rows 2 and 5 and passes the item and 5 to the listener.
            // A tap on the row that is already checked does nothing.
            itemView.setOnClickListener {
                if (selectedPosition != position) {
                    val previousPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(selectedPosition)
                    listener.otherPaymentSelected(item, selectedPosition)
                }
            }
        }
    }
}
