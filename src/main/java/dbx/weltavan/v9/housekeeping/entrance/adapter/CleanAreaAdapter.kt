/*
 * Shows one row per image URL in a RecyclerView. Each row inflates the welcome view layout and
 * loads its URL into the image through ImageLoadUtil's disk-cached load. The row count and
 * positions follow the given list, so an empty list shows no rows.
 */
package dbx.weltavan.v9.housekeeping.entrance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ViewWelcomeBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil

class CleanAreaAdapter(
    private val imageIdList: List<String>
) : RecyclerView.Adapter<CleanAreaAdapter.CleanAreaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CleanAreaViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself, and the parent
        // only supplies layout params.
        val binding = ViewWelcomeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CleanAreaViewHolder(binding)
    }

    override fun getItemCount(): Int = imageIdList.size

    override fun onBindViewHolder(holder: CleanAreaViewHolder, position: Int) {
        holder.bind(imageIdList[position])
    }

    inner class CleanAreaViewHolder(
        private val binding: ViewWelcomeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(imageUrl: String) {
            ImageLoadUtil.loadWithDiskCache(itemView.context, binding.welcomeImage, imageUrl)
        }
    }
}
