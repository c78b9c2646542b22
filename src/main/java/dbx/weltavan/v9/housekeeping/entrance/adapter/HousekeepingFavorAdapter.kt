/*
 * Shows a fixed list of QuickSettingUIModel entries, one HousekeepingFavorViewHolder per row. The
 * click callback is handed to each holder as it is bound, and the holder's bind turns the entry
 * into the GISGeocodeObj it reports.
 */
package dbx.weltavan.v9.housekeeping.entrance.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.model.QuickSettingUIModel

class HousekeepingFavorAdapter(
        private val addressObjList: List<QuickSettingUIModel>,
        private val onItemClicked: (GISGeocodeObj) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return HousekeepingFavorViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return addressObjList.size
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val entity = addressObjList[position]
        (holder as HousekeepingFavorViewHolder).bind(entity, onItemClicked)
    }
}
