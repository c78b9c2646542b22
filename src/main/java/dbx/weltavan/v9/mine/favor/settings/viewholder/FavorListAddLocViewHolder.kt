/*
 * View holder for the favourite list's add-location row: create inflates the row layout, and bind
 * sets the title and passes the model's prepared address object to the callback on a tap.
 */
package dbx.weltavan.v9.mine.favor.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemFavorAddLocationBinding
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.mine.favor.settings.model.FavorAddLocationItemUiModel

/**
 * The add-location row: shows its title and hands the new, empty entry to the click callback.
 */
class FavorListAddLocViewHolder(private val binding: ItemFavorAddLocationBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(model: FavorAddLocationItemUiModel, favorListItemClickCallback: (MyFavoriteAddressObj) -> Unit) {
        binding.textAddFavorLocation.text = model.favorAddTitle
        // The same favorAddLocationObj instance goes out on every tap, and a rebind replaces the
        // listener.
        binding.root.setOnClickListener { favorListItemClickCallback(model.favorAddLocationObj) }
    }

    companion object {
        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): FavorListAddLocViewHolder {
            return FavorListAddLocViewHolder(
                ItemFavorAddLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
