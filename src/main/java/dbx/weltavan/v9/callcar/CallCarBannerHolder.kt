/*
 * Wraps one inflated banner row and loads an ad's image into it through ImageLoadUtil's
 * disk-cached loader; create builds the row and bind fills it.
 */
package dbx.weltavan.v9.callcar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemCallCarAdBinding
import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.util.ImageLoadUtil

class CallCarBannerHolder(
    private val binding: ItemCallCarAdBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AdDetailObj) {
        // A null imageUrl is passed on as an empty string, so the loader never receives null.
        ImageLoadUtil.loadWithDiskCache(
            binding.root.context,
            binding.ivCallCarBanner,
            item.imageUrl ?: ""
        )
    }

    companion object {
        fun create(parent: ViewGroup): CallCarBannerHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = ItemCallCarAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CallCarBannerHolder(binding)
        }
    }
}
