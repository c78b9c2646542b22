/*
 * Fills one redeem row with a point setting's name, explanation and icon, and ties its checkbox to
 * the adapter's selection callback. Tapping anywhere on the row toggles the box, which fires the
 * same listener as tapping the box directly.
 */
package dbx.weltavan.v9.payment_discount.redeem.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.databinding.ItemRedeemBinding
import dbx.weltavan.v9.base.model.api_object.PointSettingObj

class RedeemViewHolder(private val binding: ItemRedeemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PointSettingObj, isSelected: Boolean, checked: (PointSettingObj, Boolean) -> Unit, checkboxColor: Int) {
        binding.pointName.text = item.name
        binding.pointInfo.text = item.listExplain

        // Icons are never written to Glide's disk cache, so a bind re-fetches from the link unless
        // the memory cache still holds it.
        Glide.with(binding.root.context)
            .load(item.listIconLink)
            .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(binding.pointIcon)

        binding.root.setOnClickListener {
            // Setting isChecked fires the listener attached below, so a row tap reports through
            // checked just as a box tap does.
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }

        // checkboxColor is a color resource id, resolved here into a state list for the box tint.
        binding.checkBox.buttonTintList = ContextCompat.getColorStateList(binding.root.context, checkboxColor)
        // The previous item's listener is dropped before the box shows this item's selection, and
        // replaced on every bind, so a recycled holder reports its current item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = isSelected
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            checked.invoke(item, isChecked)
        }
    }

    companion object {
        fun create(parent: ViewGroup): RedeemViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ItemRedeemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RedeemViewHolder(binding)
        }
    }

}
