/*
 * Shows PayOptInfoObj options as radio buttons, each with its name and a Glide-loaded icon above
 * the text. Three adapter fields choose which row is checked. Default mode checks the row at
 * otherPaymentSelectedPosition. Forced mode, entered through setPaymentMethodChecked, applies one
 * checked value. Click mode checks only the last clicked row. A click leaves default and forced
 * mode, rebinds every row and reports the position and item to the listener.
 */
package dbx.weltavan.v9.ride_settings.payment_method.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.util.ScreenUtil

class OtherPaymentMethodAdapter(
    private val paymentMethodList: List<PayOptInfoObj>?,
    private val paymentType: Int?,
    private val otherPaymentSelectedPosition: Int?,
    private val payOptInfoObj: PayOptInfoObj?,
    private val listener: OtherPaymentSelectedListener,
) :
    RecyclerView.Adapter<OtherPaymentMethodAdapter.ViewHolder>() {
    /**
     * Non-null whenever mIsSetButton is true, because setPaymentMethodChecked sets both together
     * and nothing resets this to null.
     */
    private var mIsButtonChecked: Boolean? = null
    /**
     * Stays true from setPaymentMethodChecked until the next row click clears it.
     */
    private var mIsSetButton = false
    /**
     * Position of the last clicked row. The starting value of -1 matches no row.
     */
    private var mSelectedPosition: Int = -1
    /**
     * Starts true. The first click or setPaymentMethodChecked call turns it off, and nothing turns
     * it back on.
     */
    private var mIsDefault = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_other_payment_method, parent, false)
        return ViewHolder(view)
    }

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount(): Int =
        paymentMethodList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local shadows the constructor property of the same name, so everything below uses
        // the item for this row.
        val payOptInfoObj = paymentMethodList?.get(position)

        holder.rbPaymentMethod?.text = payOptInfoObj?.name

        // One pixel size is used for both dimensions of the icon: 36 dp converted for this context
        // and truncated to Int.
        val size = ScreenUtil().let {
            it.convertDpToPixel(36f, holder.itemView.context).toInt()
        }
        // The cash icon is shown while loading and when a load fails. DiskCacheStrategy.ALL keeps
        // both the fetched and the resized images on disk.
        val options = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_payment_cash_36)
            .error(R.drawable.ic_payment_cash_36)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(size, size)

        // The icon is drawn above the radio button's text
        holder.iconTarget?.let { Glide.with(holder.itemView.context).clear(it) }
        // Clearing the holder's previous target first cancels a load started for an earlier row
        // this recycled holder showed. Without that, a late result could land on the wrong row.
        // The new target is kept so the next bind can clear it.
        holder.iconTarget = Glide.with(holder.itemView.context)
            .load(payOptInfoObj?.icon)
            .apply(options)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The top compound-drawable slot is what places the icon above the text.
                    holder.rbPaymentMethod?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resource,
                        null,
                        null
                    )
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    holder.rbPaymentMethod?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        placeholder,
                        null,
                        null
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    holder.rbPaymentMethod?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        errorDrawable,
                        null,
                        null
                    )
                }

                // Leaves the current drawable in place. The next load's onLoadStarted replaces it.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        // Default mode checks only the preset row and clears the others.
        if (mIsDefault) {
            holder.rbPaymentMethod?.isChecked =
                otherPaymentSelectedPosition != null && position == otherPaymentSelectedPosition
        } else if (mIsSetButton) {
            // Only the row passed to notifyItemChanged is rebound at once. Every row bound while
            // this mode lasts gets the same value.
            holder.rbPaymentMethod?.let { radioButton ->
                radioButton.isChecked = mIsButtonChecked!!
            }
        } else {
            // For example, after row 2 is clicked, mSelectedPosition is 2, so only row 2 is
            // checked.
            holder.rbPaymentMethod?.isChecked = mSelectedPosition == position
        }


        // mIsSetButton is cleared after the listener runs. If the listener calls
        // setPaymentMethodChecked, that forced mode is undone and click mode wins. The position is
        // the one captured at bind time.
        holder.rbPaymentMethod?.setOnClickListener {
            mIsDefault = false
            mSelectedPosition = position
            notifyDataSetChanged()
            listener.onItemClick(position, payOptInfoObj)
            mIsSetButton = false
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbPaymentMethod = itemView.findViewById<RadioButton>(R.id.rb_payment_method)
        var iconTarget: CustomTarget<Drawable>? = null
    }

    /**
     * Leaves default mode and forces isButtonChecked onto the row at position, which is the only
     * row rebound immediately.
     */
    fun setPaymentMethodChecked(position: Int, isButtonChecked: Boolean) {
        mIsSetButton = true
        mIsButtonChecked = isButtonChecked
        mIsDefault = false
        notifyItemChanged(position)
    }

    interface OtherPaymentSelectedListener {
        fun onItemClick(position: Int, payOptInfoObj: PayOptInfoObj?)
    }
}
