/*
 * View holder for the favourite list's closing shadow row; create inflates ItemShadowLineBinding
 * with the parent's layout params and leaves attaching it to the RecyclerView.
 */
package dbx.weltavan.v9.mine.favor.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemShadowLineBinding

/**
 * The shadow line that closes the list; it has nothing to bind.
 */
class FavorListShadowViewHolder(binding: ItemShadowLineBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): FavorListShadowViewHolder {
            return FavorListShadowViewHolder(
                ItemShadowLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
