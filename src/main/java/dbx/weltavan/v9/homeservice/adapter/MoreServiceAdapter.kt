/*
 * Shows MoreServiceUIModel items in a RecyclerView. Each row is created by MoreServiceViewHolder
 * and bound with its model and the click callback, which receives the tapped model.
 */
package dbx.weltavan.v9.homeservice.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.homeservice.model.MoreServiceUIModel

class MoreServiceAdapter(
    private val moreServiceUIList: List<MoreServiceUIModel>,
    private val itemClickCallback : (selectedMorServiceUIModel : MoreServiceUIModel)->Unit
) : RecyclerView.Adapter<MoreServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreServiceViewHolder =
        MoreServiceViewHolder.create(parent)

    override fun onBindViewHolder(holder: MoreServiceViewHolder, position: Int) {
        holder.bind(moreServiceUIList[position],itemClickCallback)
    }

    override fun getItemCount(): Int = moreServiceUIList.size
}
