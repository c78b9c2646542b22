/*
 * Shows a heading row in the list by copying the model's title into one text view. create inflates
 * the layout without attaching it to the parent, and bind sets the text, then applies pending
 * bindings at once.
 */
package dbx.weltavan.v9.mine.favor.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemFavorListTitleBinding
import dbx.weltavan.v9.mine.favor.settings.model.FavorListTitleItemUiModel

class FavorListTitleViewHolder(private val binding: ItemFavorListTitleBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(model: FavorListTitleItemUiModel) {
        binding.tvFavoriteListTitle.text = model.title
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): FavorListTitleViewHolder {
            val binding =
                ItemFavorListTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return FavorListTitleViewHolder(binding)
        }
    }
}
