/*
 * Holds one favorite address row. create inflates the row layout, and bind shows the quick
 * setting's name on a button. A click on that button hands the setting's geocode object to the
 * caller's callback.
 */
package dbx.weltavan.v9.housekeeping.entrance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemSuperAppFavoriteAddressBinding
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.model.QuickSettingUIModel

class HousekeepingFavorViewHolder(
    private val binding: ItemSuperAppFavoriteAddressBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        quickSettingUIModel: QuickSettingUIModel,
        onItemClicked: (gisGeocodeObj: GISGeocodeObj) -> Unit
    ) {
        binding.btnAddress.text = quickSettingUIModel.name
        binding.btnAddress.setOnClickListener {
            // gisGeocodeObj is read at click time. When it is null, the click does nothing and the
            // callback is not called.
            quickSettingUIModel.gisGeocodeObj?.let { onItemClicked.invoke(it) }
        }
    }

    companion object {
        fun create(parent: ViewGroup): HousekeepingFavorViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding =
                ItemSuperAppFavoriteAddressBinding.inflate(layoutInflater, parent, false)
            return HousekeepingFavorViewHolder(binding)

        }
    }

}
