/*
 * Binds one more-service row. It shows a static icon, or the lavDesignated view for the
 * designated-driver type. It then sets the title and a row click that returns the model to the
 * callback.
 */
package dbx.weltavan.v9.homeservice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemMoreServiceBinding
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.homeservice.model.MoreServiceUIModel

class MoreServiceViewHolder(private val binding: ItemMoreServiceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): MoreServiceViewHolder {
            val binding = ItemMoreServiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return MoreServiceViewHolder(binding)
        }
    }

    fun bind(
        moreServiceUIModel: MoreServiceUIModel,
        itemClickCallback: (selectedMorServiceUIModel: MoreServiceUIModel) -> Unit
    ) = with(binding) {
        // Both branches set the visibility of both views so that a recycled row does not keep the
        // other type's state. A null icon leaves whatever image the view already holds.
        if (moreServiceUIModel.type != MoreServiceType.DESIGNATED_DRIVER.value) {
            binding.lavDesignated.visibility = View.GONE
            binding.ivServiceIcon.visibility = View.VISIBLE
            moreServiceUIModel.icon?.let {
                binding.ivServiceIcon.setImageResource(it)
            }
        } else {
            // Designated driver shows an animation in place of the icon
            binding.lavDesignated.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            binding.ivServiceIcon.visibility = View.INVISIBLE
        }
        tvCommonLocationTitle.text = moreServiceUIModel.title
        root.setOnClickListener {
            itemClickCallback.invoke(moreServiceUIModel)
        }
    }

}
