/*
 * View holder for the favourite list's divider row; create inflates ItemLineBinding with the
 * parent's layout params but does not attach it, since RecyclerView does that itself.
 */
package dbx.weltavan.v9.mine.favor.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemLineBinding

/**
 * The divider line between two rows; it has nothing to bind.
 */
class FavorListLineViewHolder(binding: ItemLineBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): FavorListLineViewHolder {
            return FavorListLineViewHolder(
                ItemLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
