/*
 * Feeds a fixed list of ad objects into a RecyclerView as banner rows, creating each row through
 * CallCarBannerHolder.create and binding the ad at that position.
 */
package dbx.weltavan.v9.callcar

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.AdDetailObj

class CallCarBannerAdapter(
    private val list: List<AdDetailObj>
) : RecyclerView.Adapter<CallCarBannerHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CallCarBannerHolder {
        return CallCarBannerHolder.create(parent)
    }

    override fun onBindViewHolder(
        holder: CallCarBannerHolder,
        position: Int
    ) {
        // A position outside the list is skipped instead of throwing, which leaves that row
        // unbound.
        if (position in list.indices) {
            holder.bind(list[position])
        }
    }

    override fun getItemCount(): Int = list.size
}
