/*
 * Shows a placeholder row whose emptyContentView receives the text passed to bind, so each list
 * chooses its own message. create inflates the item layout unattached for RecyclerView to place.
 */
package dbx.weltavan.v9.mine.signing.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemEmptyContentBinding

class EmptyContentHolder(val binding: ItemEmptyContentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        emptyText:String
    ) {
        binding.emptyContentView.apply {
            setEmptyText(emptyText)
        }
    }

    companion object {
        fun create(parent: ViewGroup): EmptyContentHolder {
            val textView =
                ItemEmptyContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return EmptyContentHolder(textView)
        }
    }
}
